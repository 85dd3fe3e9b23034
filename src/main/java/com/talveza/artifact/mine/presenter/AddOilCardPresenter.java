/*
 * Runs the two requests of the add-card screen and passes their answers to the attached
 * AddOilCardView. Each request builds the common parameter map, adds the token current at call
 * time plus its own fields, and answers on a MyObserver. The view must be set before a request for
 * its answer to be delivered. After detachView, answers are dropped because each callback checks
 * the view for null.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.AddOilCardView;
import com.talveza.artifact.mine.model.MineModel;

import java.util.Map;

/**
 * Presenter of the add-card screen: reads the user's cards (for their sign) and adds a card.
 */
public class AddOilCardPresenter extends BasePresenter {

    private AddOilCardView addOilCardView;

    public AddOilCardPresenter(Context context) {
        super(context);
    }

    public void setAddOilCardView(AddOilCardView addOilCardView) {
        this.addOilCardView = addOilCardView;
    }

    @Override
    protected void detachView() {
        addOilCardView = null;
    }

    public void getMineOilListData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel model) {
                // A non-200 answer is dropped without a toast, unlike the add request; network
                // errors are toasted.
                if (200 == model.getCode() && null != addOilCardView) {
                    addOilCardView.onGetMineData(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /** type "1" PetroChina (16 digits), "2" Sinopec (19 digits). */
    public void getAddOilCardData(final Context context, String name, String type, String cardNo, String phone) {
        // The card fields are sent exactly as passed; this method does not check the digit counts
        // given above.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("name", name);
        map.put("type", type);
        map.put("cardNo", cardNo);
        map.put("phone", phone);
        NetWorks.getInstance().addOilCard(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                // A refusal shows the server's message. Only a code-200 answer with a view still
                // attached reaches onGetAddOilCard.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != addOilCardView) {
                    addOilCardView.onGetAddOilCard(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }
}
