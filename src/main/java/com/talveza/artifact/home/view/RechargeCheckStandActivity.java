/*
 * Shows the checkout for one recharge order and pays it. initView loads the order named by the
 * orderNo extra and fills in the amount and details; the pay button hands the loaded order to the
 * payment provider. The order field links the two steps: paying is refused until a load has
 * succeeded. After a successful payment, the result events are posted before the screen closes.
 */
package com.talveza.artifact.home.view;

import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.eventbus.BusPaySuccess;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.pay.PaymentProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Checkout of a recharge order: loads the order named by `orderNo` and pays it through the payment provider; a paid
 * answer posts BusRechargeResults and BusPaySuccess and closes, an unpaid one is shown.
 */
public class RechargeCheckStandActivity extends BaseActivity {
    /**
     * Stays null until an order answer with code 200 comes in, and pay() checks for that.
     */
    private RechargeOrderModel order;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_recharge_check_stand;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("收银台");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The listener is set before the order has loaded, so an early tap reaches the null check
        // in pay().
        findViewById(R.id.pay_btn).setOnClickListener(v -> pay());
        // The request is the common parameters plus the login token and the order number taken
        // from the intent.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("orderNo", getIntent().getStringExtra("orderNo"));
        NetWorks.getInstance().getRechargeOrderInfo(context, map, new MyObserver<RechargeOrderModel>() {
            @Override
            public void onNext(RechargeOrderModel model) {
                // Any code other than 200 only shows the server's message; order stays null and
                // the fields stay empty.
                if (200 != model.getCode()) {
                    ToastManager.showToast(context, model.getMsg());
                    return;
                }
                // Stored before the views are filled, so the pay button works from here on.
                order = model;
                ((TextView) findViewById(R.id.money_tv)).setText(getString(R.string.unit_money) + StringUtils.formatDouble(model.getMoney()));
                ((TextView) findViewById(R.id.info_tv)).setText("订单号：" + model.getOrderNo() + "\n充值项目：" + model.getGoodsName()
                        + "\n油卡卡号：" + (StringUtils.isEmpty(model.getCardNo()) ? "未绑定" : model.getCardNo()));
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    private void pay() {
        if (order == null) {
            ToastManager.showToast(context, "订单信息未加载");
            return;
        }
        // The channel is fixed as "alipay"; the callback gets a paid flag and a message.
        PaymentProvider.pay(this, "alipay", order.getOrderNo(), (paid, message) -> {
            if (!paid) {
                ((TextView) findViewById(R.id.pay_msg_tv)).setText(message);
                ToastManager.showToast(context, message);
                return;
            }
            // getType must be a numeric string such as "1" or "0"; anything else makes parseInt
            // throw a NumberFormatException here.
            EventBus.getDefault().post(new BusRechargeResults(1, Integer.parseInt(order.getType())));
            EventBus.getDefault().post(new BusPaySuccess());
            // Closes only after both events are posted, so subscribers hear about the payment even
            // though this screen is gone.
            finish();
        });
    }
}
