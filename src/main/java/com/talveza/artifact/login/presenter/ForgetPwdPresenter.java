/*
 * Runs the forgot-password flow on top of the shared SMS-code presenter: it passes
 * verification-code check results to the attached view and sends the phone and new password to set
 * the login password. The view is optional; each answer is forwarded only while one is attached,
 * and detachView drops it.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.ForgetPwdView;

import java.util.Map;

/**
 * 找回密码：发送/校验验证码，设置新登录密码
 */
public class ForgetPwdPresenter extends SmsCodePresenter {

    /**
     * May be null; every callback checks it, so answers that come in after detachView are dropped.
     */
    private ForgetPwdView forgetPwdView;

    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    public void setForgetPwdView(ForgetPwdView forgetPwdView) {
        this.forgetPwdView = forgetPwdView;
    }

    @Override
    protected void onCodeChecked(BaseModel model) {
        // Without an attached view, the result of the code check goes nowhere.
        if (null != forgetPwdView) {
            forgetPwdView.onGetCheckCode(model);
        }
    }

    public void getSetLoginPwd(final Context context, String phone, String pwd) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("pwd", pwd);
        NetWorks.getInstance().setLoginPwd(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                // A code other than 200 shows the server's message, and the model is still passed
                // on, so the view has to check the code itself.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                }
                if (null != forgetPwdView) {
                    forgetPwdView.onGetForgetPwd(model);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse error only shows a toast; the view is not called, so it gets
                // no failure callback.
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        // The base class is detached first; after that the view reference is cleared.
        super.detachView();
        forgetPwdView = null;
    }
}
