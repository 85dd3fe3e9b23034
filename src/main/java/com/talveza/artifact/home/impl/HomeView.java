/*
 * Receives the results of the home screen's loads: a loading flag, a failure signal, and one
 * callback for each kind of home data, from banners and loop messages to recharge packages and
 * mall data.
 */
package com.talveza.artifact.home.impl;

import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeCardViewModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.mall.model.MallModel;

public interface HomeView {

    /**
     * Called with false when a load starts and with true when its data has arrived.
     */
    void onGetDataLoading(boolean loaded);

    void onNetLoadingFail();

    void onGetHomeLoopData(HomeLoopModel homeLoopModel);
    void onGetHomeBannerData(HomeBannerModel homeBannerModel);

    void onGetHomeAppPop(HomeAppPop homeAppPop);
    void onGetHomeRechargeData(HomeModel home);

    void onGetHomeGvData(HomeCardViewModel homeCardViewModel);

    void onMallViewData(MallModel mallModel);



}
