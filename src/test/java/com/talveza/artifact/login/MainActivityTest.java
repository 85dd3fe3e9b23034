/*
 * Tests the main screen against the test server, tearing Glide down after each test. mainScreen
 * raises the seeded app version so the startup check shows an update dialog. It then walks the
 * first-launch overlay, tab switching by the bottom indicator and by the targetTab extra, and
 * double back to exit, restoring the seed in finally. versionRules feeds version replies straight
 * to onGetAppVersion and classifies the resulting dialog by whether it can be cancelled.
 */
package com.talveza.artifact.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.find.view.FindFragment;
import com.talveza.artifact.home.view.HWRedAcActivity;
import com.talveza.artifact.home.view.HomeFragment;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mall.view.WelfareFragment;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.widget.FragmentIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 7: the main screen's tabs, first-launch overlay, double back, targetTab and update dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The shown update dialog, or null (the home tab's pop-up ad is an AlertDialog too). */
    private static AlertDialog updateDialog() {
        // Returns the first showing AlertDialog whose title starts with the update prefix, which
        // skips other alert dialogs such as the home tab's ad.
        for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getTitle()).startsWith("发现新版本")) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /** The tab fragments added so far (without RxPermissions' own fragment). */
    public static List<Fragment> tabs(MainActivity main) {
        // Runs pending main-looper work so fragment transactions from a tab switch are applied
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Keeps only the app's own fragments, so sizes and indexes count tabs in the order they
        // were added.
        tabs.removeIf(f -> !f.getClass().getName().startsWith("com.talveza"));
        return tabs;
    }

    @Test
    public void mainScreen() {
        // The seed map is changed in place, so the server reports 2.1.0 until finally puts 2.0.0
        // back, even if an assert fails.
        Map<String, Object> app = TestSupport.store().seedMap("app");
        app.put("version", "2.1.0");
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            TestSupport.waitFor(() -> updateDialog() != null);
            // With the seeded reply the dialog can be cancelled, which is the optional kind.
            assertTrue(shadowOf(updateDialog()).isCancelable());

            // Only the home tab exists at start; other tabs are added the first time they are
            // shown.
            assertEquals(1, tabs(main).size());
            assertTrue(tabs(main).get(0) instanceof HomeFragment);

            View decor = main.getWindow().getDecorView();
            // The first-launch overlay sits on the decor view: its bt button opens
            // HWRedAcActivity, and cancel removes it.
            decor.findViewById(R.id.bt).performClick();
            assertEquals(HWRedAcActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            decor.findViewById(R.id.cancel).performClick();
            assertNull(decor.findViewById(R.id.bt));
            // A second main screen shows no overlay, so its dismissal outlasts the activity.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull(again.getWindow().getDecorView().findViewById(R.id.bt));

            ((FragmentIndicator) main.findViewById(R.id.indicator)).clickBottomLy(2);
            assertTrue(tabs(main).get(1) instanceof FindFragment);
            assertTrue(tabs(main).get(0).isHidden());
            // targetTab 1 adds WelfareFragment as the third fragment; targetTab 0 shows home again
            // without adding one and hides the find tab.
            controller.newIntent(new Intent().putExtra("targetTab", 1));
            assertEquals(3, tabs(main).size());
            assertTrue(tabs(main).get(2) instanceof WelfareFragment);
            controller.newIntent(new Intent().putExtra("targetTab", 0));
            assertEquals(3, tabs(main).size());
            assertFalse(tabs(main).get(0).isHidden());
            assertTrue(tabs(main).get(1).isHidden());

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The first back press only shows a warning toast; the next one finishes the screen.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(main.isFinishing());
        } finally {
            app.put("version", "2.0.0");
        }
    }

    /** Newer version: forced by updateSign "1" or when below minVersion (optional by "0": mainScreen); same version: none. */
    @Test
    public void versionRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row is server version, minVersion, updateSign, expected kind, and optionally the
        // installed versionName. In row two, minVersion 2.0.1 forces the update despite updateSign
        // 0. In row three, server 2.0.0 gives no dialog. In row four, the installed 2.1.0 equals
        // the server version, so no dialog.
        String[][] cases = {
                {"2.1.0", "1.0.0", "1", "forced"},
                {"2.1.0", "2.0.1", "0", "forced"},
                {"2.0.0", "1.0.0", "1", "none"},
                {"2.1.0", "1.0.0", "1", "none", "2.1.0"},
        };
        for (String[] c : cases) {
            if (c.length > 4) { // the installed app is that newer version
                // Setting versionName on the shadow package info makes the app see 2.1.0 as
                // installed, for this case and any after it.
                shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = c[4];
            }
            String json = "{\"code\":200,\"app\":{\"version\":\"" + c[0] + "\",\"minVersion\":\"" + c[1]
                    + "\",\"updateSign\":\"" + c[2] + "\",\"url\":\"http://127.0.0.1/app.apk\",\"msg\":\"新\"}}";
            main.onGetAppVersion(new Gson().fromJson(json, AppSettingModel.class));
            AlertDialog dialog = updateDialog();
            // A dialog that cannot be cancelled is forced; one that can is optional.
            String kind = dialog == null ? "none" : shadowOf(dialog).isCancelable() ? "optional" : "forced";
            assertEquals(String.join(",", c), c[3], kind);
            if (dialog != null) {
                // Dismissed so updateDialog() finds only the next case's dialog.
                dialog.dismiss();
            }
        }
    }
}
