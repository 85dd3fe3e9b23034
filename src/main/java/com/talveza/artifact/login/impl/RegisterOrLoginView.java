/*
 * Callbacks for the login-or-register entry screen: register result and phone check.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.login.model.LoginModel;

/**
 * 登录/注册入口页面回调
 */
public interface RegisterOrLoginView {
    void onGetRegister(LoginModel data);

    void onGetCheckPhone(BaseModel data);
}
