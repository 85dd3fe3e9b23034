/*
 * Tests the order form, built from the extras the picker passes: id, prices, num, category and
 * payment. loginWithAddress gives the user one address, 张三. submit waits for that name, taps buy
 * and waits for the checkout to be started for result. order reads the created order back from the
 * server by the id passed to the checkout. Each test's form is kept in opened so tearDown can take
 * it through the end of its lifecycle.
 */
package com.talveza.artifact.mall;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.mall.view.MallActualActivity;
import com.talveza.artifact.mall.view.MallActualCheckStandActivity;
import com.talveza.artifact.mine.view.AddressListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.talveza.artifact.TestSupport.call;
import static com.talveza.artifact.mall.ShopTests.tap;
import static com.talveza.artifact.mall.ShopTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: the order form's prices, address and order creation. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {
    /** The test's order form, destroyed after it so that it leaves EventBus. */
    private ActivityController<MallActualActivity> opened;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Every test calls form, which is what keeps opened non-null here; pause, stop and destroy
        // follow the lifecycle order.
        opened.pause().stop().destroy();
        Glide.tearDown();
    }

    private MallActualActivity form(String id, double price, int num, String category) {
        // payment is passed as 0 in every test.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MallActualActivity.class).putExtra("id", id)
                .putExtra("prices", price).putExtra("num", num).putExtra("category", category).putExtra("payment", 0);
        opened = Robolectric.buildActivity(MallActualActivity.class, in).setup();
        return opened.get();
    }

    /** Submits the form and returns the checkout it opens (request code 888). */
    private ShadowActivity.IntentForResult submit(MallActualActivity form) {
        // The address name shows that the user's address has loaded; without it, buy only shows a
        // toast.
        TestSupport.waitFor(() -> "张三".equals(text(form, R.id.name_tv)));
        tap(form.findViewById(R.id.buy_btn));
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // A one-slot array stores the result because a lambda can only capture effectively final
        // locals; polling continues until the form has started the checkout.
        TestSupport.waitFor(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(MallActualCheckStandActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(888, started[0].requestCode);
        return started[0];
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> order(String token, ShadowActivity.IntentForResult checkout) {
        return (Map<String, Object>) call("getMallOrderDetails", "token", token, "id", checkout.intent.getStringExtra("id")).get("jysqMallOrder");
    }

    @Test
    public void formShowsPriceAndTotalCreatesTheOrderAndClosesOnResult444() {
        String token = ShopTests.loginWithAddress("13900000171");
        MallActualActivity form = form("g1", 19.99, 3, "1");
        // The price 19.99 is split into the whole part "19" and ".99", and the total is 19.99 × 3
        // = 59.97.
        assertEquals("19", text(form, R.id.tvPrice));
        assertEquals(".99", text(form, R.id.tvZero));
        assertEquals("59.97", text(form, R.id.total_money_tv));

        ShadowActivity.IntentForResult checkout = submit(form);
        Map<String, Object> order = order(token, checkout);
        // Category "1" is stored as goodsType "1", and the count of 3 reaches the server
        // unchanged.
        assertEquals("1", order.get("goodsType"));
        assertEquals(3, order.get("num"));
        // A 444 result from the checkout finishes the order form.
        shadowOf(form).receiveResult(checkout.intent, 444, null);
        assertTrue(form.isFinishing());
    }

    @Test
    public void oilGoodsOfCategory5MakeAnOilOrder() {
        String token = ShopTests.loginWithAddress("13900000172");
        Map<String, Object> order = order(token, submit(form("g5", 650, 1, "5")));
        // Category "5" makes an order of goodsType "2".
        assertEquals("2", order.get("goodsType"));
    }

    @Test
    public void noOrderWithoutAnAddressAndAnotherAddressCanBePicked() {
        // A plain login gives the user no address, so the form has none to show.
        TestSupport.login("13900000173");
        MallActualActivity form = form("g1", 39.9, 1, "1");
        tap(form.findViewById(R.id.buy_btn));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Without an address, buy only shows a toast and starts no screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        tap(form.findViewById(R.id.address_ll));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("flag", 0));
        // The address row opens the list in pick mode (flag 1) with request code 101.
        assertEquals(101, pick.requestCode);
        // A 101 result carrying the address extras updates the shown name and address straight
        // away.
        shadowOf(form).receiveResult(pick.intent, 101, new Intent().putExtra("addressId", "a9")
                .putExtra("name", "李四").putExtra("phone", "13900000009").putExtra("address", "上海市"));
        assertEquals("李四", text(form, R.id.name_tv));
        assertEquals("上海市", text(form, R.id.address_detail_tv));
    }
}
