package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;

/**
 * Callbacks of the points screen: user info and the points with their usage records.
 */
public interface MineInfoView {

    void onGetMineInfo(MineInfoModel infoModel);

    /**
     * Called only when the update succeeded.
     */
    void onGetUpdateMineInfo(BaseModel model);

    /**
     * point is the int total; each record's point is a signed String.
     */
    void onIntegral(MineIntegralModel model);
}
