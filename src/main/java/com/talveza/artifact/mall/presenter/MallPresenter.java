/*
 * Fetches the shop's goods list and hands a code-200 answer to the attached MallView. Any other
 * code shows the server message as a toast, and a failed request toasts the error. The request
 * sends only UrlConfig's common parameters.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.MallView;
import com.talveza.artifact.mall.model.MallModel;

import java.util.Map;

/**
 * Loads the shop's goods for MallView.
 */
public class MallPresenter extends BasePresenter {

    private MallView mallView;

    public MallPresenter(Context context) {
        super(context);
    }

    public void setMallView(MallView mallView) {
        this.mallView = mallView;
    }

    //商品列表
    public void getMallListData(Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallList(context, map, new MyObserver<MallModel>() {
            @Override
            public void onNext(MallModel model) {
                // The try block also catches the NullPointerException thrown when mallView was
                // cleared by detachView or never set, so a late answer is logged instead of
                // crashing.
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallViewData(model);
                    } else {
                        // Non-200 answers never reach the view.
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        mallView = null;
    }
}
