/*
 * Tests the launch screen and the first-run guide against the test server, tearing Glide down
 * after each test. The launch screen routes by the stored first_enter flag: on a first run it goes
 * to the guide; otherwise it shows an opening image with a countdown that can be skipped, or
 * tapped to open its ad, before main. The guide opens with an agreement dialog whose links start
 * pages loaded from the server, then four pages whose enter button clears the flag. next() and
 * VIEW are shared with AccountTest for following started screens.
 */
package com.talveza.artifact.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.utils.SpUtils;
import com.talveza.artifact.login.view.GuideActivity;
import com.talveza.artifact.login.view.UserAgreementActivity;
import com.talveza.artifact.login.view.UserPrivacyActivity;
import com.talveza.artifact.login.view.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;

/** Jobs 1 and 2: the launch screen, the first-run guide and its agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Package prefix of the login screens, joined with a class name to compare against started
     * intents.
     */
    static final String VIEW = "com.talveza.artifact.login.view.";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The screen started last, waiting for the server if need be. */
    static Intent next(Activity activity, String expectedClass) {
        // Waits because several screens start only after a server reply. getNextStartedActivity
        // then takes the intent off the queue, so repeated calls see starts in order.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expectedClass, intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen with the intent and returns the path of the page its web view loads from the server. */
    private static String pageLoaded(Class<? extends Activity> screen, Intent intent) {
        WebView web = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.webView);
        // Stripping the server root leaves just the page path.
        return shadowOf(web).getLastLoadedUrl().replace(ServiceConfig.getRootUrl(), "");
    }

    @Test
    public void firstRunFlagChoosesTheGuide() {
        // With no stored flag, the launch screen treats the run as the first and opens the guide.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(first, VIEW + "GuideActivity");
        assertTrue(first.isFinishing());
    }

    @Test
    public void laterRunShowsOpeningImageCountsDownSkipsAndOpensAd() {
        // Marks the guide as seen so the launch screen takes the later-run path.
        SpUtils.put(RuntimeEnvironment.getApplication(), "first_enter", false);
        WelcomeActivity counted = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // llWelcome hidden means the opening image is up and counting.
        TestSupport.waitFor(() -> counted.findViewById(R.id.llWelcome).getVisibility() == View.GONE);
        // After 3 seconds nothing has started; one more second, 4 in all, ends the countdown and
        // opens main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(counted).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(counted, VIEW + "MainActivity");

        WelcomeActivity skipped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // ll_time skips the countdown at once.
        skipped.findViewById(R.id.ll_time).performClick();
        next(skipped, VIEW + "MainActivity");
        assertTrue(skipped.isFinishing());

        WelcomeActivity tapped = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View image = tapped.findViewById(R.id.welcome_img);
        // Clicks repeatedly until the ad data has loaded and a click starts a screen.
        TestSupport.waitFor(() -> {
            image.performClick();
            return shadowOf(tapped).peekNextStartedActivity() != null;
        });
        Intent web = next(tapped, "com.talveza.artifact.home.view.HtmlWebActivity");
        assertEquals("加油套餐限时折扣", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("htmlUrl").endsWith("/hykweb/page/plan.html"));
        // The ad screen is started first, then main.
        next(tapped, VIEW + "MainActivity");

        Map<String, Object> ad = TestSupport.store().seedMap("openImg");
        // Empties the ad url only while this screen loads, keeping the old value to put back for
        // later screens.
        Object url = ad.put("url", "");
        WelcomeActivity noLink = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestSupport.waitFor(() -> noLink.findViewById(R.id.llWelcome).getVisibility() == View.GONE);
        ad.put("url", url);
        noLink.findViewById(R.id.welcome_img).performClick();
        // With no link, a tap starts nothing, and the 4-second countdown alone leads to main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(noLink, VIEW + "MainActivity");
    }

    @Test
    public void guideAgreementFourPagesAndEnterButton() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog view's children at 1 and 2 open the agreement and privacy pages.
        ViewGroup links = (ViewGroup) shadowOf(dialog).getView();
        links.getChildAt(1).performClick();
        assertEquals("/hykweb/index/zcxy.html", pageLoaded(UserAgreementActivity.class, next(guide, VIEW + "UserAgreementActivity")));
        links.getChildAt(2).performClick();
        assertEquals("/hykweb/index/ysxy.html", pageLoaded(UserPrivacyActivity.class, next(guide, VIEW + "UserPrivacyActivity")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last page; the loop clicks whichever child's enter button is visible,
        // without relying on child order.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.btnEnter);
            if (enter.getVisibility() == View.VISIBLE) {
                enter.performClick();
            }
        }
        next(guide, VIEW + "MainActivity");
        // Entering clears the first-run flag, so later launches skip the guide.
        assertFalse((boolean) SpUtils.get(guide, "first_enter", true));
        assertTrue(guide.isFinishing());
    }
}
