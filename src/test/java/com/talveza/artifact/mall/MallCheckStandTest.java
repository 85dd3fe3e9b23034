/*
 * Tests the two checkout screens, each of which takes an order id and loads the order from the
 * server. checkout creates the order straight through the server API for the user's one address
 * and the given goods, opens the chosen screen class with the order id and waits until the amount
 * text is filled. PaymentProvider.answerPaidForTest decides whether providers report a payment as
 * done. tearDown sets it back to unpaid, so the second test's paid setting cannot leak into later
 * tests. The first test also catches RxJava errors around screens destroyed while their requests
 * are still running, and requires that none arrive.
 */
package com.talveza.artifact.mall;

import android.content.Intent;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.mall.view.MallActualCheckStandActivity;
import com.talveza.artifact.mall.view.MallCheckStandActivity;
import com.talveza.pay.PaymentProvider;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.talveza.artifact.TestSupport.call;
import static com.talveza.artifact.mall.ShopTests.tap;
import static com.talveza.artifact.mall.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: the shop checkout loads the order and pays by points or through the (unpaid) providers. */
@RunWith(RobolectricTestRunner.class)
public class MallCheckStandTest {
    @After
    public void tearDown() {
        // Unpaid is the state the first test depends on, so it is restored after every test.
        PaymentProvider.answerPaidForTest(false);
    }

    @SuppressWarnings("unchecked")
    private <A extends MallActualCheckStandActivity> A checkout(Class<A> screen, String token, String goodsId) {
        // The address id comes from getMallOneAddress's jysqAddress, so the token's user must
        // already have an address, as loginWithAddress provides; one unit is always ordered.
        Map<String, Object> order = (Map<String, Object>) call("getMallOrder", "token", token, "goodsId", goodsId, "num", "1",
                "addressId", (String) ((Map<String, Object>) call("getMallOneAddress", "token", token).get("jysqAddress")).get("id")).get("jysqMallOrder");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", (String) order.get("id"));
        A activity = Robolectric.buildActivity(screen, in).setup().get();
        // check_money_tv stays empty until the order has loaded, so a non-empty amount means the
        // screen is ready.
        TestSupport.waitFor(() -> !text(activity, R.id.check_money_tv).isEmpty());
        return activity;
    }

    @Test
    public void pointsPayForRealWhileProvidersAnswerUnpaid() {
        String token = ShopTests.loginWithAddress("13900000181");
        MallActualCheckStandActivity stand = checkout(MallActualCheckStandActivity.class, token, "g3");
        assertEquals("精洗车券", text(stand, R.id.check_name_tv));
        // g3 is bought for points only: ¥0.00 plus 300 points.
        assertEquals("¥0.00+300积分", text(stand, R.id.check_money_tv));

        tap(stand.findViewById(R.id.pay_zfb_btn));
        // With providers answering unpaid, the pay_zfb_btn payment ends in this toast and the
        // checkout stays open.
        TestSupport.waitFor(() -> "支付未完成：支付服务在此不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stand.isFinishing());
        // Answers that come after the checkout is closed (WeChat's reply, a failed order load) throw nothing.
        List<Throwable> thrown = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this handler, which collects them instead of
        // letting them crash the test.
        RxJavaPlugins.setErrorHandler(thrown::add);
        // A second checkout is clicked for pay_wx_btn and destroyed at once, so the provider's
        // answer comes back to a closed screen.
        ActivityController<MallActualCheckStandActivity> closed = Robolectric.buildActivity(MallActualCheckStandActivity.class, stand.getIntent()).setup();
        closed.get().findViewById(R.id.pay_wx_btn).performClick();
        closed.destroy();
        // Pointing the root URL at port 1 on the local host makes the next order load fail; that
        // checkout is also destroyed straight away.
        ServiceConfig.setRootUrl("http://127.0.0.1:1");
        Robolectric.buildActivity(MallActualCheckStandActivity.class, stand.getIntent()).create().start().resume().destroy();
        // The server is started again so the points payment further down can reach it.
        TestSupport.startServer();
        long until = System.currentTimeMillis() + 1000;
        // A fixed second gives the late answers time to arrive before the handler is removed.
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        RxJavaPlugins.reset();
        // Comparing against "[]" puts any caught errors into the failure message.
        assertEquals("[]", thrown.toString());

        tap(stand.findViewById(R.id.pay_point_btn));
        TestSupport.waitFor(stand::isFinishing);
        // Paying by points closes the checkout with result code 444, and the server then reports
        // 200 points for the user.
        assertEquals(444, shadowOf(stand).getResultCode());
        assertEquals(200, call("getIntegralUsage", "token", token).get("point"));
    }

    @Test
    public void aPaidProviderAnswerClosesTheCheckoutWith444() {
        String token = ShopTests.loginWithAddress("13900000182");
        MallCheckStandActivity stand = checkout(MallCheckStandActivity.class, token, "g1");
        // Checkout for one g1 shows ¥45.90.
        assertEquals("¥45.90", text(stand, R.id.check_money_tv));
        // Set before the tap so the provider's answer comes back paid and the checkout closes with
        // 444.
        PaymentProvider.answerPaidForTest(true);
        tap(stand.findViewById(R.id.pay_wx_btn));
        TestSupport.waitFor(stand::isFinishing);
        assertEquals(444, shadowOf(stand).getResultCode());
    }
}
