/*
 * Tests the account screens against the test server started before each test: the phone step that
 * routes to login or register, password login, registration with an SMS code, and password reset.
 * Screens are built with the phone as an extra. Helpers type into fields, press the shared
 * login_btn, and then either wait for a toast or follow the next started screen through
 * StartTest.next. Codes are read from the server's store once the code button starts counting, and
 * a spent code is checked by calling the server directly.
 */
package com.talveza.artifact.login;

import static com.talveza.artifact.login.StartTest.VIEW;
import static com.talveza.artifact.login.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talveza.artifact.R;
import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.login.view.ForgetPwdActivity;
import com.talveza.artifact.login.view.LoginPwdActivity;
import com.talveza.artifact.login.view.RegisterActivity;
import com.talveza.artifact.login.view.RegisterOrLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 3 to 6: sign-in step, password login, register, forgotten password, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Passes the phone the way the earlier step hands it on.
     */
    private static <A extends Activity> A open(Class<A> screen, String phone) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("phone", phone)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the button and waits for the toast. */
    private static void submitExpectingToast(Activity screen, String toast) {
        // Clearing toasts first means an equal toast left by an earlier submit cannot satisfy the
        // wait.
        ShadowToast.reset();
        screen.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit must start no other screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Waits until the screen's code button counts down, and returns the code the server sent. */
    private static String codeSent(Activity screen, String phone) {
        Button codeBtn = screen.findViewById(R.id.get_code_btn);
        // The button reading 60s shows the send went through and the countdown began; only then is
        // the code read from the store.
        TestSupport.waitFor(() -> "60s".contentEquals(codeBtn.getText()));
        assertFalse(codeBtn.isEnabled());
        return TestSupport.store().smsCode(phone);
    }

    @Test
    public void signInStepRoutesKnownPhoneToLoginNewPhoneToRegister() {
        // Logging in first makes this phone a known account, so the step routes it to password
        // login; the second phone has not been used and goes to register.
        TestSupport.login("13800000301");
        RegisterOrLoginActivity screen = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        // The leading space is dropped: the login screen still receives the 11-digit number.
        type(screen, R.id.phone_edt, " 13800000301");
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("13800000301", next(screen, VIEW + "LoginPwdActivity").getStringExtra("phone"));

        type(screen, R.id.phone_edt, "13800000302");
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("13800000302", next(screen, VIEW + "RegisterActivity").getStringExtra("phone"));

        // The agreement link opens the web screen with the register agreement URL.
        screen.findViewById(R.id.oil_register_agreement_tv).performClick();
        Intent web = next(screen, "com.talveza.artifact.home.view.HtmlWebActivity");
        assertEquals(UrlConfig.REGISTER_AGREEMENT, web.getStringExtra("htmlUrl"));
    }

    @Test
    public void phoneMustHave11Characters() {
        RegisterOrLoginActivity screen = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        // The button stays disabled while the field is empty; ten digits enable it, but submitting
        // them is refused.
        assertFalse(screen.findViewById(R.id.login_btn).isEnabled());
        type(screen, R.id.phone_edt, "1380000030");
        submitExpectingToast(screen, "请输入正确的手机号码");
    }

    @Test
    public void passwordLoginStoresTokenAndOpensMain() {
        TestSupport.login("13800000401");
        // Clearing the token keeps the account but signs it out, so isLogin later proves the
        // screen stored a new token.
        BaseApplication.getInstance().setToken("");
        LoginPwdActivity screen = open(LoginPwdActivity.class, "13800000401");
        // The title's right-hand item leads to password reset for the same phone.
        screen.findViewById(R.id.title_right_ll).performClick();
        assertEquals("13800000401", next(screen, VIEW + "ForgetPwdActivity").getStringExtra("phone"));

        type(screen, R.id.pwd_edt, TestSupport.PASSWORD);
        screen.findViewById(R.id.login_btn).performClick();
        next(screen, VIEW + "MainActivity");
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals("13800000401", BaseApplication.getInstance().getAccount());
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        TestSupport.login("13800000402");
        BaseApplication.getInstance().setToken("");
        LoginPwdActivity screen = open(LoginPwdActivity.class, "13800000402");
        // A whitespace-only password counts as not entered; a wrong one is refused with a
        // different toast.
        type(screen, R.id.pwd_edt, "  ");
        submitExpectingToast(screen, "请正确输入登录密码");
        type(screen, R.id.pwd_edt, TestSupport.PASSWORD + "x");
        submitExpectingToast(screen, "密码错误");
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    @Test
    public void registerWithSmsCode() {
        RegisterActivity screen = open(RegisterActivity.class, "13800000501");
        String code = codeSent(screen, "13800000501");
        // Advancing 60 seconds ends the countdown and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView codeBtn = screen.findViewById(R.id.get_code_btn);
        assertEquals("获取验证码", codeBtn.getText().toString());
        assertTrue(codeBtn.isEnabled());

        type(screen, R.id.code_edt, code);
        type(screen, R.id.pwd_edt, "ab12cd");
        // Six characters are refused; abcd1234, eight letters and digits, is accepted.
        submitExpectingToast(screen, "密码过于简单，应大于8位，包含字母与数字");
        type(screen, R.id.pwd_edt, "abcd1234");
        screen.findViewById(R.id.login_btn).performClick();
        next(screen, VIEW + "MainActivity");
        assertTrue(BaseApplication.getInstance().isLogin());
        assertEquals("13800000501", BaseApplication.getInstance().getAccount());
        assertCodeUsed("13800000501", code);
    }

    /** The code that unlocked a step no longer passes the server's check. */
    private static void assertCodeUsed(String phone, String code) {
        // The server answers code 400 to a code that has already been spent.
        assertEquals(400, TestSupport.call("checkPhoneCode", "phone", phone, "code", code).get("code"));
    }

    @Test
    public void registerRefusesWrongCodeAndPasswordOver16() {
        RegisterActivity screen = open(RegisterActivity.class, "13800000502");
        String code = codeSent(screen, "13800000502");
        // Picks six digits that differ from the real code, so the wrong-code case cannot match it
        // by chance.
        type(screen, R.id.code_edt, code.equals("000000") ? "111111" : "000000");
        type(screen, R.id.pwd_edt, "abcd1234");
        submitExpectingToast(screen, "验证码错误");

        type(screen, R.id.code_edt, code);
        // Seventeen characters exceed the 16-character limit.
        type(screen, R.id.pwd_edt, "abcd1234abcd12345");
        submitExpectingToast(screen, "密码过于复杂，应小于16位，包含字母与数字");
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        TestSupport.login("13800000601");
        BaseApplication.getInstance().setToken("");
        ForgetPwdActivity screen = open(ForgetPwdActivity.class, "13800000601");
        String code = codeSent(screen, "13800000601");
        type(screen, R.id.code_edt, code);
        // Three characters fall outside the 8 to 16 range.
        type(screen, R.id.pwd_edt, "Rn5");
        submitExpectingToast(screen, "密码必须在8-16位之间");
        type(screen, R.id.pwd_edt, "newpass123");
        screen.findViewById(R.id.login_btn).performClick();
        // A successful reset returns to password login for the same phone and closes the reset
        // screen.
        assertEquals("13800000601", next(screen, VIEW + "LoginPwdActivity").getStringExtra("phone"));
        assertTrue(screen.isFinishing());
        assertCodeUsed("13800000601", code);

        LoginPwdActivity login = open(LoginPwdActivity.class, "13800000601");
        // After the reset, the old TestSupport.PASSWORD is refused and only the new one signs in.
        type(login, R.id.pwd_edt, TestSupport.PASSWORD);
        submitExpectingToast(login, "密码错误");
        type(login, R.id.pwd_edt, "newpass123");
        login.findViewById(R.id.login_btn).performClick();
        next(login, VIEW + "MainActivity");
    }
}
