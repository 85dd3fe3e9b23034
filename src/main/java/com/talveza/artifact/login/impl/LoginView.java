/*
 * Callback that gives a password-login screen its login answer.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.login.model.LoginModel;

/**
 * 密码登录页面回调
 */
public interface LoginView {
    void onGetLoginData(LoginModel loginModel);
}
