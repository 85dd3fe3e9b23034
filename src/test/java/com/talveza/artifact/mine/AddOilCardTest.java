/*
 * Tests the oil card form: grouping of the card number, the type rows, each check and a confirmed
 * add. MineTesting.setUp prepares each test. type appends one character at a time so the form's
 * formatting runs after each keystroke, and click idles the main looper after clicking. fill picks
 * a card type row, then types the four fields. submit clears earlier toasts, taps the button and
 * returns the resulting toast, or null if none was shown. The second test counts BusAddOil events
 * with a Catcher registered on EventBus and unregisters it in finally, so a failing assertion
 * cannot leave it subscribed.
 */
package com.talveza.artifact.mine;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.eventbus.BusAddOil;
import com.talveza.artifact.mine.view.AddOilCardActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talveza.artifact.mine.MineTesting.at;
import static com.talveza.artifact.mine.MineTesting.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: adding an oil card, with the number grouping and the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddOilCardTest {
    private AddOilCardActivity activity;

    public static class Catcher {
        int added;

        @Subscribe
        public void on(BusAddOil event) {
            added++;
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        MineTesting.setUp();
    }

    private void open() {
        activity = Robolectric.buildActivity(AddOilCardActivity.class).setup().get();
    }

    /** Types like a user: one character at a time. */
    private EditText type(int id, String text) {
        EditText edit = activity.findViewById(id);
        // Clearing first makes a later fill replace the earlier text instead of adding to it.
        edit.setText("");
        for (char c : text.toCharArray()) edit.append(String.valueOf(c));
        return edit;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(int typeRow, String card, String sure, String name, String phone) {
        click(typeRow);
        type(R.id.card_no_edt, card);
        type(R.id.sure_card_no_edt, sure);
        type(R.id.name_edt, name);
        type(R.id.phone_edt, phone);
    }

    private String submit() {
        ShadowToast.reset();
        click(R.id.button);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void numbersAreGroupedByFourAndTheFormIsChecked() {
        open();
        // The submit button starts disabled; it is enabled once the form is filled.
        assertFalse(activity.findViewById(R.id.button).isEnabled());
        // Twenty digits are typed, and the field keeps 19, grouped in fours with spaces.
        EditText card = type(R.id.card_no_edt, "12345678123456781234");
        assertEquals("1234 5678 1234 5678 123", card.getText().toString());
        // Choosing the llSy row activates ivSy and clears ivSh, and cuts the number to 16 digits.
        click(R.id.llSy);
        assertTrue(activity.findViewById(R.id.ivSy).isActivated() && !activity.findViewById(R.id.ivSh).isActivated());
        assertEquals("1234 5678 1234 5678", card.getText().toString());

        // Each fill has exactly one bad field: a ten-digit phone, 16 digits for the llSh type, two
        // different numbers, and a blank name.
        fill(R.id.llSy, "1234567812345678", "1234567812345678", "张三", "1390000921");
        assertTrue(activity.findViewById(R.id.button).isEnabled());
        assertEquals("请正确输入手机号码", submit());
        fill(R.id.llSh, "1234567812345678", "1234567812345678", "张三", "13900009211");
        assertEquals("加油卡号位数不正确", submit());
        fill(R.id.llSy, "1234567812345678", "1234567812345677", "张三", "13900009211");
        assertEquals("两次输入加油卡号不一致", submit());
        fill(R.id.llSy, "1234567812345678", "1234567812345678", " ", "13900009211");
        assertEquals("请输入持卡人姓名", submit());
        // No confirmation dialog opens for any of the rejected forms.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aConfirmedCardIsAddedOnTheServerAnnouncedAndTheScreenCloses() {
        String token = TestSupport.login("13900009212");
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            open();
            // 19 digits suit the llSh type, so the form passes with no toast and asks for
            // confirmation instead.
            fill(R.id.llSh, "1234567812345678901", "1234567812345678901", "李四", "13900009212");
            assertNull(submit());
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.dialog_confirm).performClick();
            TestSupport.waitFor(activity::isFinishing);
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            // A confirmed add shows 添加成功 and posts exactly one BusAddOil.
            assertEquals(1, catcher.added);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // The server stores the card number without the display spaces, and the llSh type as
        // oilType "2".
        Object card = at(server("getMine", "token", token), "list", 0);
        assertEquals("1234567812345678901", at(card, "oliCardNo"));
        assertEquals("2", at(card, "oilType"));
    }
}
