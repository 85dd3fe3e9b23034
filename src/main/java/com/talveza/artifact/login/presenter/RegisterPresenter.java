/*
 * Registers a new account. Sending and checking codes come from SmsCodePresenter, and this class
 * supplies the view side of both. A checked code reaches RegisterView through onCodeChecked.
 * goRegister submits phone, password and invite code, forwards codes 200, 401 and 403 to the page,
 * and toasts any other code or a request error.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.RegisterView;
import com.talveza.artifact.login.model.LoginModel;

import java.util.Map;

/**
 * 注册：发送/校验验证码，提交手机号和密码
 */
public class RegisterPresenter extends SmsCodePresenter {

    private RegisterView registerView;

    public RegisterPresenter(Context context) {
        super(context);
    }

    public void setRegisterView(RegisterView registerView) {
        this.registerView = registerView;
    }

    /**
     * SmsCodePresenter calls this only for a code-200 check, so the view never sees a failed code
     * check.
     */
    @Override
    protected void onCodeChecked(BaseModel model) {
        if (null != registerView) {
            registerView.onGetCheckCode(model);
        }
    }

    /**
     * 401/403 也交给页面，由页面提示
     */
    public void goRegister(final Context context, String phone, String pwd, String inviteCode) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("inviteCode", inviteCode);
        NetWorks.getInstance().register(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel model) {
                int code = model.getCode();
                // For example, 401 goes to onGetRegister just like a success, so the view must
                // check model.getCode() before treating the user as registered; a 500 is toasted
                // here instead.
                if (200 == code || 401 == code || 403 == code) {
                    if (null != registerView) {
                        registerView.onGetRegister(model);
                    }
                } else {
                    ToastManager.showToast(context, model.getMsg());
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
        // Calling super first cancels any running countdown before the view reference is cleared.
        super.detachView();
        registerView = null;
    }
}
