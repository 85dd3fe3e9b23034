/*
 * Checkout page for one shop order. It loads the order named by the id extra, shows its goods
 * name, amount and order number, and routes four payment buttons to MallCheckStandPresenter. The
 * presenter's answers return through the MallCheckStandView callbacks. The card, Alipay and WeChat
 * answers then hand the order id to PaymentProvider, while a points answer counts as paid at once.
 * Each path ends in onPaid.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.eventbus.BusMallActual;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.mall.impl.MallCheckStandView;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mall.presenter.MallCheckStandPresenter;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.pay.PaymentProvider;

import org.greenrobot.eventbus.EventBus;

/**
 * 收银台 of a goods order: loads the order named by {@code id} and pays it by points (the server
 * deducts them) or through a payment provider; once paid it posts BusMallActual and returns result 444,
 * each of which closes the order form.
 */
public class MallActualCheckStandActivity extends BasePresenterActivity<MallCheckStandPresenter> implements MallCheckStandView, View.OnClickListener {
    /**
     * The order id from the intent, reused for every request, for the retry and for each
     * PaymentProvider call.
     */
    private String id;

    @Override
    protected MallCheckStandPresenter setPresenter() {
        return new MallCheckStandPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mall_check_stand;
    }

    @Override
    protected boolean enableLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The view is attached before the first request so that the order answer has somewhere to
        // go.
        mPresenter.setMallCheckStandView(this);
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        id = getIntent().getStringExtra("id");
        for (int btn : new int[]{R.id.pay_point_btn, R.id.pay_zfb_btn, R.id.pay_wx_btn, R.id.pay_card_btn}) {
            findViewById(btn).setOnClickListener(this);
        }
        mPresenter.getMallOrderInfo(context, id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_point_btn:
                mPresenter.getPointPay(context, id);
                break;
            case R.id.pay_zfb_btn:
                mPresenter.getRechargeZFBPay(context, id);
                break;
            case R.id.pay_wx_btn:
                mPresenter.getRechargeWxPay(context, id);
                break;
            // The default case covers pay_card_btn, the only other button given this listener.
            default:
                mPresenter.getPayMallOrder(context, id);
        }
    }

    @Override
    public void onMallOrderData(MallOrderCheckStandModel model) {
        MallOrderListModel.MallOrderList order = model.getJysqMallOrder();
        String money = getString(R.string.unit_money) + StringUtils.formatDouble(order.getMoney());
        // For example, money 12.5 and mallPoint 100 show the unit symbol with the formatted 12.5,
        // then +100 and the points label; with no points, only the money is shown.
        if (order.getMallPoint() > 0) {
            money += "+" + StringUtils.formatDoubleNo(order.getMallPoint()) + getString(R.string.integral);
        }
        ((TextView) findViewById(R.id.check_name_tv)).setText(order.getGoodsName());
        ((TextView) findViewById(R.id.check_money_tv)).setText(money);
        ((TextView) findViewById(R.id.check_no_tv)).setText("订单号：" + order.getId());
    }

    @Override
    public void onGetDataLoading(boolean loaded) {
        if (loaded) {
            appLoadingManager.networkSuccess();
        } else {
            appLoadingManager.initLoadingView();
        }
    }

    @Override
    public void onNetLoadingFail() {
        // The retry reloads only the order info and never repeats a payment.
        appLoadingManager.networkFail(() -> mPresenter.getMallOrderInfo(context, id));
    }

    @Override
    public void onPayMallOrderData(GarleVelPayModel model) {
        // The card answer's content is not read; only the order id goes to the provider, which
        // reports back through onPaid.
        PaymentProvider.pay(this, "card", id, this::onPaid);
    }

    @Override
    public void onPayMallOrderZFBData(ZFBPayModel model) {
        PaymentProvider.pay(this, "alipay", id, this::onPaid);
    }

    @Override
    public void onPayMallOrderWXData(WXPayModel model) {
        PaymentProvider.pay(this, "wechat", id, this::onPaid);
    }

    @Override
    public void onPayPoint(WXPayModel model) {
        // Points need no provider call: the presenter's answer is treated as a completed payment.
        onPaid(true, "兑换成功");
    }

    /**
     * This is the shared end of every payment path. A failed provider payment only shows its
     * message and leaves the page open for another try.
     */
    private void onPaid(boolean paid, String message) {
        ToastManager.showToast(context, message);
        if (paid) {
            EventBus.getDefault().post(new BusMallActual());
            setResult(444);
            finish();
        }
    }
}
