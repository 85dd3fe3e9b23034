/*
 * Fetches the home screen's data sets (banner, loop, pop-up image, recharge list, card grid and
 * mall list). Each one takes the common parameter map from UrlConfig, passes it to a NetWorks call
 * and hands a code-200 reply to the HomeView set through setHomeView. That view is the only shared
 * state, so setHomeView must run before any reply arrives, and detachView clears it. Network
 * errors and non-200 replies are shown as toasts, except for the pop-up image, which ignores both.
 */
package com.talveza.artifact.home.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.home.impl.HomeView;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeCardViewModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.mall.model.MallModel;

import java.util.Map;

public class HomePresenter extends BasePresenter {

    /**
     * Receives every successful reply. It is null until setHomeView is called and null again after
     * detachView.
     */
    private HomeView homeView;

    public void setHomeView(HomeView view) {
        this.homeView = view;
    }

    public HomePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * After this, any callback that reaches homeView throws NullPointerException; in onNext that
     * is caught and printed, and onError of getHomeRecharge checks for it; initLoadingView has no
     * such guard.
     */
    protected void detachView() {
        homeView = null;
    }

    /**
     * Requests the banner and delivers a code-200 model to onGetHomeBannerData; errors only toast
     * and never reach the view.
     */
    public void getHomeBanner(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeBanner(context, map, new MyObserver<HomeBannerModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(HomeBannerModel model) {
                // The try also catches a NullPointerException from a null model or a null
                // homeView, so such a reply is dropped with only a printed stack trace.
                try {
                    if (200 == model.getCode()) {
                        homeView.onGetHomeBannerData(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as getHomeBanner, delivering to onGetHomeLoopData instead.
     */
    public void getHomeLoop(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeLoop(context, map, new MyObserver<HomeLoopModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(HomeLoopModel model) {
                try {
                    if (200 == model.getCode()) {
                        homeView.onGetHomeLoopData(model);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getHomeAppPopImg(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        // Only this request in the class adds the user token, read from BaseApplication at call
        // time.
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getHomeAppPopImg(context, map, new MyObserver<HomeAppPop>() {
            // Errors are swallowed without a toast, so a failed pop-up fetch produces no message
            // and no view callback.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HomeAppPop model) {
                try {
                    // Non-200 codes are ignored here, whereas the other requests toast the server
                    // message.
                    if (200 == model.getCode()) {
                        homeView.onGetHomeAppPop(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void getHomeRecharge(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeNewRecharge(context, map, new MyObserver<HomeModel>() {
            // This is the only error handler in the class that also reports the failure to the
            // view.
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // An error arriving after detachView finds no view and is dropped.
                if (homeView != null) {
                    homeView.onNetLoadingFail();
                }
            }

            @Override
            public void onNext(HomeModel model) {
                try {
                    if (200 == model.getCode()) {
                        homeView.onGetHomeRechargeData(model);
                        // Loading is marked done only after the recharge data has been delivered.
                        // getHomeGvData also reports true on its own success, so either reply
                        // alone sets the flag.
                        homeView.onGetDataLoading(true);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Card-grid request; like getHomeRecharge it reports loading done after delivering data, but
     * its errors only toast and never call onNetLoadingFail.
     */
    public void getHomeGvData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeNewCardView(context, map, new MyObserver<HomeCardViewModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(HomeCardViewModel model) {
                try {
                    if (200 == model.getCode()) {
                        homeView.onGetHomeGvData(model);
                        homeView.onGetDataLoading(true);
                    } else if(model.getMsg()!=null){
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getMallListData(final Context context) {
        Map<String, String> map = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallList(context, map, new MyObserver<MallModel>() {
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(MallModel model) {
                try {
                    if (200 == model.getCode()) {
                        homeView.onMallViewData(model);
                    } else {
                        ToastManager.showToast(context,model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The false set here is turned back to true only by a successful getHomeRecharge or
     * getHomeGvData reply.
     */
    public void initLoadingView() {
        homeView.onGetDataLoading(false);
    }
}
