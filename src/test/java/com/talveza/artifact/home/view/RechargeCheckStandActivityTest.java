/*
 * Drives the recharge checkout screen against the test server: a server call creates an order, the
 * screen is built with that order number, and each open waits until the number is on screen. The
 * test class subscribes itself to the EventBus, so results posted by the screen land in a shared
 * list in arrival order. The single test pays first while the payment provider refuses, then while
 * it answers paid, and then pays a second order of the plan type. tearDown resets the provider's
 * test answer and unregisters the subscriber.
 */
package com.talveza.artifact.home.view;

import android.content.Intent;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.eventbus.BusPaySuccess;
import com.talveza.artifact.common.eventbus.BusRechargeResults;
import com.talveza.pay.PaymentProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.talveza.artifact.home.view.RechargeTestSupport.click;
import static com.talveza.artifact.home.view.RechargeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 14: the recharge checkout. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCheckStandActivityTest {
    /**
     * Events are kept in arrival order and read by index: 0 and 1 are the instant recharge's
     * result and its pay-success, and 2 is the plan order's result.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(BusRechargeResults event) {
        events.add(event);
    }

    @Subscribe
    public void on(BusPaySuccess event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        PaymentProvider.answerPaidForTest(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates an order through the named endpoint with the key/value pairs and reads its orderNo.
     * It then builds the checkout with that number as the "orderNo" extra and returns only once
     * the info text contains it, so the order has been loaded.
     */
    private static RechargeCheckStandActivity open(String endpoint, String... keyValues) {
        String orderNo = (String) TestSupport.call(endpoint, keyValues).get("orderNo");
        RechargeCheckStandActivity activity = Robolectric.buildActivity(RechargeCheckStandActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        TestSupport.waitFor(() -> text(activity, R.id.info_tv).contains(orderNo));
        return activity;
    }

    @Test
    public void unpaidIsShownPaidPostsTheResultOfItsRechargeType() throws Exception {
        String token = TestSupport.login("13900014001");
        // Registered after login and before any checkout opens, so no event the screen posts is
        // missed.
        EventBus.getDefault().register(this);
        RechargeCheckStandActivity instant = open("getRecharge", "token", token, "goodsId", "a500", "cardId", "");
        assertEquals("¥492.50", text(instant, R.id.money_tv));
        click(instant, R.id.pay_btn);
        assertEquals("支付未完成：支付服务在此不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("支付未完成：支付服务在此不可用", text(instant, R.id.pay_msg_tv));
        assertFalse(instant.isFinishing());
        // A refused payment keeps the screen open and posts nothing.
        assertTrue(events.isEmpty());

        // From here the provider reports paid, so the same button finishes the screen and posts
        // two events: the recharge result with status 1 and type 1 for a getRecharge order, then
        // pay-success.
        PaymentProvider.answerPaidForTest(true);
        click(instant, R.id.pay_btn);
        assertTrue(instant.isFinishing());
        assertEquals(1, ((BusRechargeResults) events.get(0)).getStatus());
        assertEquals(1, ((BusRechargeResults) events.get(0)).getRechargeType());
        assertTrue(events.get(1) instanceof BusPaySuccess);

        // The provider still answers paid, so paying a getRechargePackage order appends its result
        // at index 2, with recharge type 0.
        RechargeCheckStandActivity plan = open("getRechargePackage", "token", token, "goodsId", "p1", "stagesAmt", "300", "cardId", "");
        click(plan, R.id.pay_btn);
        assertEquals(0, ((BusRechargeResults) events.get(2)).getRechargeType());
    }
}
