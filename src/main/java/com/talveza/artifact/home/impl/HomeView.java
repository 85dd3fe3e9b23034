package com.talveza.artifact.home.impl;

import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeCardvMode;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.mall.model.MallModel;

/**
 * Callbacks from the home screen loader to its view, one per block of home data.
 */
public interface HomeView {

    /**
     * Called with true when a load starts and false when it ends.
     */
    void onGetDataLoading(boolean isloading);

    /**
     * Called when a home request fails at the network level.
     */
    void onNetLoadingFail();

    void onGetHomeLoopData(HomeLoopModel homeLoopModel);
    void onGetHomeBannerData(HomeBannerModel homeBannerModel);

    void onGetHomeAppPop(HomeAppPop homeAppPop);
    void onGetHomeRechargeData(HomeModel home);

    void onGetHomeGvData(HomeCardvMode homeCardvMode);

    void onMallViewData(MallModel mallModel);



}
