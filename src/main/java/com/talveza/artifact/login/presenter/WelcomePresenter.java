/*
 * Fetches the welcome screen's opening image and reports either the answer or the failure to the
 * attached WelcomeView. Unlike the other presenters, it checks no response code and shows no
 * toast: any answer goes to onSuccessData, and only a request error reaches onFailData.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.WelcomeView;
import com.talveza.artifact.login.model.WelcomeModel;

/**
 * 欢迎页：取服务器的开屏图，失败时页面直接倒计时
 */
public class WelcomePresenter extends BasePresenter {

    private WelcomeView welcomeView;

    public WelcomePresenter(Context context) {
        super(context);
    }

    public void setWelcomeView(WelcomeView welcomeView) {
        this.welcomeView = welcomeView;
    }

    public void getWelcomeOpenImg(Context context) {
        NetWorks.getInstance().getWelcomeOpenImg(context, UrlConfig.getCommonMap(), new MyObserver<WelcomeModel>() {
            @Override
            public void onNext(WelcomeModel model) {
                if (null != welcomeView) {
                    welcomeView.onSuccessData(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This callback is the page's only signal of an error, because nothing is toasted
                // here.
                if (null != welcomeView) {
                    welcomeView.onFailData();
                }
            }
        });
    }

    @Override
    protected void detachView() {
        welcomeView = null;
    }
}
