package com.talveza.artifact.mine.impl;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.mine.model.MineModel;

/**
 * Callbacks of the add-card screen: the card was added, and the user's cards with their sign.
 */
public interface AddOilCardView {

    /**
     * Called only for a code-200 add.
     */
    void onGetAddOilCard(BaseModel model);

    /**
     * Called only for code 200.
     */
    void onGetMineData(MineModel model);
}
