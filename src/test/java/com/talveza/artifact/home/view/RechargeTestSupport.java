package com.talveza.artifact.home.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the recharge tests: screens opened and closed, server calls, clicks past the 500 ms throttle, dialogs. */
final class RechargeTestSupport {
    /**
     * This list is shared by every test in the JVM. Only closeAll() empties it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private RechargeTestSupport() {
    }

    /** Opens the screen; closeAll() destroys it again, so it leaves EventBus before the next test. */
    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Pausing, stopping and destroying in lifecycle order lets each screen's teardown run
            // as it would on a device.
            controller.pause().stop().destroy();
        }
        // Clearing the list stops the next closeAll() from destroying controllers that are already
        // destroyed.
        OPENED.clear();
    }

    static void addCard(String token, String cardNo) {
        // Only the card number varies. The holder details are fixed test values.
        TestSupport.call("addOilCard", "token", token, "name", "张三", "type", "1", "cardNo", cardNo, "phone", "13800000000");
    }

    /** Clicks a view; the confirm button after the app's 500 ms fast-click window has passed. */
    static void click(Activity activity, int id) throws InterruptedException {
        if (id == R.id.sure_btn) {
            // The sleep lands 10 ms past the 500 ms window, so every confirm click costs over half
            // a second of real time.
            Thread.sleep(510);
        }
        activity.findViewById(id).performClick();
        // The click's posted main-thread work runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the latest hint dialog's message and presses its confirm button. */
    static void confirmDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Lets the dialog's dismissal and its follow-up work run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
