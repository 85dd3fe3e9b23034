/*
 * Sends a phone-and-password login and reports a successful answer to the attached LoginView.
 * goLogin adds phone and pwd to UrlConfig's common parameters, and the observer passes on only
 * code-200 answers; any other code shows the server's message as a toast, and so does a request
 * error.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.LoginView;
import com.talveza.artifact.login.model.LoginModel;

import java.util.Map;

/**
 * 手机号+密码登录，成功才回调页面，否则提示服务器信息
 */
public class LoginPresenter extends BasePresenter {

    private LoginView loginView;

    public LoginPresenter(Context context) {
        super(context);
    }

    public void setLoginView(LoginView loginView) {
        this.loginView = loginView;
    }

    public void goLogin(final Context context, String phone, String pwd) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("pwd", pwd);
        NetWorks.getInstance().goLogin(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel model) {
                // A non-200 answer never reaches the view, so the page only hears of logins that
                // succeeded. Once detachView has cleared the view, a success is dropped without
                // notice.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                } else if (null != loginView) {
                    loginView.onGetLoginData(model);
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
        loginView = null;
    }
}
