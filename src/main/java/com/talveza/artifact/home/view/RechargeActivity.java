/*
 * Oil-card recharge screen: the user's cards scroll in a horizontal gallery and recharge packages
 * sit in a grid below. RechargePresenter loads both lists and reports back through the
 * RechargeView callbacks, which cache the results in mineModel and model. The gallery selection
 * (viewPagerPos) and grid selection (rechargePos) are read by the confirm button to create an
 * order, and a created order opens the checkout screen. Event bus messages reload the card list
 * after a card is added and close the screen after a successful recharge of type 1.
 */
package com.talveza.artifact.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.AppLoadingManager;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.adapter.MyOilPagerRechargeAdapter;
import com.talveza.artifact.home.adapter.RechargeAdapter;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.home.presenter.RechargePresenter;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.view.AddOilCardActivity;
import com.talveza.artifact.widget.GardViewForScrollView;
import com.talveza.artifact.widget.layoutmanager.GalleryLayoutManager;
import com.talveza.artifact.widget.layoutmanager.ScaleTransformer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Descirbe 油卡充值
 */
public class RechargeActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView, AdapterView.OnItemClickListener {

    @BindView(R.id.gv)
    GardViewForScrollView gv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;
    private RechargeAdapter adapter;
    private MyOilPagerRechargeAdapter oilAdapter;

    /**
     * Index of the card centered in the gallery, updated by onItemSelected and used against
     * mineModel's list on submit.
     */
    private int viewPagerPos = 0;
    /**
     * Index of the chosen package in the grid; reset to 0 every time a package list arrives.
     */
    private int rechargePos = 0;
    /**
     * Null when the user has no cards; submit then asks whether to order without one.
     */
    private MineModel mineModel;
    /**
     * Last non-empty package response; an empty later response leaves it unchanged.
     */
    private HomeModel model;

    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults busRechargeResults) {
        // Closes only when both status and recharge type are 1; any other result is ignored.
        if (busRechargeResults.getStatus() == 1 && busRechargeResults.getRechargeType() == 1 && context != null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil busAddOil) {
        // Reloads the cards after a card is added elsewhere, so the gallery shows it.
        mPresenter.getOilListData(context);
    }

    @Override
    protected boolean enableEventBus() {
        // Opts in to event bus delivery, which the two @Subscribe handlers rely on.
        return true;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRechargeView(this);
        titleManager.setTitleTxt("油卡充值");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Only pull-to-refresh is used; the spinner is closed after 2000 ms whether or not the
        // requests have answered.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getOilListData(context);
                mPresenter.getRechargeListData(context, "1");
                refreshLayout.finishRefresh(2000);
            }
        });
        //GalleryLayoutManager 是gallery的LayoutManager，0为水平方向
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        //attachToRecyclerView
        layoutManager.attach(oilPageRv, 0);
        //设置图片转换器
        layoutManager.setItemTransformer(new ScaleTransformer());
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        oilPageRv.setAdapter(oilAdapter);
        adapter = new RechargeAdapter(this);
        gv.setAdapter(adapter);
        // Shows the loading view before the first requests so onGetDataLoading can swap in
        // content.
        mPresenter.initLoadingView();
        mPresenter.getOilListData(context);
        mPresenter.getRechargeListData(context, "1");
        gv.setOnItemClickListener(this);
        // Without this listener viewPagerPos would stay 0 and submit would always use the first
        // card.
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                viewPagerPos = position;
            }
        });
    }

    @Override
    public void onGetOilListData(MineModel mineModel) {
        // A non-empty list shows the gallery and hides the add-card prompt; otherwise mineModel is
        // cleared and the prompt is shown.
        if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
            this.mineModel = mineModel;
            oilPageRv.setVisibility(View.VISIBLE);
            addOilCardLl.setVisibility(View.GONE);
            oilAdapter.setDataList(mineModel.getList());
        } else {
            this.mineModel = null;
            oilPageRv.setVisibility(View.GONE);
            addOilCardLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetCouponsListData(CouponsListModel couponsListModel) {

    }

    @Override
    public void onGetRechargeList(HomeModel model) {
        // An empty or null response keeps the previous model and grid data, yet the selection
        // below is still reset.
        if (model != null && model.getList1() != null && model.getList1().size() > 0) {
            this.model = model;
            adapter.setDataList(model.getList1());
        }
        // Assigns 0 to rechargePos and highlights the first package in one step.
        setSelectItem(rechargePos = 0);
    }

    @Override
    public void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime) {

    }

    @Override
    public void onGetRecharge(RechargeOrderModel rechargeOrderModel) {
        // An order without an order number is ignored silently; otherwise its number goes to the
        // checkout screen as "orderNo".
        if (rechargeOrderModel != null && rechargeOrderModel.getOrderNo() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", rechargeOrderModel.getOrderNo());
            UIManager.switcher(context, map, RechargeCheckStandActivity.class);
        }
    }

    @Override
    public void onGetDataLoading(boolean loaded) {
        // true shows the content and ends loading; false hides the content and shows the loading
        // view again.
        if (loaded) {
            refresh.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        try {
            // Retry reloads both lists, the same as initView and pull-to-refresh.
            appLoadingManager.networkFail(new AppLoadingManager.IOnClickListener() {
                @Override
                public void onConfirm() {
                    mPresenter.getOilListData(context);
                    mPresenter.getRechargeListData(context, "1");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stores the tapped index so the confirm button orders that package.
        rechargePos = position;
        setSelectItem(rechargePos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(RechargeActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    //设置选中样式
    private void setSelectItem(int selection) {
        // Passes the chosen index to the adapter, then redraws the whole grid.
        adapter.clearStates(selection);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.sure_btn, R.id.add_oil_card_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_oil_card_ll:
                // When logged out, tapping opens login and closes this screen.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                } else {
                    UIManager.switcher(context, AddOilCardActivity.class);
                }
                break;
            case R.id.sure_btn:
                // Taps that come too quickly after the last one are dropped.
                if (Utils.isFastClick()) {
                    break;
                }
                if (!BaseApplication.getInstance().isLogin()) {
                    // Confirming opens login and closes this screen; cancel leaves everything as
                    // is.
                    DialogManager.showHintDialog(context, "请先登录", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            UIManager.switcher(context, RegisterOrLoginActivity.class);
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // An order needs a package, so an empty package list stops here.
                if (model == null || model.getList1() == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
                    // Example: with viewPagerPos 1 and rechargePos 2 the order uses the second
                    // card's id and number, an empty third argument and the third package's id.
                    mPresenter.getRecharge(context, mineModel.getList().get(viewPagerPos).getId(), mineModel.getList().get(viewPagerPos).getOliCardNo(), "", model.getList1().get(rechargePos).getId());
                } else {
                    // With no cards, confirming creates the order with empty card id and number.
                    DialogManager.showHintDialog(context, "当前账户暂未添加油卡，是否继续下单?", new DialogManager.IOnClickListener() {
                        @Override
                        public void onConfirm() {
                            mPresenter.getRecharge(context, "", "", "", model.getList1().get(rechargePos).getId());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        // Must contain the gv, refresh, oil_page_rv, add_oil_card_ll and sure_btn ids bound above.
        return R.layout.activity_recharge;
    }

}
