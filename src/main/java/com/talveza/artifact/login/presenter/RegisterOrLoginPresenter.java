/*
 * Asks the server whether a phone number is already registered and passes every answer, whatever
 * its code, to the attached RegisterOrLoginView, which chooses between registering and logging in.
 * A failed request is handled here with a toast. After detachView clears the view, answers are
 * dropped.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.RegisterOrLoginView;

import java.util.Map;

/**
 * 检查手机号是否已注册（402 已注册），任何返回码都交给页面
 */
public class RegisterOrLoginPresenter extends BasePresenter {

    private RegisterOrLoginView registerOrLoginView;

    public RegisterOrLoginPresenter(Context context) {
        super(context);
    }

    public void setRegisterOrLoginView(RegisterOrLoginView registerOrLoginView) {
        this.registerOrLoginView = registerOrLoginView;
    }

    public void checkPhone(final Context context, String phone) {
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        NetWorks.getInstance().checkPhone(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                // No code check happens here. The view receives 200 and error codes alike and must
                // branch on model.getCode() itself.
                if (null != registerOrLoginView) {
                    registerOrLoginView.onGetCheckPhone(model);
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
        registerOrLoginView = null;
    }
}
