/*
 * Receives the shop's banner, category and goods answers from presenters; MallPresenter calls only
 * onMallViewData, and only for a code-200 answer.
 */
package com.talveza.artifact.mall.impl;

import com.talveza.artifact.mall.model.MallBannerModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallTypeModel;

/**
 * Callbacks of the shop's goods list (MallActivity, WelfareFragment).
 */
public interface MallView {
    void onMallBannerData(MallBannerModel model);

    void onMallTypeData(MallTypeModel model);

    void onMallViewData(MallModel model);
}
