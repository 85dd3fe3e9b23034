/*
 * Tests the plan recharge screen against the test server. Each test opens the screen through
 * open(), which logs in a fresh phone number and adds a card. open() then opens the activity
 * through RechargeTestSupport, so tearDown can destroy it, and waits until the formula and the
 * coupon count have loaded. The tests check the computed totals, the coupon round trip with the
 * picker screen and the order it leads to, and the amount stepper's limits and confirm toasts.
 * They also cover "back" mode returning the plan as a result, handpick mode with one given plan,
 * and the schedule dialog.
 */
package com.talveza.artifact.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.mine.view.CouponsSelectListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.talveza.artifact.home.view.RechargeTestSupport.addCard;
import static com.talveza.artifact.home.view.RechargeTestSupport.click;
import static com.talveza.artifact.home.view.RechargeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: plan recharge, with the coupon picker's answer (job 13) and the plan's rules. */
@RunWith(RobolectricTestRunner.class)
public class RechargePackageActivityTest {
    /**
     * Static so it survives the new instance JUnit makes for each test, giving every open() in the
     * run a different phone number.
     */
    private static int users;
    private String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        RechargeTestSupport.closeAll();
    }

    /** Opens the screen with the extras for a new user with a card and waits for the totals and the coupon count. */
    private RechargePackageActivity open(Intent intent) {
        // The first call yields 13900012010, the next 13900012011, and so on, because the counter
        // is read before it is incremented.
        token = TestSupport.login("139000120" + (10 + users++));
        addCard(token, "1111222233335555");
        RechargePackageActivity activity = RechargeTestSupport.open(RechargePackageActivity.class, intent);
        // Waits for a non-empty formula and a coupon text starting with the available-count
        // prefix, so the asserts do not read the screen before its data arrives.
        TestSupport.waitFor(() -> text(activity, R.id.tvFormula).length() > 0 && text(activity, R.id.tvCoupons).startsWith("有"));
        return activity;
    }

    private static Intent plan(String itemId) {
        return new Intent().putExtra("itemId", itemId);
    }

    @Test
    public void totalsCouponAndOrder() throws Exception {
        RechargePackageActivity activity = open(plan("p3"));
        // Plan p3 is 500 a month over 3 months at 0.96: 1500 * 0.96 = 1440. The full price is 1500
        // and the saving is 1500 - 1440 = 60.
        assertEquals("500.0*3*0.96=1440", text(activity, R.id.tvFormula));
        assertEquals("1500元", text(activity, R.id.tvTotalPrice));
        assertEquals("合计:¥1440", text(activity, R.id.tvTotalPriceSure));
        assertEquals("(省60元)", text(activity, R.id.tvProvince));
        assertEquals("有2张可用优惠券", text(activity, R.id.tvCoupons));

        click(activity, R.id.tvCoupons);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponsSelectListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the discounted 1440, not the full 1500, as its input amount, along
        // with the plan's name.
        assertEquals(1440.0, pick.getDoubleExtra("inputMoney", 0), 0);
        assertEquals("3个月套餐", pick.getStringExtra("limitPacketName"));
        CouponsSelectListActivity picker = Robolectric.buildActivity(CouponsSelectListActivity.class, pick).setup().get();
        ListView list = picker.findViewById(R.id.list_view);
        // The picker fills its list from the server, so the test waits for three entries before
        // clicking position 1.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 1);
        // Choosing an item sets result code 101; the test hands that result and intent back to the
        // plan screen with receiveResult.
        assertEquals(101, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, 101, shadowOf(picker).getResultIntent());
        assertEquals("已选择30.00元优惠券", text(activity, R.id.tvCoupons));
        // The 30 coupon is taken off after the discount: 1440 - 30 = 1410.
        assertEquals("500.0*3*0.96-30.0=1410", text(activity, R.id.tvFormula));
        assertEquals("合计:¥1410", text(activity, R.id.tvTotalPriceSure));

        click(activity, R.id.sure_btn);
        // Confirm starts the checkout only after the server has created the order, hence the wait.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeCheckStandActivity.class.getName(), checkout.getComponent().getClassName());
        // The stored order carries the coupon-reduced 1410, which ties the shown total to the
        // amount billed.
        Map<String, Object> order = TestSupport.call("getRechargeOrderInfo", "token", token, "orderNo", checkout.getStringExtra("orderNo"));
        assertEquals(1410.0, ((Number) order.get("money")).doubleValue(), 0);
    }

    @Test
    public void amountStepsLimitsAndConfirmChecks() throws Exception {
        RechargePackageActivity activity = open(plan("p1"));
        EditText amount = activity.findViewById(R.id.etHundred);
        amount.setText("200");
        click(activity, R.id.tvSubtraction);
        click(activity, R.id.tvSubtraction);
        assertEquals("100", amount.getText().toString());
        // 9950 plus one step stops at 10000, and a typed 20000 is replaced by 10000 at once, so
        // 10000 caps both the add button and typed input.
        amount.setText("9950");
        click(activity, R.id.tvAdd);
        assertEquals("10000", amount.getText().toString());
        amount.setText("20000");
        assertEquals("10000", amount.getText().toString());

        // Each pair is an input and the toast confirm should give: zero and empty count as no
        // amount, 50 is below the minimum of 100, and 150 is not a multiple of 100.
        String[][] checks = {{"0", "请输入充值金额"}, {"", "请输入充值金额"}, {"50", "套餐充值最低100元"}, {"150", "充值金额只能为100的倍数"}};
        for (String[] check : checks) {
            amount.setText(check[0]);
            click(activity, R.id.sure_btn);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused amounts starts another screen.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void backModeReturnsThePlan() throws Exception {
        // With the "back" extra, the llBack area shows, the plan list is hidden, and confirm
        // finishes with the chosen plan instead of creating an order.
        RechargePackageActivity activity = open(plan("p6").putExtra("back", "back"));
        TestSupport.waitFor(() -> activity.findViewById(R.id.llBack).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.oil_page_rv).getVisibility());
        click(activity, R.id.sure_btn);
        assertTrue(activity.isFinishing());
        // The result uses code 882 and carries goodsId, monthly amount and total as strings. For
        // p6, 2790 matches 500 * 6 * 0.93.
        assertEquals(882, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("p6", result.getStringExtra("goodsId"));
        assertEquals("500", result.getStringExtra("stagesAmt"));
        assertEquals("2790", result.getStringExtra("totalMoney"));

        // An itemId that matches no plan selects the first one.
        RechargePackageActivity unknown = open(plan("p0").putExtra("back", "back"));
        click(unknown, R.id.sure_btn);
        assertEquals("p1", shadowOf(unknown).getResultIntent().getStringExtra("goodsId"));
    }

    @Test
    public void handpickShowsOnlyTheGivenPlan() {
        // Handpick mode takes the plan from the homeRecharge extra and the monthly amount from
        // adviceMoney. The plan list then holds only that item and is hidden, the stepper row is
        // gone, and the amount field is disabled.
        HomeModel.HomeRecharge given = new HomeModel.HomeRecharge("6个月套餐");
        given.setId("p6");
        given.setCycle("6");
        given.setDiscount("9.3");
        RechargePackageActivity activity = open(new Intent().putExtra("isHandpick", true)
                .putExtra("adviceMoney", 800).putExtra("homeRecharge", given));
        RecyclerView plans = activity.findViewById(R.id.rv);
        assertEquals(1, plans.getAdapter().getItemCount());
        assertEquals(View.GONE, plans.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llNum).getVisibility());
        assertFalse(activity.findViewById(R.id.etHundred).isEnabled());
        assertEquals("800", text(activity, R.id.tvHundred));
        assertEquals("(6月套餐)", text(activity, R.id.tvMonthPackage));
        assertEquals("9.3折", text(activity, R.id.tvDiscount));
        // adviceMoney 800, cycle 6 and discount 9.3 read as 0.93: 800 * 6 * 0.93 = 4464.
        assertEquals("800.0*6*0.93=4464", text(activity, R.id.tvFormula));
    }

    @Test
    public void planScheduleDialogListsTheServersSchedule() throws Exception {
        RechargePackageActivity activity = open(plan("p3"));
        // Tapping the plan-length text fetches the schedule from the server, so the dialog appears
        // only after the reply.
        click(activity, R.id.tvPlanAllMonth);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView schedule = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView);
        assertEquals(3, schedule.getAdapter().getCount());
        TextView first = (TextView) schedule.getAdapter().getView(0, null, schedule);
        // p3 has three periods. Each row holds the period number, a yyyy-MM-dd date and the 500
        // monthly amount; the row text doubles as the failure message, so a mismatch shows what
        // was rendered.
        assertTrue(first.getText().toString(), first.getText().toString().matches("第1期 +\\d{4}-\\d\\d-\\d\\d +500元"));
    }
}
