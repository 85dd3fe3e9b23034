/*
 * Drives NetWorks against the local server that TestSupport starts before each test, covering a
 * whole account flow and refused tokens. Each request is wrapped in a Request lambda and passed to
 * call. call supplies a MyObserver, waits until it gets a model or an error, and insists the model
 * arrived on the main looper. The first test chains its steps: the sms code the server stored is
 * read from TestSupport.store(), the login token feeds the later calls, and the added card's id
 * and number feed the recharge order.
 */
package com.talveza.artifact.common.net;

import android.content.Context;
import android.os.Looper;

import com.talveza.artifact.TestSupport;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.mine.model.MineModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetWorksTest {
    /**
     * The Robolectric application is the context for every request.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NetWorks net = NetWorks.getInstance();

    /**
     * Adapts one NetWorks method to call: it receives the observer and sends the request.
     */
    private interface Request<M> {
        void send(MyObserver<M> observer);
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void registerLoginAddCardAndOrderOnTheMainThread() {
        String phone = "13900000101";
        // One mutable map is reused for send-code, check-code, register and login, so the code
        // added below reaches the last three.
        Map<String, String> m = map("phone", phone, "type", "1", "pwd", TestSupport.PASSWORD, "inviteCode", "");
        BaseModel sent = call(o -> net.sendCode(context, m, o));
        assertEquals(200, sent.getCode());
        m.put("code", TestSupport.store().smsCode(phone));
        BaseModel checked = call(o -> net.checkPhoneCode(context, m, o));
        assertEquals(200, checked.getCode());
        LoginModel registered = call(o -> net.register(context, m, o));
        assertEquals(phone, registered.getPhone());
        LoginModel login = call(o -> net.goLogin(context, m, o));
        String token = login.getToken();
        BaseModel added = call(o -> net.addOilCard(context, map("token", token, "name", "张三", "type", "1",
                "cardNo", "1234567812345678", "phone", phone), o));
        assertEquals(200, added.getCode());
        MineModel mine = call(o -> net.getMine(context, map("token", token), o));
        MineModel.MineData card = mine.getList().get(0);
        assertEquals("1234567812345678", card.getOliCardNo());
        RechargeOrderModel order = call(o -> net.getRecharge(context, map("token", token, "cardId", card.getId(),
                "cardNo", card.getOliCardNo(), "isCustom", "0", "amt", "", "goodsId", "a100"), o));
        // The order number from the created order is enough to fetch its info, which should report
        // 99.0 for goodsId a100.
        RechargeOrderModel info = call(o -> net.getRechargeOrderInfo(context, map("token", token, "orderNo", order.getOrderNo()), o));
        assertEquals(99.0, info.getMoney(), 0);
    }

    @Test
    public void missingOrUnknownTokensAreRefused() {
        MineModel unknown = call(o -> net.getMine(context, map("token", "unknown"), o));
        // Both an unknown token and an absent one must come back as a model with code 501 through
        // onNext, not through onError, because call fails the test on any error.
        assertEquals(501, unknown.getCode());
        MineModel missing = call(o -> net.getMine(context, map(), o));
        assertEquals(501, missing.getCode());
    }

    /** Sends the request and returns the model, checking it arrived on the main thread. */
    private static <M> M call(Request<M> request) {
        // AtomicReference holders give the anonymous observer somewhere to write, since captured
        // locals must be effectively final.
        AtomicReference<M> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Boolean> onMain = new AtomicReference<>();
        request.send(new MyObserver<M>() {
            @Override
            public void onNext(M model) {
                // Set before the result, so onMain is already filled in once waitFor sees a
                // non-null result.
                onMain.set(Looper.myLooper() == Looper.getMainLooper());
                result.set(model);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        TestSupport.waitFor(() -> result.get() != null || error.get() != null);
        // On an error, the assertion message is the throwable's text, so the failure shows why the
        // request failed.
        assertNotNull(String.valueOf(error.get()), result.get());
        assertTrue(onMain.get());
        return result.get();
    }

    /**
     * Pairs the arguments as key, value, key, value; an odd count makes keyValues[i + 1] go out of
     * range and throw. With no arguments it returns an empty map, which the missing-token test
     * relies on.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }
}
