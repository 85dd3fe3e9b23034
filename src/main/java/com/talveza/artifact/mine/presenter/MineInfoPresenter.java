/*
 * Serves the points screen with two independent requests, the user's info and the points usage
 * records, both built from the common parameters plus the token. Results go to one MineInfoView
 * through separate callbacks, onGetMineInfo and onIntegral, so the two may arrive in either order.
 * The view is set by setMineInfoView and cleared in detachView, and each success path checks it,
 * so a reply after detach is ignored.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.MineInfoView;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;

import java.util.Map;

/**
 * Presenter of the points screen: the user's info and the points with their usage records.
 */
public class MineInfoPresenter extends BasePresenter {

    /**
     * Shared by both requests; null before attach and after detach.
     */
    private MineInfoView mineInfoView;

    public MineInfoPresenter(Context context) {
        super(context);
    }

    public void setMineInfoView(MineInfoView mineInfoView) {
        this.mineInfoView = mineInfoView;
    }

    @Override
    protected void detachView() {
        mineInfoView = null;
    }

    public void getMineInfo(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMineInfo(context, map, new MyObserver<MineInfoModel>() {
            @Override
            public void onNext(MineInfoModel model) {
                // A non-200 code only shows the server message, so the view keeps whatever it
                // showed before.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != mineInfoView) {
                    mineInfoView.onGetMineInfo(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors only toast; the view is not told.
                ToastManager.showToast(context, e);
            }
        });
    }

    public void getIntegralUsage(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getIntegralUsage(context, map, new MyObserver<MineIntegralModel>() {
            @Override
            public void onNext(MineIntegralModel model) {
                // Same rule as getMineInfo: only code 200 with an attached view reaches
                // onIntegral.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != mineInfoView) {
                    mineInfoView.onIntegral(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }
}
