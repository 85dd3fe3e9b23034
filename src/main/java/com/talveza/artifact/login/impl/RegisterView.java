/*
 * Callbacks for the register screen: register answer and verification-code check result.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.login.model.LoginModel;

/**
 * 注册页面回调
 */
public interface RegisterView {
    void onGetRegister(LoginModel data);

    void onGetCheckCode(BaseModel data);
}
