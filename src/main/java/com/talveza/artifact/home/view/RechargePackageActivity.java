/*
 * Runs the plan-based fuel-card recharge screen. The user picks a plan from a three-column grid, a
 * fuel card from a horizontal gallery and a monthly amount, plus an optional coupon. Confirming
 * either creates an order through the presenter and opens checkout, or, in "back" mode, hands the
 * selection back to the calling screen. initView starts the card and plan loads, and the presenter
 * answers through the RechargeView callbacks below. setSelectItem and getMoneyDetails then
 * recompute every price label from the shared rechargePos, redId and redMoney, and store
 * payTotalMoney and totalMoney for the confirm and coupon actions.
 */
package com.talveza.artifact.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.common.eventbus.BusPaySuccess;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.common.utils.TextStyleUtils;
import com.talveza.artifact.common.utils.Utils;
import com.talveza.artifact.home.adapter.DialogPlanListAdapter;
import com.talveza.artifact.home.adapter.MyOilPagerRechargeAdapter;
import com.talveza.artifact.home.adapter.SetMealAdapter;
import com.talveza.artifact.home.impl.RechargeView;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.home.presenter.RechargePresenter;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.view.AddOilCardActivity;
import com.talveza.artifact.mine.view.CouponsSelectListActivity;
import com.talveza.artifact.widget.layoutmanager.DividerGridItemDecoration;
import com.talveza.artifact.widget.layoutmanager.GalleryLayoutManager;
import com.talveza.artifact.widget.layoutmanager.ScaleTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter responses arrive through the RechargeView callbacks, and ButterKnife fills the bound
 * views listed next.
 */
public class RechargePackageActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView {
    @BindView(R.id.tvMonthPackage)
    TextView tvMonthPackage;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.tvLineThree)
    TextView tvLineThree;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvTotalPriceSure)
    TextView tvTotalPriceSure;
    @BindView(R.id.clMonthlyAmount)
    ConstraintLayout clMonthlyAmount;
    @BindView(R.id.llSettled)
    LinearLayout llSettled;
    @BindView(R.id.etHundred)
    EditText etHundred;
    @BindView(R.id.llNum)
    LinearLayout llNum;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvChoosePlan)
    TextView tvChoosePlan;
    @BindView(R.id.tvPlanAllMonth)
    TextView tvPlanAllMonth;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvSubtraction)
    TextView tvSubtraction;
    @BindView(R.id.tvHundred)
    TextView tvHundred;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvTotalPriceDetail)
    TextView tvTotalPriceDetail;
    @BindView(R.id.tvFormula)
    TextView tvFormula;
    @BindView(R.id.tvCoupons)
    TextView tvCoupons;
    @BindView(R.id.tvOilHint)
    TextView tvOilHint;
    /**
     * Recreated on every plan-list response; setSelectItem dereferences it, so no selection can
     * happen before onGetRechargeList has run once.
     */
    private SetMealAdapter adapter;
    private MyOilPagerRechargeAdapter oilAdapter;
    /**
     * Holds the loaded plan list; in handpick mode its list1 is replaced in place by the single
     * plan passed in the intent.
     */
    private HomeModel model;
    /**
     * Null when the account has no cards, which sends the confirm button into the "continue
     * without a card" dialog branch.
     */
    private MineModel mineModel;
    private int viewPagerPos = 0;//控制当前滑动选中的item position
    private CouponsListModel couponsListModel;
    /**
     * When true, the amount is locked, the plan grid is hidden and only the plan given through the
     * intent is offered.
     */
    private boolean isHandpick = false;

    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeUpdate) {
            redId = "";
            redMoney = 0D;
            getMoneyDetails(rechargePos);
            isOnResumeUpdate = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults busRechargeResults) {
        if (busRechargeResults.getStatus() == 1 && busRechargeResults.getRechargeType() == 0) {
            if (context != null) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil busAddOil) {
        //添加油卡后刷新油卡列表
        mPresenter.getOilListData(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusPaySuccess busPaySuccess) {
        //在onResume时刷新
        isOnResumeUpdate = true;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_package_recharge;
    }

    private String itemId = null; //上个页面指定的套餐id
    private String back = ""; //为"back"时把所选套餐回传给上个页面
    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRechargeView(this);
        titleManager.setTitleTxt("套餐充值");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        Intent it = getIntent();
        if (it != null) {
            itemId = it.getStringExtra("itemId");
            // Falls back to 500 when the caller passes no amount; the value seeds both the
            // editable box and the fixed label used in handpick mode.
            adviceMoney = it.getIntExtra("adviceMoney", 500);
            back = it.getStringExtra("back");
            isHandpick = it.getBooleanExtra("isHandpick", false);
            // This plan object is what onGetRechargeList puts in place of the whole list when
            // isHandpick is set.
            homeRechargeOne = it.getParcelableExtra("homeRecharge");
        }
        // The text watcher is attached further down, so this initial setText does not trigger a
        // price calculation before any plan exists.
        etHundred.setText(adviceMoney + "");
        tvHundred.setText(adviceMoney + "");
        // Handpick mode locks the amount, shows the discount and package labels, and hides the
        // plan grid, its caption and the plus/minus row.
        if (isHandpick) {
            etHundred.setEnabled(false);
            tvDiscount.setVisibility(View.VISIBLE);
            tvMonthPackage.setVisibility(View.VISIBLE);
            tvLineThree.setVisibility(View.VISIBLE);
            llSettled.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            tvChoosePlan.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            tvHundred.setVisibility(View.VISIBLE);
        }
        refresh.setEnableLoadMore(false);
        // Pull-to-refresh drops the chosen coupon and reloads both lists; the spinner is closed
        // after a fixed delay whether or not the responses have arrived.
        refresh.setOnRefreshListener(refreshLayout -> {
            redId = "";
            redMoney = 0D;
            mPresenter.getOilListData(context);
            mPresenter.getRechargeListData(context, "0");
            refreshLayout.finishRefresh(2000);
        });
        // The gallery starts on card 0; the selection listener below keeps viewPagerPos in step,
        // and confirm uses it to pick the card for the order.
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        layoutManager.attach(oilPageRv, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        oilPageRv.setAdapter(oilAdapter);
        // Plans are shown three per row with 15dp transparent gaps between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new DividerGridItemDecoration(context, Utils.dip2px(context, 15), R.color.transparent));
        // The loading view is shown before the two requests so onGetDataLoading can swap it for
        // content or an error state.
        mPresenter.initLoadingView();
        mPresenter.getOilListData(context);
        mPresenter.getRechargeListData(context, "0");
        layoutManager.setOnItemSelectedListener((recyclerView, item, position) -> {
            viewPagerPos = position;
        });
        etHundred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入金额不能超过10000
                try {
                    // Writing "10000" re-enters this watcher with a value that passes the check,
                    // so the capped amount is then priced like any other edit.
                    if (getInputEdtMoney() > 10000) {
                        etHundred.setText("10000");
                        etHundred.setSelection(etHundred.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any edit drops the chosen coupon, since it was picked for the old total; new
                // BigDecimal in getMoneyDetails throws on text that is not a valid number, and
                // that is caught here.
                try {
                    redId = "";
                    redMoney = 0D;
                    getMoneyDetails(rechargePos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etHundred.setSelection(etHundred.getText().length());
        // Created here so that onActivityResult, which uses it to colour the coupon label, never
        // sees null.
        ts = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.home_check));
    }

    @Override
    public void onGetDataLoading(boolean loaded) {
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
        // The retry action repeats the pull-to-refresh work: it clears the coupon and requests
        // both lists again.
        appLoadingManager.networkFail(() -> {
            redId = "";
            redMoney = 0D;
            mPresenter.getOilListData(context);
            mPresenter.getRechargeListData(context, "0");
        });
    }

    @Override
    public void onGetOilListData(MineModel model) {
        try {
            if (model != null && model.getList() != null && model.getList().size() > 0) {
                mineModel = model;
                oilPageRv.setVisibility(View.VISIBLE);
                addOilCardLl.setVisibility(View.GONE);
                oilAdapter.setDataList(model.getList());
            } else {
                mineModel = null;
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.VISIBLE);
            }
            // In "back" mode both card views are hidden and the back panel shown; otherwise the
            // title's right text opens OilCardForActivity.
            if (!TextUtils.isEmpty(back) && back.equals("back")) {
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
            } else {
                titleManager.setRightTxt(R.string.free_neither_ubcle_nor_ubc, 14, R.color._4e71ff, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIManager.switcher(context, OilCardForActivity.class);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetRechargeList(HomeModel model) {
        if (model != null && model.getList1() != null && model.getList1().size() > 0) {
            this.model = model;
            //只显示上个页面指定的套餐
            if (isHandpick) {
                // The list is emptied and refilled in place, so model and adapter share the same
                // one-element list holding the passed plan.
                model.getList1().clear();
                model.getList1().add(homeRechargeOne);
            }
            // The click listener assigns rechargePos inside the argument, so it is already updated
            // when setSelectItem recalculates.
            adapter = new SetMealAdapter(model.getList1());
            adapter.setOnItemClickListener((adapter, view, position) -> {
                setSelectItem(rechargePos = position);
            });
            rv.setAdapter(adapter);
            // If itemId matches no plan, the first plan is selected, as without an itemId. The
            // method returns after the first match, so a duplicate id selects the earliest one.
            if (!StringUtils.isEmpty(itemId)) {
                for (int i = 0; i < model.getList1().size(); i++) {
                    if (itemId.equals(model.getList1().get(i).getId())) {
                        // Both the selected index and itemPos take the matching position; the
                        // coupon is then cleared and the totals computed for that plan.
                        setSelectItem(rechargePos = itemPos = i);
                        redId = "";
                        redMoney = 0D;
                        getMoneyDetails(rechargePos);
                        return;
                    }
                }
            }
            // Selecting the first plan also computes its totals and requests its coupon count.
            setSelectItem(rechargePos = 0);
        }
    }

    @Override
    public void onGetCouponsListData(CouponsListModel couponsListModel) {
        if (couponsListModel != null && couponsListModel.getSize() >= 0) {
            this.couponsListModel = couponsListModel;
            if (TextUtils.isEmpty(redId)) {
                tvCoupons.setText("有" + couponsListModel.getSize() + "张可用优惠券");
            }
        } else {
            tvCoupons.setText("有0张可用优惠券");
        }
    }

    @Override
    public void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime) {
        showPlanDialog(dialogOilPlanTime);
    }

    @Override
    public void onGetRecharge(RechargeOrderModel rechargeOrderModel) {
        if (rechargeOrderModel != null && rechargeOrderModel.getOrderNo() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", rechargeOrderModel.getOrderNo());
            UIManager.switcher(context, map, RechargeCheckStandActivity.class);
        }
    }

    private TextStyleUtils.TextStyle ts = null;
    /**
     * payTotalMoney is the discounted price before the coupon and totalMoney the string after it;
     * both stay null until getMoneyDetails first runs.
     */
    private BigDecimal payTotalMoney;
    private String totalMoney;

    /**
     * 计算并显示所选套餐的金额明细
     */
    private void getMoneyDetails(int position) {
        if (model != null) {
            if (model.getList1() != null && model.getList1().size() > 0) {
                BigDecimal monthlyAmount;
                // A blank amount counts as zero, so every total shown becomes 0.
                if (!StringUtils.isEmpty(etHundred.getText().toString().trim()) && etHundred.getText().toString().trim().length() > 0) {
                    monthlyAmount = new BigDecimal(etHundred.getText().toString().trim());
                } else {
                    monthlyAmount = BigDecimal.ZERO;
                }
                // Cycle and discount arrive as strings and are parsed as BigDecimal, which throws
                // on a value that is not a number.
                BigDecimal months = new BigDecimal(model.getList1().get(position).getCycle());
                BigDecimal redPacket = BigDecimal.valueOf(redMoney);
                BigDecimal discount = new BigDecimal(model.getList1().get(position).getDiscount());
                // Per-month amount times cycle times discount, divided by 10 because the discount
                // is in tenths (8.5 means 85%), keeping the product's scale and rounding up.
                // Example: 500 * 3 * 8.5 / 10 = 1275.0; a red packet of 20 then leaves 1255.
                BigDecimal discountPrice = monthlyAmount.multiply(months).multiply(discount).divide(BigDecimal.TEN, RoundingMode.CEILING);
                // stripTrailingZeros alone would give exponent form for 1255.0; toPlainString
                // turns it into "1255".
                totalMoney = discountPrice.subtract(redPacket).stripTrailingZeros().toPlainString();
                // Builds the visible formula: amount, months, the discount divided by 10,
                // "-coupon" when one is set, and "=" followed by totalMoney.
                tvFormula.setText(monthlyAmount.doubleValue() + "*" +
                        Integer.parseInt(model.getList1().get(position).getCycle()) + "*" +
                        (model.getList1().get(position).getActivityDiscount() != null &&
                                Double.parseDouble(model.getList1().get(position).getActivityDiscount()) > 0 ?
                                StringUtils.formatDouble(Double.parseDouble(model.getList1().get(position).getDiscount()) / 10)
                                : StringUtils.formatDouble(Double.parseDouble(model.getList1().get(position).getDiscount()) / 10)) +
                        (redMoney == 0 ? "" : ("-" + redMoney)) + "=" + totalMoney
                );
                String yuan = getString(R.string.yuan);
                // The pre-coupon price is kept; the coupon picker and the returned "money" extra
                // use it, while "totalMoney" carries the after-coupon figure.
                payTotalMoney = discountPrice;
                String money = monthlyAmount.multiply(months).toPlainString();
                tvTotalPrice.setText(money + yuan);
                // The saving is the undiscounted total minus the discounted one, e.g. 500 * 3 =
                // 1500 minus 1275.0 gives 225.0.
                BigDecimal saving = monthlyAmount.multiply(months).subtract(discountPrice);
                tvTotalPriceDetail.setText(Html.fromHtml("(折后价<font color='#ff0000'>" + discountPrice.stripTrailingZeros().toPlainString() + "</font>" + yuan + ",省<font color='#ff0000'>" + saving.stripTrailingZeros().toPlainString() + "</font>" + yuan + ")"));
                // Coupons are requested for the discounted price and the plan at rechargePos; the
                // answer updates the label in onGetCouponsListData.
                mPresenter.getCouponsListData(context, 0, discountPrice.toString(), model.getList1().get(rechargePos).getId(), model.getList1().get(rechargePos).getCycle());
                String introduce = "充值" + model.getList1().get(position).getCycle() + "个月 原价<font color='#909090'>" + money + "</font>元" + " 折扣价<font color='#909090'>" + discountPrice.stripTrailingZeros().toPlainString() + "</font>元";
                String redPacketText = redMoney == 0 ? "" : (" 红包抵扣<font color='#909090'>" + redPacket.stripTrailingZeros().toPlainString() + "</font>元");
                tvIntroduce.setText(Html.fromHtml(introduce + redPacketText));
                tvTotalPriceSure.setText(Html.fromHtml("<font color='#2e2e2e'>合计:</font><font color='#000000'>" + getString(R.string.unit_money) + totalMoney + "</font>"));
                // Total saved is coupon plus discount saving, e.g. 20 + 225.0 shows 245.
                tvProvince.setText("(省" + redPacket.add(saving).stripTrailingZeros().toPlainString() + getString(R.string.yuan) + ")");
            }
        }
    }

    /**
     * Highlights the plan, clears any coupon, fills the month and discount labels for position,
     * then reprices.
     */
    private void setSelectItem(int position) {
        adapter.setIndex(position);
        adapter.notifyDataSetChanged();
        redId = "";
        redMoney = 0D;
        tvPlanAllMonth.setText(adapter.getData().get(position).getCycle() + "个月");
        tvMonthPackage.setText("(" + adapter.getData().get(position).getCycle() + "月套餐)");
        BigDecimal discount = new BigDecimal(TextUtils.isEmpty(adapter.getData().get(position).getDiscount()) ? "" : adapter.getData().get(position).getDiscount());
        // A discount of "8.50" is displayed as "8.5" once trailing zeros are stripped.
        tvDiscount.setText(discount.stripTrailingZeros().toPlainString() + getString(R.string.discount));
        // This recalculates for rechargePos, not for position. Callers must assign rechargePos
        // before calling, as the click listener, the itemId loop and the default selection do.
        getMoneyDetails(rechargePos);
    }

    private Dialog dialog;
    private DialogPlanListAdapter dialogPlanListAdapter;

    /**
     * Builds the dialog once and reuses it; the close listener is set again on each call, and the
     * adapter is bound to the list view only the first time, after which just its data is
     * replaced.
     */
    private void showPlanDialog(DialogOilPlanTime model) {
        if (dialog == null) {
            dialog = DialogManager.getAddOilPlanDialog(this);
        }
        ListView listView = dialog.findViewById(R.id.listView);
        LinearLayout close_ll = dialog.findViewById(R.id.close_ll);
        close_ll.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        if (dialogPlanListAdapter == null) {
            dialogPlanListAdapter = new DialogPlanListAdapter(this);
            listView.setAdapter(dialogPlanListAdapter);
            dialogPlanListAdapter.setDataList(model.getJysqOrder());
        } else {
            dialogPlanListAdapter.setDataList(model.getJysqOrder());
        }
        dialogPlanListAdapter.notifyDataSetChanged();
        dialog.show();
    }

    private int adviceMoney = 0;
    /**
     * itemPos is written only when an intent itemId matches; rechargePos is the selected plan
     * index that all pricing, coupon and order code reads.
     */
    private int itemPos = 0, rechargePos = 0;
    /**
     * An empty redId means no coupon is chosen and redMoney is then 0; both are reset whenever the
     * plan, the amount or the lists change.
     */
    private String redId = "";
    private double redMoney = 0D;
    private HomeModel.HomeRecharge homeRechargeOne;

    /**
     * 金额减号加号自增或自减
     *
     * @param isAdd true为加100，false为减100
     */
    private void reduceOrAddMoney(boolean isAdd) {
        // Steps by 100 within 100 to 10000; for example 9950 + 100 is clamped to 10000 and 150 -
        // 100 is raised to 100, while unparsable text counts as 0 and either button gives 100.
        double m = getInputEdtMoney();
        double num;
        if (isAdd) {
            //不允许超过最大限制金额
            num = m + 100;
            if (num > 10000) {
                num = 10000;
            }
        } else {
            num = m - 100;
            if (num < 100) {
                num = 100;
            }
        }
        // The new text passes through the amount watcher, so the coupon is cleared and the totals
        // repriced.
        etHundred.setText(StringUtils.formatDoubleNo(num));
        etHundred.setSelection(etHundred.getText().length());
    }

    private double getInputEdtMoney() {
        // Empty or unparsable text counts as 0, so confirm asks for an amount.
        double inputMoney = 0;
        try {
            if (!StringUtils.isEmpty(etHundred.getText().toString().trim())) {
                inputMoney = Double.parseDouble(etHundred.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputMoney;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && 101 == resultCode) {
            if (data != null) {
                redId = data.getStringExtra("redId");
                redMoney = data.getDoubleExtra("redMoney", 0);
                tvCoupons.setText(ts.clear().span("已选择").spanColor(StringUtils.formatDouble(redMoney)).span("元优惠券").getText());
                getMoneyDetails(rechargePos);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tvPlanAllMonth, R.id.sure_btn, R.id.tvAdd, R.id.tvSubtraction, R.id.add_oil_card_ll, R.id.tvCoupons})
    public void onViewClicked(View view) {
        Intent it = null;
        switch (view.getId()) {
            case R.id.add_oil_card_ll:
                // Without a login the user is sent to the login page and this screen closes.
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                } else {
                    //跳转添加油卡页
                    UIManager.switcher(context, AddOilCardActivity.class);
                }
                break;
            case R.id.sure_btn:
                // Rapid repeat taps are ignored, so a double tap cannot create two orders.
                if (Utils.isFastClick()) {
                    return;
                }
                if (!BaseApplication.getInstance().isLogin()) {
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
                // Checked in order: zero or empty, below 100, then not a multiple of 100; for
                // example 250 passes the first two checks and fails the third.
                if (getInputEdtMoney() == 0) {
                    ToastManager.showToast(context, "请输入充值金额");
                    return;
                } else if (getInputEdtMoney() < 100) {
                    ToastManager.showToast(context, "套餐充值最低100元");
                    return;
                } else if (getInputEdtMoney() % 100 != 0) {
                    ToastManager.showToast(context, "充值金额只能为100的倍数");
                    return;
                }
                if (model != null && model.getList1() != null && model.getList1().size() > 0) {
                    if (mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0) {
                        // In "back" mode nothing is ordered; the plan, amount, coupon and both
                        // totals go back to the caller with result code 882.
                        if (!TextUtils.isEmpty(back) && back.equals("back")) {
                            it = new Intent();
                            it.putExtra("goodsId", model.getList1().get(rechargePos).getId());
                            it.putExtra("stagesAmt", etHundred.getText().toString().trim());
                            it.putExtra("redPackageId", redId);
                            it.putExtra("redPackageName", redMoney == 0 ? "" : String.valueOf(redMoney));
                            it.putExtra("discount", model.getList1().get(rechargePos).getDiscount());
                            it.putExtra("money", payTotalMoney.toString());
                            it.putExtra("totalMoney", totalMoney);
                            it.putExtra("postage", model.getList1().get(rechargePos).getPostage());
                            it.putExtra("isFree", model.getList1().get(rechargePos).getIsFree());
                            setResult(882, it);
                            finish();
                        } else {
                            // Orders the plan at rechargePos with the card currently centred in
                            // the gallery; the response arrives in onGetRecharge.
                            mPresenter.getRechargePackage(context, mineModel.getList().get(viewPagerPos).getId(), mineModel.getList().get(viewPagerPos).getOliCardNo(), model.getList1().get(rechargePos).getId(), etHundred.getText().toString().trim(), redId);
                        }
                    } else {
                        if (!TextUtils.isEmpty(back) && back.equals("back")) {
                            it = new Intent();
                            it.putExtra("goodsId", model.getList1().get(rechargePos).getId());
                            it.putExtra("stagesAmt", etHundred.getText().toString().trim());
                            it.putExtra("redPackageId", redId);
                            it.putExtra("redPackageName", redMoney == 0 ? "" : String.valueOf(redMoney));
                            it.putExtra("discount", model.getList1().get(rechargePos).getDiscount());
                            it.putExtra("money", payTotalMoney.toString());
                            it.putExtra("totalMoney", totalMoney);
                            it.putExtra("postage", model.getList1().get(rechargePos).getPostage());
                            it.putExtra("isFree", model.getList1().get(rechargePos).getIsFree());
                            setResult(882, it);
                            finish();
                            return;
                        }
                        //弹窗询问用户
                        DialogManager.showHintDialog(context, "当前账户暂未添加油卡，是否继续下单?", new DialogManager.IOnClickListener() {
                            @Override
                            public void onConfirm() {
                                // After the user confirms, the order is created with an empty card
                                // id and card number.
                                mPresenter.getRechargePackage(context, "", "", model.getList1().get(rechargePos).getId(), etHundred.getText().toString().trim(), redId);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                } else {
                    ToastManager.showToast(context, "当前无充值套餐");
                }
                break;
            case R.id.tvAdd:
                reduceOrAddMoney(true);
                break;
            case R.id.tvSubtraction:
                reduceOrAddMoney(false);
                break;
            case R.id.tvCoupons:
                if (!BaseApplication.getInstance().isLogin()) {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                    return;
                }
                // The coupon picker needs a computed total, so it is not opened before
                // getMoneyDetails has produced payTotalMoney.
                if (model == null || model.getList1() == null || payTotalMoney == null) {
                    ToastManager.showToast(context, "未获取到红包信息");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Sends the pre-coupon total, the plan and the current coupon id so the picker can
                // filter coupons and mark the chosen one.
                map.put("inputMoney", payTotalMoney.doubleValue());
                map.put("limitPacketName", model.getList1().get(rechargePos).getGoodsName());
                map.put("goodsId", model.getList1().get(rechargePos).getId());
                map.put("months", model.getList1().get(rechargePos).getCycle());
                map.put("id", redId);
                // Request code 101 is the one onActivityResult checks for to read the chosen
                // coupon.
                UIManager.switcher(context, map, CouponsSelectListActivity.class, 101);
                break;
            case R.id.tvPlanAllMonth:
                // The plan-time request needs a positive amount, and the amount is cut to an int
                // before it is sent.
                double inputEdtMoney = getInputEdtMoney();
                if (inputEdtMoney <= 0) {
                    ToastManager.showToast(context, "请输入金额");
                    return;
                }
                if (model == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                mPresenter.getOilPlanTime(context, model.getList1().get(rechargePos).getCycle(), (int) inputEdtMoney);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed with its window, and dropping the reference lets a later
        // showPlanDialog build a fresh dialog instead of reusing one tied to the destroyed window.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
