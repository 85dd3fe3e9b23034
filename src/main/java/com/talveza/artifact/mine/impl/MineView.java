package com.talveza.artifact.mine.impl;

import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * Callbacks of the mine tab: cards and red packets, user info, new messages and the loading state.
 */
public interface MineView {

    void onGetMineData(MineModel mineModel);

    void onGetMineInfo(MineInfoModel model);

    void onGetNewMessage(MessageNewModel model);

    /**
     * true shows the content, false hides it while loading.
     */
    void onGetDataLoading(boolean flag);

    void onNetLoadingFail();
}
