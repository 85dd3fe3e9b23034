/*
 * Builds the account ("mine") screen: the masked phone number or a login prompt, the red-packet
 * count, the account balance, a top menu row, and a swipeable pager of the user's oil cards.
 * Lifecycle hooks (onResume, lazyLoad, onHiddenChanged) and pull-to-refresh trigger reloads.
 * Login-dependent work goes through updateView and MinePresenter, which report back through the
 * MineView callbacks onGetMineData, onGetMineInfo, onGetDataLoading and onNetLoadingFail. The card
 * list is fetched directly through NetWorks and turned into pager pages by onGetOilData. Most
 * entries check BaseApplication's login flag first and open RegisterOrLoginActivity when the user
 * is logged out.
 */
package com.talveza.artifact.mine.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talveza.artifact.GlideApp;
import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterFragment;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.impl.MineView;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.presenter.MinePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 我的Fragment
 */

public class MineFragment extends BasePresenterFragment<MinePresenter> implements MineView {

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMobilePhone)
    TextView tvMobilePhone;
    @BindView(R.id.llTopMenu)
    LinearLayout llTopMenu;
    @BindView(R.id.llAddressInfo)
    LinearLayout llAddressInfo;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.no_login_ll)
    LinearLayout noLoginLl;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.add_card)
    View add_card;
    @BindView(R.id.mine_item0)
    TextView mine_item0;
    @BindView(R.id.mine_item1)
    TextView mine_item1;
    @BindView(R.id.mine_item2)
    TextView mine_item2;
    @BindView(R.id.mine_item3)
    TextView mine_item3;
    /**
     * Holds the top_menu_mine string array. Its size drives the menu loop in initView, and each
     * position indexes into icons, so the array must have no more entries than icons.
     */
    private List<String> stringsTopMenu;
    /**
     * Set only in onGetMineInfo, and only when the user record has a non-empty qrcode. It stays
     * null until then and is passed to SettingActivity as "inviterId".
     */
    private String inviterId;
    /**
     * Icons are picked by menu position, so their order must match both the string array and the
     * switch cases 0 to 3 in initView.
     */
    private int[] icons = {R.mipmap.recharge_order, R.mipmap.shopping_order, R.mipmap.oil_plan, R.mipmap.oil_card_info};

    @Override
    protected MinePresenter setPresenter() {
        // The presenter gets the fragment's context here, but has no view until initView calls
        // setMineView.
        return new MinePresenter(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_mine_one;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done in another activity shows up when the
        // user returns.
        updateView();

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The context and isVisible checks stop lazyLoad from touching views or the presenter
        // before the fragment is attached and shown.
        if (context != null && isVisible) {
            updateView();
        }


    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before any presenter request so the MineView callbacks reach this fragment.
        mPresenter.setMineView(this);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateView();
                // Closes the refresh header after a fixed 2000 ms delay, whether or not the
                // requests started by updateView have returned.
                refreshLayout.finishRefresh(2000);
            }
        });
        // Startup loads user info and the card list once. The login-dependent data comes from
        // updateView through onResume.
        mPresenter.initLoadingView();
        mPresenter.getMineInfo(getContext());
        getOilManagerListData(getContext());
        // The four fixed items use the same routes as cases 0 to 3 of the generated menu row. Each
        // logs an analytics event labelled with its own text under "TopMenu" before checking
        // login.
        mine_item0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计，TopMenu顶部菜单统计
                MobclickAgent.onEvent(context, mine_item0.getText().toString(), "TopMenu");
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, OilOrderListActivity.class);
                }
            }
        });
        mine_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计，TopMenu顶部菜单统计
                MobclickAgent.onEvent(context, mine_item1.getText().toString(), "TopMenu");
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, MallOrderListActivity.class);
                }
            }
        });
        mine_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计，TopMenu顶部菜单统计
                MobclickAgent.onEvent(context, mine_item2.getText().toString(), "TopMenu");
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    // The web screen reads its title and page address from this map under the keys
                    // "title" and "htmlUrl".
                    Map<String, Object> mapAddOilPlan = new HashMap<>();
                    mapAddOilPlan.put("title", "加油计划");
                    mapAddOilPlan.put("htmlUrl", UrlConfig.ADD_OIL_PLAN);
                    UIManager.switcher(context, mapAddOilPlan, HtmlWebActivity.class);
                }
            }
        });
        mine_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟统计，TopMenu顶部菜单统计
                MobclickAgent.onEvent(context, mine_item3.getText().toString(), "TopMenu");
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, OilManagerActivity.class);
                }
            }
        });
        // Unlike the menu items, the add-card entry opens AddOilCardActivity without checking
        // login.
        add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.switcher(context, AddOilCardActivity.class);
            }
        });

        // Arrays.asList returns a fixed-size list backed by the resource array. It is only read
        // here.
        stringsTopMenu = Arrays.asList(context.getResources().getStringArray(R.array.top_menu_mine));
        for (int i = 0, size = stringsTopMenu.size(); i < size; i++) {
            // Inflating with a null parent drops the root's XML layout params. The next line sets
            // width MATCH_PARENT with weight 1, so the items share the row width equally.
            View view = LayoutInflater.from(context).inflate(R.layout.item_top_menu, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageView iv = view.findViewById(R.id.iv);
            final TextView tv = view.findViewById(R.id.tv);
            tv.setText(stringsTopMenu.get(i));
            // Copies the loop counter into a local the click lambda can capture. The handler then
            // switches on the position where the view was created.
            int index = i;
            GlideApp.with(context)
                    .load(icons[i])
                    .into(iv);
            view.setOnClickListener(v -> {
                // 友盟统计，TopMenu顶部菜单统计
                MobclickAgent.onEvent(context, tv.getText().toString(), "TopMenu");
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    // Any index above 3 matches no case, so the click only logs the event.
                    switch (index) {
                        case 0:
                            //点击进入加油订单页面
                            UIManager.switcher(context, OilOrderListActivity.class);
                            break;
                        case 1:
                            //点击进入商城订单页面
                            UIManager.switcher(context, MallOrderListActivity.class);
                            break;
                        case 2:
                            //加油计划
                            Map<String, Object> mapAddOilPlan = new HashMap<>();
                            mapAddOilPlan.put("title", "加油计划");
                            mapAddOilPlan.put("htmlUrl", UrlConfig.ADD_OIL_PLAN);
                            UIManager.switcher(context, mapAddOilPlan, HtmlWebActivity.class);
                            break;
                        case 3:
                            UIManager.switcher(context, OilManagerActivity.class);
                            break;
                    }
                }
            });
            llTopMenu.addView(view);
        }

    }

    /**
     * The logged-in branch shows the masked account (or blank if empty), requests mine data and
     * new messages, and hides the logged-out panel. The other branch shows the login prompt and
     * panel and only asks the presenter to set its loading view.
     */
    private void updateView() {
        if (BaseApplication.getInstance().isLogin()) {
            String account = BaseApplication.getInstance().getAccount();
            if (!StringUtils.isEmpty(account)) {
                tvMobilePhone.setText(StringUtils.hideUserPhone(account));
            } else {
                tvMobilePhone.setText("");
            }
            mPresenter.getMineData(context);
            mPresenter.getNewMessage(context);
            noLoginLl.setVisibility(View.GONE);
        } else {
            tvMobilePhone.setText("登录/注册");
            noLoginLl.setVisibility(View.VISIBLE);
            mPresenter.setLoadingView();
        }
    }


    @SuppressLint("CheckResult")
    private void callPhone() {
        // requestEach emits one Permission result for each requested permission, here just
        // CALL_PHONE.
        RxPermissions rxPermission = new RxPermissions(context);
        rxPermission.requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // The call is placed only after the user confirms in the service
                            // dialog. Dashes are removed from the call_number resource first, so a
                            // value written as 12-34 dials 1234.
                            DialogManager.getServiceCallDialog(context, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(Uri.parse("tel:" + rs.getString(R.string.call_number).replace("-", "")));
                                    startActivity(intent);
                                }
                            }).show();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastManager.showToast(context, "您拒接访问电话权限，同意后方可联系客服");
                        } else {
                            ToastManager.showToast(context, "您拒接访问电话权限，请在设置-应用-" +
                                    rs.getString(R.string.app_name) + "-权限中打开电话权限");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void setNetRxPermissions() {
        try {
            RxPermissions rxPermission = new RxPermissions(context);
            // Both branches are empty, so the result of the request changes nothing. Only an
            // exception thrown while creating the request or subscribing is caught and printed.
            rxPermission.requestEach(Manifest.permission.INTERNET)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                // 用户已经同意该权限
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取我的列表数据
    public void getOilManagerListData(Context context) {
        // The request uses the shared common parameters plus the session token, which is read even
        // when no user is logged in.
        Map<String, String> mapCommon = UrlConfig.getCommonMap();
        mapCommon.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getMine(context, mapCommon, new MyObserver<MineModel>() {
            @Override
            public void onNext(MineModel mineModel) {
                try {
                    // Only code 200 fills the pager. Any other code shows the server's message and
                    // leaves the current cards on screen.
                    if (200 == mineModel.getCode()) {
                        onGetOilData(mineModel);
                    } else {
                        ToastManager.showToast(context, mineModel.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception thrown while building the card pages, for example from a
                    // missing field, is printed here and does not reach onError.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, it reloads the card list, user info
        // and mine data. It does not call updateView or request new messages.
        if (!hidden) {
            getOilManagerListData(getContext());
            mPresenter.getMineInfo(getContext());
            mPresenter.getMineData(getContext());
        }
    }

    public void onGetOilData(MineModel mineModel) {
        // A null model, a null list or an empty list all fall through to the else branch, which
        // shows the add-card entry with a count of "0".
        if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            add_card.setVisibility(View.GONE);
            count.setText("" + mineModel.getList().size());
            List<MineModel.MineData> list = mineModel.getList();

            final List<View> viewLists = new ArrayList<>();

            LayoutInflater layoutInflater = getLayoutInflater();
            for (int i = 0; i < list.size(); i++) {
                // All card pages are inflated up front with a null parent, then kept in viewLists
                // and reused by the adapter.
                View view = layoutInflater.inflate(R.layout.mine_card, null, false);
                // Every page starts at the transformer's minimum scale, so pages that have not
                // been transformed yet match the shrunken side pages.
                view.setScaleX(GalleryTransformer.MIN_SCALE);
                view.setScaleY(GalleryTransformer.MIN_SCALE);
                ImageView iv = view.findViewById(R.id.iv);
                TextView name = view.findViewById(R.id.name);
                TextView num = view.findViewById(R.id.num);
                TextView bottom0 = view.findViewById(R.id.tv_bottom0);
                TextView bottom1 = view.findViewById(R.id.tv_bottom1);
                name.setText(list.get(i).getName());
                num.setText(StringUtils.addSpaceEveryFour(list.get(i).getOliCardNo()));
                // An oil type of "1" selects one brand icon. Every other value selects the other.
                if (list.get(i).getOilType().equals("1")) {
                    iv.setImageResource(R.mipmap.zgsy);
                } else {
                    iv.setImageResource(R.mipmap.zgsh);
                }
                // Both amounts go through StringUtils.formatDouble and get the yuan suffix, for
                // the planned and actual totals for this month.
                bottom0.setText("本月应加：" + StringUtils.formatDouble(list.get(i).getYdzMoney()) + "元");
                bottom1.setText("本月已加：" + StringUtils.formatDouble(list.get(i).getSjdzMoney()) + "元");
                viewLists.add(view);
            }
            // A new adapter is built on each successful load and replaces the previous one when it
            // is set on the pager below.
            PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return viewLists.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // The prebuilt view is both added to the container and returned as the page
                    // key. isViewFromObject matches by identity, so the same view serves both
                    // roles.
                    container.addView(viewLists.get(position));
                    return viewLists.get(position);
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Removes the same prebuilt view. Because the views are kept in viewLists, a
                    // later instantiateItem can add it again.
                    container.removeView(viewLists.get(position));
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            };
            // A negative margin of 20 pixels makes neighbouring cards overlap slightly, which
            // works with the shrinking done by GalleryTransformer.
            viewPager.setPageMargin(-20);
            // Passing true draws pages in reverse order, which sets how the overlapping pages
            // stack.
            viewPager.setPageTransformer(true, new GalleryTransformer());
            viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.setVisibility(View.GONE);
            add_card.setVisibility(View.VISIBLE);
            count.setText("0");
        }

    }

    @Override
    public void onGetMineData(MineModel mineModel) {
        // A null model leaves the previously shown red-packet count unchanged.
        if (mineModel != null) {
            tvCount.setText(mineModel.getCountRedPackage() + "");
        }
    }

    @Override
    public void onGetMineInfo(MineInfoModel model) {
        // The balance and inviter id are updated only when the user record exists and has a
        // non-empty qrcode. Otherwise both keep their previous values.
        if (model != null && model.getJysqUser() != null && !StringUtils.isEmpty(model.getJysqUser().getQrcode())) {
            balance.setText(model.getJysqUser().getAccountBalance() + "");
            inviterId = model.getJysqUser().getInviterId();
        }
    }

    @OnClick({R.id.addressInfo, R.id.llAddressInfo, R.id.version, R.id.llVersion, R.id.login_btn, R.id.tvExit, R.id.callphone, R.id.youhuiquan, R.id.tvCouponText, R.id.tvSheetText, R.id.no_login_ll, R.id.tvCount})
    public void onViewClicked(View view) {
        // 防止重复点击
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llAddressInfo:
            case R.id.addressInfo:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    // 点击进入收货地址列表
                    UIManager.switcher(context, AddressListActivity.class);
                }
                break;
            case R.id.llVersion:
            case R.id.version:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    // 设置
                    Map<String, Object> mapSetting = new HashMap<>();
                    mapSetting.put("phone", BaseApplication.getInstance().getAccount());
                    mapSetting.put("inviterId", inviterId);
                    UIManager.switcher(context, mapSetting, SettingActivity.class);
                }
                break;
            // Logging out runs without a login check and does not refresh this screen itself. The
            // next onResume or updateView call shows the logged-out state.
            case R.id.tvExit:
                // 退出登录
                BaseApplication.getInstance().exitLogin(context);
                break;
            // The customer-service entry opens ServiceCenterActivity and does not dial; the
            // dialing path is in callPhone.
            case R.id.callphone:
                // 客服
                UIManager.switcher(context, ServiceCenterActivity.class);
                break;
            case R.id.tvCouponText:
            case R.id.youhuiquan:
            // Tapping the red-packet count opens the same coupon list as the coupon labels.
            case R.id.tvCount:
            case R.id.tvSheetText:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                } else {
                    UIManager.switcher(context, CouponsListActivity.class);
                }
                break;
            case R.id.no_login_ll:
            case R.id.login_btn:
                // When the user is already logged in, these views do nothing.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetNewMessage(MessageNewModel model) {

    }

    @Override
    public void onGetDataLoading(boolean flag) {
        // True shows the refreshable content and tells loadingManager the load succeeded. False
        // hides the content and leaves loadingManager's state as it is.
        if (flag) {
            refresh.setVisibility(View.VISIBLE);
            loadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The failure view's confirm action acts as a retry. It requests the INTERNET permission
        // and, only when logged in, asks the presenter again for mine data and new messages.
        loadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
            @Override
            public void onConfirm() {
                setNetRxPermissions();
                if (BaseApplication.getInstance().isLogin()) {
                    mPresenter.getMineData(context);
                    mPresenter.getNewMessage(context);
                }
            }
        });
    }

    /**
     * Scales each pager page by its offset from the centre, measured in page widths. Pages one or
     * more widths away stay at MIN_SCALE. Closer pages use max(MIN_SCALE, 1 - |position|): offset
     * 0 gives 1.0, 0.05 gives 0.95, and 0.5 gives max(0.9, 0.5) = 0.9. As a result, pages grow
     * only within a tenth of a page of the centre. onGetOilData reads MIN_SCALE directly to set
     * the starting scale of new pages.
     */
    public class GalleryTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.9f;
        private static final float MAX_ALPHA = 0.5f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            if (position <= -1f || position >= 1f) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else {
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }
}
