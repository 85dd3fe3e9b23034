/*
 * Runs the version check with only the common parameters, using the context held by BasePresenter.
 * A code-200 answer reaches the view when one is set. Any other answer and every network error end
 * quietly with no callback, so the view hears only of success.
 */
package com.talveza.artifact.mine.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mine.impl.AppSettingView;
import com.talveza.artifact.mine.model.AppSettingModel;

/**
 * Asks the server for the latest app version and hands code-200 answers to the AppSettingView.
 */
public class AppSettingPresenter extends BasePresenter {

    private AppSettingView appSettingView;

    public AppSettingPresenter(Context context) {
        super(context);
    }

    public void setAppSettingView(AppSettingView view) {
        this.appSettingView = view;
    }

    @Override
    protected void detachView() {
        appSettingView = null;
    }

    /**
     * Call setAppSettingView first; an answer that arrives while no view is set is dropped.
     */
    public void getAppVersion() {
        NetWorks.getInstance().getAppVersion(context, UrlConfig.getCommonMap(), new MyObserver<AppSettingModel>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(AppSettingModel model) {
                if (appSettingView != null && 200 == model.getCode()) {
                    appSettingView.onGetAppVersion(model);
                }
            }
        });
    }
}
