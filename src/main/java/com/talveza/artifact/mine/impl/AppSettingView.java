package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.AppSettingModel;

/**
 * Callback of the app version check.
 */
public interface AppSettingView {
    /**
     * Called only for code 200; a failed request never calls it.
     */
    void onGetAppVersion(AppSettingModel data);
}
