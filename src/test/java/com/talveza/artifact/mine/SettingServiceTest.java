/*
 * Tests the settings screen, which is built with the phone and inviterId extras given directly,
 * and the service centre's call and copy rows. The call helper taps the call row. Where the
 * permission is missing, it answers the RxPermissions request fragment with a denial and returns
 * the message of the latest dialog. The package manager shadow's rationale flag decides which of
 * two refusal messages is shown. With the permission granted, the call starts only after the
 * dialog is confirmed.
 */
package com.talveza.artifact.mine;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;
import com.talveza.artifact.mine.view.AddressListActivity;
import com.talveza.artifact.mine.view.ServiceCenterActivity;
import com.talveza.artifact.mine.view.SettingActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talveza.artifact.mine.MineTesting.started;
import static com.talveza.artifact.mine.MineTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23 and 24: settings, and the service centre's call (three permission outcomes) and copies. */
@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {
    /**
     * The same application instance serves for permissions, the clipboard, string resources and
     * the started-activity queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        MineTesting.setUp();
    }

    @Test
    public void settingsShowMaskedPhoneAndCodeOpenAddressesAndLogOut() {
        TestSupport.login("13912345678");
        // These extras match what the mine tab passes: the phone and the inviterId.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent().putExtra("phone", "13912345678").putExtra("inviterId", "10005")).setup().get();
        // The phone is masked to its first three and last four digits: 13912345678 gives
        // 139****5678.
        assertEquals("139****5678", text(activity, R.id.user_phone));
        assertEquals("10005", text(activity, R.id.yqm));
        // With only an inviterId extra, the code is shown unchanged, letters included.
        assertEquals("HY2024A9", text(Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("inviterId", "HY2024A9")).setup().get(), R.id.yqm));
        activity.findViewById(R.id.address).performClick();
        started(AddressListActivity.class);
        // Exit logs out, opens the login screen and finishes settings.
        activity.findViewById(R.id.exit_btn).performClick();
        assertFalse(BaseApplication.getInstance().isLogin());
        started(RegisterOrLoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** Taps the call row; without the permission the request is answered with a refusal. */
    private String call(boolean granted) {
        // A fresh screen per call, so each outcome starts without an earlier dialog or request.
        ServiceCenterActivity activity = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        activity.findViewById(R.id.call_ll).performClick();
        if (!granted) {
            ((RxPermissions.RequestFragment) activity.getSupportFragmentManager().findFragmentByTag("RxPermissions"))
                    .onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The message is read from the decor view of the latest dialog's window.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_msg);
    }

    @Test
    public void serviceCentreCallsOnlyAfterPermissionAndConfirmationAndCopiesContacts() {
        // With the rationale flag set, the refusal message asks the user to allow the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        assertEquals("您拒接访问电话权限，同意后方可联系客服", call(false));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        // Without the rationale flag, the message points to the system settings and names the app
        // from R.string.app_name.
        assertEquals("您拒接访问电话权限，请在设置-应用-" + app.getString(R.string.app_name) + "-权限中打开电话权限", call(false));
        // Clears anything the denied attempts may have started, so the checks below see only what
        // the granted call starts.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission held, the click goes straight to a confirmation dialog that shows
        // the service number.
        assertTrue(call(true).contains(app.getString(R.string.call_number)));
        // Nothing is dialled before the dialog is confirmed.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The tel: URI uses call_number with its hyphens removed.
        assertEquals("tel:" + app.getString(R.string.call_number).replace("-", ""), dial.getDataString());

        ServiceCenterActivity activity = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.wx_ll).performClick();
        // The copy row puts R.string.call_wx on the clipboard as the first item of the primary
        // clip.
        assertEquals(app.getString(R.string.call_wx), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("微信号复制成功", ShadowToast.getTextOfLatestToast());
        // Running the looper after each copy lets work posted by the click finish before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.email_ll).performClick();
        assertEquals(app.getString(R.string.call_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
