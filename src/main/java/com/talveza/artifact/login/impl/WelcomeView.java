/*
 * Callbacks for the welcome screen: data loaded, load failed, and logo answer.
 */
package com.talveza.artifact.login.impl;

import com.talveza.artifact.login.model.WelcomeModel;

/**
 * 欢迎页面回调
 */
public interface WelcomeView {
    void onSuccessData(WelcomeModel welcomeModel);

    void onFailData();

    void welcomeLogo(WelcomeModel welcomeModel);
}
