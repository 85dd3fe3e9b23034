/*
 * Builds the home screen: a pull-to-refresh layout that holds an image banner, a vertical ticker,
 * a grid of menu buttons, a two-column list of recharge packages and a staggered list of mall
 * goods. initView registers this fragment with the presenter and asks it for each section, and the
 * presenter answers through the HomeView callbacks, each of which fills one section and sets up
 * its clicks. Taps mostly go through UIManager.switcher with a map of extras, and the grid and
 * package taps send a logged-out user to the login screen first. When loading fails, a retry asks
 * again for every section except the pop-up.
 */
package com.talveza.artifact.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.BannerGlideImageLoader;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.find.view.ActivitiesCenterActivity;
import com.talveza.artifact.home.adapter.OilSetMealAdapter;
import com.talveza.artifact.home.adapter.TopMenuAdapter;
import com.talveza.artifact.home.adapter.VerticalBannerAdapter;
import com.talveza.artifact.home.impl.HomeView;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeCardViewModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.HomeVerticalLoopModel;
import com.talveza.artifact.home.presenter.HomePresenter;
import com.talveza.artifact.kl.InviteActivity;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.adapter.GoodsAdapter;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.view.MallDetailsActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.widget.VerticalBanner.VerticalBannerView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragment extends BasePresenterFragment<HomePresenter> implements HomeView {

    @BindView(R.id.home_refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vertical_banner)
    VerticalBannerView verticalBanner;
    @BindView(R.id.trTopMenuGv)
    GridView trTopMenuGv;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.rvOilSetMeal)
    RecyclerView rvOilSetMeal;
    @BindView(R.id.home_mall_rv)
    RecyclerView home_mall_rv;
    @BindView(R.id.lexiaoRy)
    RelativeLayout lexiaoRy;
    /**
     * Only one pop-up is kept at a time; a new pop-up response dismisses the old dialog before
     * replacing it.
     */
    private Dialog homePopDialog;
    /**
     * Replaced with a new adapter on each ticker response that has items.
     */
    private VerticalBannerAdapter adapter;
    /**
     * Created on the first package response; later responses only swap its data, so its click
     * listener is set once.
     */
    private OilSetMealAdapter oilSetMealAdapter;
    /**
     * Created on the first mall response; later responses call setNewData on it.
     */
    private GoodsAdapter goodsAdapter;

    private TopMenuAdapter topMenuAdapter;
    private HomeCardViewModel model;

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected HomePresenter setPresenter() {
        return new HomePresenter(context);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before any of the requests below is made.
        mPresenter.setHomeView(this);
        refresh.setEnableLoadMore(false);
        // The ticker is stopped first because onGetHomeLoopData sets a new adapter and starts it
        // again. The refresh spinner closes after a fixed 2000 ms, not when the responses arrive.
        refresh.setOnRefreshListener(refreshLayout -> {
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeAppPopImg(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
            mPresenter.getMallListData(context);
            mPresenter.getHomeGvData(context);
            refreshLayout.finishRefresh(2000);
        });

        // Initial load; the mall list is requested last, after both RecyclerViews have layout
        // managers.
        mPresenter.initLoadingView();
        mPresenter.getHomeAppPopImg(context);
        mPresenter.getHomeBanner(context);
        mPresenter.getHomeLoop(context);
        mPresenter.getHomeRecharge(context);
        mPresenter.getHomeGvData(context);

        // Packages sit in two equal columns, while goods use a staggered two-column grid so items
        // of different heights pack together.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvOilSetMeal.setLayoutManager(manager);
        home_mall_rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPresenter.getMallListData(context);
    }

    @Override
    public void onGetDataLoading(boolean loaded) {
        // The whole refresh layout stays hidden until the presenter reports a successful load;
        // then it is shown and networkSuccess clears the loading view.
        if (loaded) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetHomeBannerData(HomeBannerModel model) {
        // A null or empty list leaves the banner as it was, so a refresh with no banner data keeps
        // the old images.
        if (model == null || model.getList() == null || model.getList().size() <= 0) {
            return;
        }
        List<String> images = new ArrayList<>();
        images.clear();
        for (int i = 0; i < model.getList().size(); i++) {
            images.add(model.getList().get(i).getBannerImg());
        }
        // Images are added in list order, so a banner position is also an index into
        // model.getList(); slides change every 3000 ms.
        banner.setImages(images).setImageLoader(new BannerGlideImageLoader()).setDelayTime(3000).start();
        banner.setOnBannerListener(position -> {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("title", model.getList().get(position).getTitle());
            objectMap.put("htmlUrl", model.getList().get(position).getUrl());
            // Share extras are added only when the item has a non-empty share URL.
            if (!StringUtils.isEmpty(model.getList().get(position).getShareUrl())) {
                objectMap.put("shareTitle", model.getList().get(position).getShareTitle());
                objectMap.put("shareSonTitle", model.getList().get(position).getShareSonTitle());
                objectMap.put("shareUrl", model.getList().get(position).getShareUrl());
                objectMap.put("shareImg", model.getList().get(position).getShareImg());
            }
            // The choice goes by exact title text: the first fixed title opens HtmlWebActivity
            // with only title and URL and no share extras, the invite title opens InviteActivity,
            // and any other title opens HtmlWebActivity with the full map.
            if ("新手送88元加油红包".equals(model.getList().get(position).getTitle())) {
                Map<String, Object> pageMap = new HashMap<>();
                pageMap.put("title", model.getList().get(position).getTitle());
                pageMap.put("htmlUrl", model.getList().get(position).getUrl());
                UIManager.switcher(context, pageMap, HtmlWebActivity.class);
            } else if ("邀请好友".equals(model.getList().get(position).getTitle())) {
                Intent intent = new Intent(getContext(), InviteActivity.class);
                startActivity(intent);

            } else {
                UIManager.switcher(context, objectMap, HtmlWebActivity.class);
            }
        });
    }

    @Override
    public void onGetHomeLoopData(HomeLoopModel model) {
        // Items are collected in this order: the single notice if it has both id and title, then
        // every entry of the notice list, then one type-1 line per recharge record built from its
        // phone and goods id. For example, one notice, two listed notices and three records give
        // six items.
        List<HomeVerticalLoopModel> tickerItems = new ArrayList<>();
        tickerItems.clear();
        if (model.getJysqNotice() != null && model.getJysqNotice().getId() != null && model.getJysqNotice().getTitle() != null) {
            tickerItems.add(new HomeVerticalLoopModel(0, model.getJysqNotice().getId(), model.getJysqNotice().getTitle()));
        }

        if (model.getJysqNoticeList() != null) {
            for (HomeLoopModel.NoticeListBean bean : model.getJysqNoticeList()) {
                tickerItems.add(new HomeVerticalLoopModel(0, bean.getId(), bean.getTitle()));
            }
        }
        if (model.getList() != null && model.getList().size() > 0) {
            for (int i = 0; i < model.getList().size(); i++) {
                tickerItems.add(new HomeVerticalLoopModel(1, "0", "用户" + model.getList().get(i).getUserPhone() + "充值了" + model.getList().get(i).getGoodsId()));
            }
        }

        // With no items the ticker keeps its old adapter and is not restarted, so after a
        // pull-to-refresh (which stopped it) it stays stopped.
        if (!tickerItems.isEmpty()) {
            adapter = new VerticalBannerAdapter(context, tickerItems);
            verticalBanner.setAdapter(adapter);
            verticalBanner.start();

        }
    }

    @Override
    public void onGetHomeRechargeData(HomeModel model) {
        // Packages are shown only when list1 is non-empty as well, although only list2 is
        // displayed.
        if (model != null && model.getList1() != null && model.getList1().size() > 0 && model.getList2() != null) {
            // Checks at most the first three packages; if any of them is marked "2.0", both the
            // package list and the lexiaoRy block are hidden, and nothing in this class shows them
            // again.
            for (int i = 0; i < 3 && i < model.getList2().size(); i++) {

                if (model.getList2().get(i).getVersioncontrol().equals("2.0")) {

                    lexiaoRy.setVisibility(View.GONE);
                    rvOilSetMeal.setVisibility(View.GONE);
                }
            }

            if (oilSetMealAdapter == null) {
                oilSetMealAdapter = new OilSetMealAdapter(model.getList2());
                rvOilSetMeal.setAdapter(oilSetMealAdapter);
                oilSetMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the item from the adapter's current data, so after setList a tap
                        // opens the refreshed package.
                        onClickOilCard(oilSetMealAdapter.getData().get(position));
                    }
                });
            } else {
                oilSetMealAdapter.setList(model.getList2());
            }
        }
    }

    @Override
    public void onMallViewData(MallModel model) {
        // A null model or an empty mall list leaves the goods list unchanged.
        if (model == null || model.getList() == null || model.getList().size() <= 0) {
            return;
        }
        // The goods of every mall group are flattened into one list, skipping groups with no goods
        // list; groups of 2 and 3 goods give 5 items.
        List<MallModel.Mall.MallData> mallGoods = new ArrayList<>();
        for (MallModel.Mall mall : model.getList()) {
            if (mall.getGoodsList() != null) {
                mallGoods.addAll(mall.getGoodsList());
            }
        }
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(mallGoods);
            goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
                Map<String, Object> objectMap = new HashMap<>();
                // Only the goods id is passed; the detail screen receives it as the extra "id".
                objectMap.put("id", goodsAdapter.getData().get(position).getId());
                UIManager.switcher(context, objectMap, MallDetailsActivity.class);
            });
            home_mall_rv.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.setNewData(mallGoods);
        }
    }


    /**
     * 获取首页GV网格数据
     */
    @Override
    public void onGetHomeGvData(HomeCardViewModel model) {
        // Each non-empty response builds a new TopMenuAdapter and listener, and the listener keeps
        // this response's model, so a tapped position indexes the buttons of the latest data.
        if (model == null || model.getJysqButtons() == null || model.getJysqButtons().size() <= 0) {
            return;
        } else {
            topMenuAdapter = new TopMenuAdapter(context);
            trTopMenuGv.setAdapter(topMenuAdapter);
             trTopMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                     // Every tap also asks for the grid data again, whether or not the user is
                     // logged in.
                     mPresenter.getHomeGvData(context);
                     Map<String, Object> objectMap = new HashMap<>();
                     if(!BaseApplication.getInstance().isLogin()){
                         UIManager.switcher(context, RegisterOrLoginActivity.class);
                         return;
                     }
                     // A button marked "2.0" opens its URL in HtmlWebActivity without a title; any
                     // other goes to onClickMenu by its position.
                     if (model.getJysqButtons().get(position).getVersioncontrol().equals("2.0")) {
                         objectMap.put("htmlUrl", model.getJysqButtons().get(position).getUrl());
                         UIManager.switcher(context, objectMap, HtmlWebActivity.class);
                     } else {
                         onClickMenu(position);
                     }
                 }
             });
            topMenuAdapter.setDataList(model.getJysqButtons());
            topMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取首页弹窗公告
     */
    @Override
    public void onGetHomeAppPop(HomeAppPop model) {
        // Nothing is shown unless the response has an ad with an image.
        if (model.getJysqAd() == null || model.getJysqAd().getAppImg() == null) {
            return;
        }
        if (homePopDialog != null) {
            homePopDialog.dismiss();
            homePopDialog = null;
        }
        // Tapping the pop-up opens the ad's page only when it has a URL; with no URL the tap does
        // nothing here.
        homePopDialog = DialogManager.getHomePopDialog(context, model.getJysqAd().getAppImg(), view -> {
            if (model.getJysqAd().getUrl() != null) {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("title", model.getJysqAd().getTitle());
                objectMap.put("htmlUrl", model.getJysqAd().getUrl());
                UIManager.switcher(context, objectMap, HtmlWebActivity.class);
            }
        });
        homePopDialog.show();
    }

    @Override
    public void onNetLoadingFail() {
        // The retry action asks for the INTERNET permission, stops the ticker, and requests
        // banner, ticker, packages, mall goods and grid again, but not the pop-up.
        loadingManager.networkFail(() -> {
            setNetRxPermissions();
            if (verticalBanner != null) {
                verticalBanner.stop();
            }
            mPresenter.getHomeBanner(context);
            mPresenter.getHomeLoop(context);
            mPresenter.getHomeRecharge(context);
            mPresenter.getMallListData(context);
            mPresenter.getHomeGvData(context);
        });
    }

    /**
     * 点击顶部菜单
     */
    private void onClickMenu(int position) {
        // Positions 0, 1 and 3 need a login and otherwise open the login screen; position 2
        // switches the host's welfare tab, so the host must be MainActivity or the cast throws.
        // Any other position does nothing.
        switch (position) {
            case 0:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                } else {
                    UIManager.switcher(context, RechargeActivity.class);
                    break;
                }

            case 1:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                } else {
                    UIManager.switcher(context, OilCardForActivity.class);
                }

                break;
            case 2:
                ((MainActivity) getActivity()).showWelfareTab();
                break;
            case 3:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    return;
                } else {
                    UIManager.switcher(context, ActivitiesCenterActivity.class);


                }
                break;
            default:
        }
    }

    /**
     * 点击油卡
     */
    private void onClickOilCard(HomeModel.HomeRecharge data) {
        // A logged-out user goes to the login screen instead of the package screen.
        if (!BaseApplication.getInstance().isLogin()) {
            UIManager.switcher(context, RegisterOrLoginActivity.class);
        } else {
            Map<String, Object> objectMap = new HashMap<>();
            objectMap.put("itemId", data.getId());
            // The advised amount is at least 100: 150.7 becomes 150 through the int cast, while 80
            // or exactly 100 become 100.
            if (data.getAdviceMoney1() > 100) {
                objectMap.put("adviceMoney", (int) data.getAdviceMoney1());
            } else {
                objectMap.put("adviceMoney", 100);
            }
            objectMap.put("isHandpick", false);
            objectMap.put("discount", data.getDiscount());

            // onEvent takes a map of strings, so each value is turned into text, such as false
            // into "false", while objectMap keeps the typed values for the next screen.
            Map<String, String> map = new HashMap<>();
            for (Map.Entry<String, Object> stringObjectEntry : objectMap.entrySet()) {
                map.put(stringObjectEntry.getKey(), stringObjectEntry.getValue() != null ? stringObjectEntry.getValue().toString() : "stringObjectEntry:" + "null");
            }

            MobclickAgent.onEvent(context, "voucher_center", map);
            UIManager.switcher(context, objectMap, RechargePackageActivity.class);
        }
    }

    /**
     * 获取 网络权限
     */
    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            // Each result only shows a toast; both refusal branches show the same text, and any
            // exception thrown while requesting is only printed.
            new RxPermissions(context).requestEach(Manifest.permission.INTERNET).subscribe(permission -> {
                if (permission.granted) {
                    ToastManager.showToast(context, "用户同意网络权限");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    ToastManager.showToast(context, "用户未同意网络权限");
                } else {
                    ToastManager.showToast(context, "用户未同意网络权限");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
