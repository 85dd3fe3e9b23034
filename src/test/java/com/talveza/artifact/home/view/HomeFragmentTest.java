/*
 * Opens MainActivity against the local server and checks that the home tab fills its blocks, sends
 * each click to the expected screen, gates some entries behind login, refreshes, retries after a
 * failed load, and drops a late failed request. open() builds the activity and takes the first tab
 * as HomeFragment, and loaded() is the readiness check polled with TestSupport.waitFor. nextScreen
 * skips started intents that have no component, so the helpers built on it see only screen
 * launches, in the order they started. tearDown resets Glide and the RxJava error handler, which
 * the retry test replaces.
 */
package com.talveza.artifact.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.find.view.ActivitiesCenterActivity;
import com.talveza.artifact.home.model.HomeCardViewModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.presenter.HomePresenter;
import com.talveza.artifact.kl.InviteActivity;
import com.talveza.artifact.login.MainActivityTest;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mall.view.MallDetailsActivity;
import com.talveza.artifact.mall.view.OilCardForActivity;
import com.talveza.artifact.mall.view.WelfareFragment;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the home tab fills every block from the server, opens its screens, refreshes and retries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so refreshAndRetry can destroy the activity later.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        RxJavaPlugins.reset();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFragment) MainActivityTest.tabs(main).get(0);
    }

    /**
     * True only when every block has data: the menu grid, the plan list, the mall list, the notice
     * banner, the image banner's pages and the pop-up dialog. If any one is missing, waitFor keeps
     * polling.
     */
    private boolean loaded() {
        return home.trTopMenuGv.getAdapter() != null && home.rvOilSetMeal.getAdapter() != null
                && home.home_mall_rv.getAdapter() != null && home.verticalBanner.getChildCount() > 0
                && ((ViewGroup) home.banner.getChildAt(0)).getChildCount() > 0 && ShadowDialog.getLatestDialog() != null;
    }

    /** The next started screen's intent, skipping the permission requests' intents. */
    private Intent nextScreen() {
        Intent intent;
        do {
            // Each getNextStartedActivity call consumes one intent, so the skipped intents are
            // gone for later calls.
            intent = shadowOf(main).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private String next() {
        Intent intent = nextScreen();
        // Returns null when no screen was started, which lets a test assert that nothing more was
        // launched.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private Intent nextIntent(Class<?> screen) {
        Intent intent = nextScreen();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void clickItem(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position without a bound holder,
        // which would throw here.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeBlocksAndClicks() {
        open();
        TestSupport.waitFor(this::loaded);
        // Four menu entries, indexed 0 to 3 by the clicks below.
        assertEquals(4, home.trTopMenuGv.getAdapter().getCount());

        // The pop-up dialog's image opens a web page whose title comes from the server data.
        ShadowDialog.getLatestDialog().findViewById(R.id.home_pop_img).performClick();
        assertEquals("新手送88元加油红包", nextIntent(HtmlWebActivity.class).getStringExtra("title"));
        // The banner's first child holds one child per page: page 0 opens a web page and page 1
        // opens the invite screen.
        ViewGroup pages = (ViewGroup) home.banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        assertTrue(nextIntent(HtmlWebActivity.class).getStringExtra("htmlUrl").endsWith("/hykweb/page/newUser.html"));
        pages.getChildAt(1).performClick();
        nextIntent(InviteActivity.class);
        home.verticalBanner.getChildAt(0).performClick();
        assertEquals(UrlConfig.NOTICE_ID + "1", nextIntent(HtmlWebActivity.class).getStringExtra("htmlUrl"));
        clickItem(home.home_mall_rv, 0);
        assertTrue(nextIntent(MallDetailsActivity.class).hasExtra("id"));

        // Login gates: the menu and the plans send a logged-out user to sign-in, once.
        home.trTopMenuGv.performItemClick(null, 0, 0);
        assertEquals(RegisterOrLoginActivity.class.getName(), next());
        assertNull(next());
        clickItem(home.rvOilSetMeal, 0);
        assertEquals(RegisterOrLoginActivity.class.getName(), next());

        // With a session, each menu index goes somewhere different: 0 to recharge, 1 to the card
        // application, 3 to the activities center, while 2 switches the main tab to the welfare
        // page instead of starting a screen.
        TestSupport.login("13900000008");
        home.trTopMenuGv.performItemClick(null, 0, 0);
        nextIntent(RechargeActivity.class);
        home.trTopMenuGv.performItemClick(null, 1, 1);
        nextIntent(OilCardForActivity.class);
        home.trTopMenuGv.performItemClick(null, 3, 3);
        nextIntent(ActivitiesCenterActivity.class);
        home.trTopMenuGv.performItemClick(null, 2, 2);
        assertTrue(MainActivityTest.tabs(main).get(1) instanceof WelfareFragment);
        clickItem(home.rvOilSetMeal, 0);
        // The plan tile passes its id and an advised amount; p1 and 500 come from the server's
        // first plan.
        Intent plan = nextIntent(RechargePackageActivity.class);
        assertEquals("p1", plan.getStringExtra("itemId"));
        assertEquals(500, plan.getIntExtra("adviceMoney", 0));

        // Menu data fed by hand: an entry with a url makes index 0 open that url in a web page
        // instead of the recharge screen.
        home.onGetHomeGvData(new Gson().fromJson("{\"code\":200,\"jysqButtons\":[{\"url\":\"" + UrlConfig.ACTIVITIES_CENTER
                + "\",\"versioncontrol\":\"2.0\"}]}", HomeCardViewModel.class));
        home.trTopMenuGv.performItemClick(null, 0, 0);
        assertEquals(UrlConfig.ACTIVITIES_CENTER, nextIntent(HtmlWebActivity.class).getStringExtra("htmlUrl"));

        // Fewer plans than four, or none, show as many tiles.
        home.onGetHomeRechargeData(new Gson().fromJson("{\"code\":200,\"list1\":[{}],\"list2\":[{\"id\":\"p9\",\"versioncontrol\":\"1.0\"}]}", HomeModel.class));
        assertEquals(1, home.rvOilSetMeal.getAdapter().getItemCount());
        home.onGetHomeRechargeData(new Gson().fromJson("{\"code\":200,\"list1\":[{}]}", HomeModel.class));
        assertEquals(1, home.rvOilSetMeal.getAdapter().getItemCount());
    }

    /**
     * Starts with an unreachable root URL so the first load fails, then restarts the server,
     * retries, pulls to refresh, and finally sends a request after destroy.
     */
    @Test
    public void refreshAndRetry() {
        // Nothing listens on port 1 of loopback, so every request fails quickly.
        ServiceConfig.setRootUrl("http://127.0.0.1:1");
        open();
        View cover = home.getView();
        TestSupport.waitFor(() -> cover.findViewById(R.id.loading_fail_ll).getVisibility() == View.VISIBLE);
        // No menu adapter after the failed load shows that nothing was partly filled.
        assertNull(home.trTopMenuGv.getAdapter());

        // The retry below succeeds only if startServer points requests back at the server.
        TestSupport.startServer();
        cover.findViewById(R.id.loading_retry_btn).performClick();
        TestSupport.waitFor(() -> home.trTopMenuGv.getAdapter() != null && !cover.findViewById(R.id.loading_ll).isShown());
        assertEquals(View.VISIBLE, home.refresh.getVisibility());

        Object menu = home.trTopMenuGv.getAdapter();
        Dialog pop = ShadowDialog.getLatestDialog();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field, the same
        // listener a pull gesture would call.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(home.refresh, "mListener");
        pull.onRefresh();
        // Reload is detected by a new menu adapter and a new pop-up dialog.
        TestSupport.waitFor(() -> home.trTopMenuGv.getAdapter() != menu && ShadowDialog.getLatestDialog() != pop);

        // A recharge list request that fails after the home tab is gone is dropped.
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver land in crashes instead of failing the run, so the empty
        // list at the end shows the failure was handled.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The presenter is taken before destroy so a request can still be sent once the fragment
        // is gone.
        HomePresenter presenter = ReflectionHelpers.getField(home, "mPresenter");
        controller.destroy();
        ServiceConfig.setRootUrl("http://127.0.0.1:1");
        ShadowToast.reset();
        presenter.getHomeRecharge(main);
        // Waiting for the network-failure toast shows the request has failed before crashes is
        // checked.
        TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, crashes.size());
    }
}
