/*
 * Robolectric tests that drive the user-area screens against the test server that
 * MineTesting.setUp starts. Each test logs in through TestSupport, or sets an account directly,
 * and prepares data with direct server calls. It then opens a screen and waits with
 * TestSupport.waitFor for lists and images that load asynchronously. Finally it checks shown texts
 * and the next started Intent, which MineTesting.started takes from the application shadow. Glide
 * is torn down after every test.
 */
package com.talveza.artifact.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.eventbus.BusBalanceExchange;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.home.view.MyPromoteActivity;
import com.talveza.artifact.kl.DialogReqistActivity;
import com.talveza.artifact.kl.InviteActivity;
import com.talveza.artifact.kl.NewRegistActivity;
import com.talveza.artifact.mall.view.MallActivity;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.view.MineImgCodeActivity;
import com.talveza.artifact.mine.view.MineIntegralActivity;
import com.talveza.artifact.mine.view.SuggestActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.talveza.artifact.mine.MineTesting.at;
import static com.talveza.artifact.mine.MineTesting.server;
import static com.talveza.artifact.mine.MineTesting.started;
import static com.talveza.artifact.mine.MineTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25-27: points, my QR code, promotion, invite, feedback and the registration pages. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Runs before every test, so each one starts with the server up and ButterKnife-bound
        // clicks active.
        MineTesting.setUp();
    }

    @After
    public void tearDown() {
        // Glide.tearDown drops Glide's singleton, so image loads in the next test start from a
        // fresh instance.
        Glide.tearDown();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The
     * controller is dropped, so callers can't pause or destroy the screen later; the points test
     * keeps its own controller for that reason.
     */
    private static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void pointsShowTheBalanceAndRecordsTheRuleAndShopping() {
        // The returned token is what the direct server calls below need.
        String token = TestSupport.login("13900009251");
        ActivityController<MineIntegralActivity> screen = Robolectric.buildActivity(MineIntegralActivity.class).setup();
        MineIntegralActivity activity = screen.get();
        RecyclerView records = activity.findViewById(R.id.rvIntegralUsageRecord);
        // The record list fills asynchronously; a new account has exactly one record, the
        // registration gift of 500 shown below.
        TestSupport.waitFor(() -> records.getChildCount() == 1);
        assertEquals("500", text(activity, R.id.tvIntegral));
        assertEquals("注册赠送", text(records.getChildAt(0), R.id.title_tv));
        assertEquals("+500", text(records.getChildAt(0), R.id.value_tv));
        // Buying goods g3 with points takes three steps. An address is added, and its id is read
        // from getAddressList as list[0].id. A mall order is placed with that id, and the order's
        // jysqMallOrder.id is paid with points. The balance then goes from 500 to 200, so this
        // order costs 300 points.
        server("addAddress", "token", token, "name", "张三", "phone", "13900009251", "address", "北京市朝阳区1号");
        server("getPointPay", "token", token, "mallGoodsId", (String) at(server("getMallOrder", "token", token, "goodsId", "g3", "num", "1",
                "addressId", (String) at(server("getAddressList", "token", token), "list", 0, "id")), "jysqMallOrder", "id"));
        // Both the balance bus event and a pause/resume cycle are given to the screen before
        // waiting for the second record row.
        EventBus.getDefault().post(new BusBalanceExchange());
        screen.pause().resume();
        TestSupport.waitFor(() -> records.getChildCount() == 2);
        assertEquals("200", text(activity, R.id.tvIntegral));
        // The rule page is opened through HtmlWebActivity with UrlConfig.INTEGRAL_RULE as its
        // htmlUrl extra.
        activity.findViewById(R.id.title_right_ll).performClick();
        assertEquals(UrlConfig.INTEGRAL_RULE, started(HtmlWebActivity.class).getStringExtra("htmlUrl"));
        activity.findViewById(R.id.tvShopping).performClick();
        started(MallActivity.class);
        // Opening the mall also finishes the points screen.
        assertTrue(activity.isFinishing());
        screen.destroy();
        // Destroying first and then idling runs the destroyed screen's pending main-looper work
        // inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qrCodePromotionAndInviteShowTheInvitationsAndShare() {
        String inviter = TestSupport.login("13900009261");
        Map<String, Object> info = server("getMineInfo", "token", inviter);
        // The inviter's inviterId serves as the invite code for the second account registered
        // below.
        String code = (String) at(info, "jysqUser", "inviterId");
        server("sendCode", "phone", "13900009262", "type", "1");
        // TestSupport.store() gives the SMS code the server recorded for sendCode, so the phone
        // check passes without a real message.
        server("checkPhoneCode", "phone", "13900009262", "type", "1", "code", TestSupport.store().smsCode("13900009262"));
        server("register", "phone", "13900009262", "pwd", TestSupport.PASSWORD, "inviteCode", code);

        // The screen takes the QR image address and a share link only from its Intent extras.
        MineImgCodeActivity qr = Robolectric.buildActivity(MineImgCodeActivity.class,
                new Intent().putExtra("qrcode", (String) at(info, "jysqUser", "qrcode")).putExtra("shareUrl", "http://share")).setup().get();
        ImageView image = qr.findViewById(R.id.mine_code_img);
        // Waits until the image no longer shows the no_square_banner placeholder, that is, until
        // the QR image has been loaded.
        TestSupport.waitFor(() -> image.getDrawable() != null && shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.no_square_banner);
        assertEquals(View.VISIBLE, qr.findViewById(R.id.title_right_img).getVisibility());
        qr.findViewById(R.id.title_right_ll).performClick();
        // The share dialog is recognised by its share_wx view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_wx));

        MyPromoteActivity promote = open(MyPromoteActivity.class);
        ListView invited = promote.findViewById(R.id.promote_lv);
        // The single invitee from the registration above is listed.
        TestSupport.waitFor(() -> invited.getAdapter().getCount() == 1);
        assertEquals("1", text(promote, R.id.tv_Count));
        // The phone is masked by keeping the first three and last four digits: 13900009262 gives
        // 139****9262.
        assertEquals("139****9262", text(invited.getAdapter().getView(0, null, invited), R.id.title_tv));

        InviteActivity invite = open(InviteActivity.class);
        // The erweima view gets a BitmapDrawable background once its QR image is ready; earlier
        // checks would race the load.
        TestSupport.waitFor(() -> invite.findViewById(R.id.erweima).getBackground() instanceof BitmapDrawable);
        assertEquals("1", text(invite, R.id.tv_count));
        assertEquals("10.0", text(invite, R.id.tv_amount));
        invite.findViewById(R.id.bt).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.share_qq));

        // Logged in as the invitee, who invited no one, the promote list comes back empty.
        TestSupport.login("13900009262");
        MyPromoteActivity none = open(MyPromoteActivity.class);
        TestSupport.waitFor(() -> none.findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
        // An empty list shows the no-data panel and hides the refresh view.
        assertEquals(View.GONE, none.findViewById(R.id.refresh).getVisibility());
    }

    /**
     * The invitation totals must skip orders placed by the logged-in account itself.
     */
    @Test
    public void inviteCountsOnlyOtherUsersOrders() {
        // No login takes place here; only the account phone is set, which is what the screen
        // compares each order's uderphone with.
        BaseApplication.getInstance().setAccount("13900009271");
        InviteActivity invite = open(InviteActivity.class);
        // The model is handed to onGetMineInfo directly, so the totals come from this JSON. Gson
        // reads it leniently, which accepts the unquoted keys and single quotes. Of the three
        // orders, the first is the account's own, so the count is 2 and the amount is 10 + 2.5 =
        // 12.5.
        invite.onGetMineInfo(new Gson().fromJson("{jysqShareOrderList:[{uderphone:'13900009271',addbalance:5},"
                + "{uderphone:'13900009272',addbalance:10},{uderphone:'13900009273',addbalance:2.5}]}", MineInfoModel.class));
        assertEquals("2", text(invite, R.id.tv_count));
        assertEquals("12.5", text(invite, R.id.tv_amount));
    }

    @Test
    public void feedbackIsSentAndTheRegistrationPagesShowTheirContent() {
        TestSupport.login("13900009281");
        SuggestActivity suggest = open(SuggestActivity.class);
        // Submitting with an empty field only shows a prompt toast and sends nothing.
        suggest.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.suggest_edt)).setText("希望增加更多商品");
        suggest.findViewById(R.id.submit_btn).performClick();
        // The screen finishes only after the server has accepted the feedback, hence the wait
        // rather than a direct check.
        TestSupport.waitFor(suggest::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // The title of the registration page has no id, so it is reached as the first child of the
        // first child of the content view.
        ViewGroup page = (ViewGroup) ((ViewGroup) open(NewRegistActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("新用户注册有礼", ((TextView) page.getChildAt(0)).getText().toString());
        DialogReqistActivity dialogReqist = open(DialogReqistActivity.class);
        assertEquals("新手送2888元加油红包", text(dialogReqist, R.id.title_tv));
        assertNotNull(dialogReqist.findViewById(R.id.home_dialog_img));
    }
}
