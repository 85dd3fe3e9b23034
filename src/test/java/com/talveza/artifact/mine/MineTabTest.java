/*
 * Tests MineFragment in two states: logged out, where the phone field shows the login prompt and
 * every entry leads to the login screen, and logged in, where it shows the account's data and each
 * entry opens its own screen. The fragment is hosted in a plain FragmentActivity, so no app
 * activity is involved. The logged-in test prepares an oil card and reads the red-packet count
 * from the server before opening the fragment, because the fragment loads both when it starts.
 * Each started screen is checked through MineTesting.started, which takes the next Intent off the
 * queue, so the checks must follow the click order.
 */
package com.talveza.artifact.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.mine.view.CouponsListActivity;
import com.talveza.artifact.mine.view.MallOrderListActivity;
import com.talveza.artifact.mine.view.MineFragment;
import com.talveza.artifact.mine.view.OilManagerActivity;
import com.talveza.artifact.mine.view.OilOrderListActivity;
import com.talveza.artifact.mine.view.ServiceCenterActivity;
import com.talveza.artifact.mine.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talveza.artifact.mine.MineTesting.at;
import static com.talveza.artifact.mine.MineTesting.server;
import static com.talveza.artifact.mine.MineTesting.started;
import static com.talveza.artifact.mine.MineTesting.tap;
import static com.talveza.artifact.mine.MineTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the mine tab logged out and logged in, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Starts the server and re-enables ButterKnife's click guard before any fragment is built.
        MineTesting.setUp();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private static View open() {
        // A bare FragmentActivity is enough as host; the fragment is the only thing under test.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow attaches the fragment synchronously, and idling the looper then runs the work
        // it posted, so getView is not null on return.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndEveryEntryAsksToLogIn() throws Exception {
        View v = open();
        assertEquals("登录/注册", text(v, R.id.tvMobilePhone));
        assertEquals(View.VISIBLE, v.findViewById(R.id.no_login_ll).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.refresh).getVisibility());
        ((ViewGroup) v.findViewById(R.id.llTopMenu)).getChildAt(3).performClick();
        started(RegisterOrLoginActivity.class);
        // started consumes one Intent per call, so each pass checks the screen opened by that tap
        // only.
        for (int id : new int[]{R.id.llAddressInfo, R.id.llVersion, R.id.youhuiquan, R.id.login_btn}) {
            tap(v.findViewById(id));
            started(RegisterOrLoginActivity.class);
        }
    }

    @Test
    public void loggedInShowsPhoneCardsRedPacketsAndBalanceAndOpensTheEntries() throws Exception {
        String token = TestSupport.login("13900009201");
        server("addOilCard", "token", token, "name", "张三", "type", "1", "cardNo", "1234567812345678", "phone", "13900009201");
        // The expected count is read from the server rather than fixed, so the check follows
        // whatever red packets a new account receives.
        String redPackets = String.valueOf(server("getMine", "token", token).get("countRedPackage"));
        View v = open();
        // The card pager, the red-packet count and the balance fill from separate loads, so all
        // three are awaited together.
        TestSupport.waitFor(() -> v.findViewById(R.id.vp).getVisibility() == View.VISIBLE
                && text(v, R.id.tvCount).equals(redPackets) && text(v, R.id.balance).equals("0.0"));
        assertEquals("139****9201", text(v, R.id.tvMobilePhone));
        assertEquals(View.GONE, v.findViewById(R.id.no_login_ll).getVisibility());
        // With one card on file, the add-card view is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.add_card).getVisibility());
        assertEquals("1", text(v, R.id.count));
        // The card number is shown in groups of four digits: 1234567812345678 becomes 1234 5678
        // 1234 5678.
        assertEquals("1234 5678 1234 5678", text(v, R.id.num));

        ViewGroup menu = v.findViewById(R.id.llTopMenu);
        // The menu children are matched by index to these screens; only index 2, the HTML page,
        // carries an htmlUrl worth checking.
        Class<?>[] screens = {OilOrderListActivity.class, MallOrderListActivity.class, HtmlWebActivity.class, OilManagerActivity.class};
        for (int i = 0; i < 4; i++) {
            menu.getChildAt(i).performClick();
            Intent intent = started(screens[i]);
            if (i == 2) assertEquals(UrlConfig.ADD_OIL_PLAN, intent.getStringExtra("htmlUrl"));
        }
        tap(v.findViewById(R.id.llAddressInfo));
        started(AddressListActivity.class);
        tap(v.findViewById(R.id.llVersion));
        Intent settings = started(SettingActivity.class);
        assertEquals("13900009201", settings.getStringExtra("phone"));
        // The settings screen receives the inviterId that getMineInfo reports for this account.
        assertEquals(at(server("getMineInfo", "token", token), "jysqUser", "inviterId"), settings.getStringExtra("inviterId"));
        tap(v.findViewById(R.id.callphone));
        started(ServiceCenterActivity.class);
        tap(v.findViewById(R.id.youhuiquan));
        started(CouponsListActivity.class);

        // Exit logs out and opens the login screen.
        tap(v.findViewById(R.id.tvExit));
        assertFalse(BaseApplication.getInstance().isLogin());
        started(RegisterOrLoginActivity.class);
        // Nothing else was started after the login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
