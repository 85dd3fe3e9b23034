/*
 * Tests the instant recharge screen against the local server, using RechargeTestSupport's helpers
 * to open screens, add cards, click and confirm dialogs. open waits until the amount grid holds
 * its four choices before a test clicks anything. One test orders with a card, checks the created
 * order on the server, and reloads the card list through an EventBus post. The other covers a
 * logged-out user and a user without a card, and both are asked to confirm before going on.
 */
package com.talveza.artifact.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.model.MineModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.talveza.artifact.home.view.RechargeTestSupport.addCard;
import static com.talveza.artifact.home.view.RechargeTestSupport.click;
import static com.talveza.artifact.home.view.RechargeTestSupport.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: instant recharge. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        RechargeTestSupport.closeAll();
    }

    private static RechargeActivity open() {
        RechargeActivity activity = RechargeTestSupport.open(RechargeActivity.class, null);
        GridView gv = activity.findViewById(R.id.gv);
        // Four grid entries mark the amount list as loaded.
        TestSupport.waitFor(() -> gv.getAdapter().getCount() == 4);
        return activity;
    }

    @Test
    public void picksAmountOnCardAndOpensCheckout() throws Exception {
        String token = TestSupport.login("13900011001");
        addCard(token, "1111222233334444");
        RechargeActivity activity = open();
        RecyclerView cards = activity.findViewById(R.id.oil_page_rv);
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        // With a card present, the add-card prompt is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.add_oil_card_ll).getVisibility());

        GridView gv = activity.findViewById(R.id.gv);
        // Grid position 2 must be the 500 amount, as the order's goods name checked below shows.
        gv.performItemClick(null, 2, 2);
        click(activity, R.id.sure_btn);
        ShadowActivity shadow = shadowOf(activity);
        // The checkout screen starts only after the order request returns; peek leaves the intent
        // in place for getNextStartedActivity to take.
        TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent checkout = shadow.getNextStartedActivity();
        assertEquals(RechargeCheckStandActivity.class.getName(), checkout.getComponent().getClassName());
        // The order is read back from the server by its number, to check the amount and the card
        // it really used.
        Map<String, Object> order = TestSupport.call("getRechargeOrderInfo", "token", token, "orderNo", checkout.getStringExtra("orderNo"));
        assertEquals("500元", order.get("goodsName"));
        assertEquals("1111222233334444", order.get("cardNo"));

        addCard(token, "5555666677778888");
        // Posting BusAddOil makes the screen reload its card list, which now holds two cards.
        EventBus.getDefault().post(new BusAddOil());
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 2);

        // The cards are gone when the list reloads: the next order asks before going on without one.
        activity.onGetOilListData(new Gson().fromJson("{\"code\":200,\"list\":[]}", MineModel.class));
        click(activity, R.id.sure_btn);
        confirmDialog("当前账户暂未添加油卡，是否继续下单?");
    }

    @Test
    public void asksToLogInAndAsksBeforeOrderingWithoutCard() throws Exception {
        RechargeActivity loggedOut = open();
        // When logged out, ordering asks to log in; confirming opens sign-in and closes this
        // screen.
        click(loggedOut, R.id.sure_btn);
        confirmDialog("请先登录");
        assertEquals(RegisterOrLoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loggedOut.isFinishing());

        TestSupport.login("13900011002");
        RechargeActivity activity = open();
        // Without a card the add-card prompt shows, and confirming the no-card question still goes
        // on to checkout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_oil_card_ll).getVisibility());
        click(activity, R.id.sure_btn);
        confirmDialog("当前账户暂未添加油卡，是否继续下单?");
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(RechargeCheckStandActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
