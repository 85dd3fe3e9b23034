/*
 * Drives the address list and the address form as Robolectric screens against the test server that
 * TestSupport logs in to. The first test opens the list in pick mode and adds an address through
 * the form. It reloads the list, edits the row and picks it back as the list's result. It then
 * deletes the address from a reopened form and confirms on the server that none remain. The second
 * test saves the form with one bad field at a time and reads the latest toast. form builds a fully
 * set-up form from the intent it is given, and save fills the three fields before tapping save.
 */
package com.talveza.artifact.mall;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.mine.view.AddressAddActivity;
import com.talveza.artifact.mine.view.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.talveza.artifact.TestSupport.call;
import static com.talveza.artifact.mall.ShopTests.row;
import static com.talveza.artifact.mall.ShopTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the address list (list, pick for an order) and the address form (add, edit, delete, checks). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * setup takes the form through create, start and resume with this intent, so extras such as
     * isModify are already read when the caller fills the fields.
     */
    private AddressAddActivity form(Intent intent) {
        return Robolectric.buildActivity(AddressAddActivity.class, intent).setup().get();
    }

    /** Fills the form and taps the title bar's save. */
    private void save(AddressAddActivity form, String name, String phone, String address) {
        ((EditText) form.findViewById(R.id.name_edt)).setText(name);
        ((EditText) form.findViewById(R.id.phone_edt)).setText(phone);
        ((EditText) form.findViewById(R.id.address_edt)).setText(address);
        // The save control is the title bar's right-hand area. tap idles the main looper
        // afterwards, so the checks and toasts have run before the caller asserts.
        tap(form.findViewById(R.id.title_right_ll));
    }

    @Test
    public void addressesAreAddedListedEditedPickedAndDeleted() {
        // The token is kept for the direct server call at the end, which checks the deletion apart
        // from any screen.
        String token = TestSupport.login("13900000190");
        // flag 1 opens the list in pick mode, where tapping a row hands that address back as the
        // result instead of editing it.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("flag", 1);
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class, pick).setup();
        AddressListActivity list = controller.get();
        // The list sets result code 102 once its first load is done. Waiting for that keeps the
        // add tap from racing the empty initial load.
        TestSupport.waitFor(() -> shadowOf(list).getResultCode() == 102);
        tap(list.findViewById(R.id.add_address_btn));
        // The form is built from the exact intent the list started, so it gets whatever extras the
        // list chose for adding.
        AddressAddActivity add = form(shadowOf(list).getNextStartedActivity());
        save(add, "张三", "13900000190", "北京市朝阳区1号");
        // The form finishing is the sign that the save went through.
        TestSupport.waitFor(add::isFinishing);

        // The test relies on a pause and resume of the list to reload it, so the new address shows
        // without reopening the screen.
        controller.pause().resume();
        RecyclerView rv = list.findViewById(R.id.address_rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // After reloading, the list's result intent carries addressSize, here 1 for the single
        // address added.
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("addressSize", 0));
        tap(row(rv, 0).findViewById(R.id.edit_tv));
        Intent editing = shadowOf(list).getNextStartedActivity();
        // isModify travels as the string "1" for editing; the second test opens a new form with
        // "0".
        assertEquals("1", editing.getStringExtra("isModify"));
        AddressAddActivity edit = form(editing);
        save(edit, "李四", "13900000191", "上海市1号");
        TestSupport.waitFor(edit::isFinishing);

        controller.pause().resume();
        // The first row's name turning into the edited one shows that the reload after the edit
        // has finished.
        TestSupport.waitFor(() -> "李四".equals(((TextView) row(rv, 0).findViewById(R.id.name_tv)).getText().toString()));
        tap(row(rv, 0));
        // In pick mode a row tap sets result 101, puts the row's name and phone into the result
        // intent and finishes the list.
        assertEquals(101, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals("李四", picked.getStringExtra("name"));
        assertEquals("13900000191", picked.getStringExtra("phone"));
        assertTrue(list.isFinishing());

        // The edit intent is reused, so this new form refers to the same stored address and its
        // delete acts on it.
        AddressAddActivity delete = form(editing);
        tap(delete.findViewById(R.id.delete_ll));
        // Delete first asks in an AlertDialog; only its dialog_confirm button carries out the
        // deletion.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_confirm));
        TestSupport.waitFor(delete::isFinishing);
        // Counting the server's list proves that the delete reached the server, not just that the
        // form closed.
        assertEquals(0, ((List<?>) call("getAddressList", "token", token).get("list")).size());
    }

    @Test
    public void formChecksNameElevenDigitPhoneAndAddress() {
        // isModify "0" opens an empty form for a new address; no login is needed, because every
        // save here is rejected before reaching the server.
        AddressAddActivity form = form(new Intent(RuntimeEnvironment.getApplication(), AddressAddActivity.class).putExtra("isModify", "0"));
        // A name of one space is refused like an empty one.
        save(form, " ", "13900000190", "北京");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the phone check; the accepted phone numbers elsewhere have eleven.
        save(form, "张三", "1390000019", "北京");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        save(form, "张三", "13900000190", "");
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        // None of the three rejected saves closes the form.
        assertFalse(form.isFinishing());
    }
}
