/*
 * Callbacks from a forgot-password presenter that pass back server answers.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.common.base.BaseModel;

/**
 * 找回密码页面回调
 */
public interface ForgetPwdView {
    void onGetForgetPwd(BaseModel baseModel);

    void onGetCheckCode(BaseModel baseModel);
}
