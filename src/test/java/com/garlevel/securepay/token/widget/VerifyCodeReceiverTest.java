/*
 * Robolectric test of VerifyCodeReceiver. It builds raw SMS PDUs, broadcasts them as SMS_RECEIVED,
 * and collects in codes what the listener receives. The expected list shows that a message split
 * over two parts is joined before the code is taken, and that nothing is passed on after
 * unregister or while registered with null.
 */
package com.garlevel.securepay.token.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> codes = new ArrayList<>();
    private final SmsCodeListener listener = new SmsCodeListener() {
        @Override
        public void onCodeReceived(String code) {
            codes.add(code);
        }

        @Override
        public String extractCode(String sms) {
            Matcher matcher = Pattern.compile("\\d{6}").matcher(sms);
            // The first run of six digits, or null when there is none; the bill message has none
            // and must add nothing.
            return matcher.find() ? matcher.group() : null;
        }
    };

    /** A GSM SMS-DELIVER PDU from 10086 with a UCS-2 body, as part `part` of `parts`. */
    private static byte[] pdu(String body, int part, int parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header bytes differ only with whether parts > 1. The user-data header carrying parts
        // and part is added only in that case.
        byte[] header = {0x00, (byte) (parts > 1 ? 0x44 : 0x04), 0x05, (byte) 0x81, 0x01, (byte) 0x80, (byte) 0xF6,
                0x00, 0x08, 0x42, 0x10, 0x21, 0x21, 0x43, 0x65, 0x00};
        byte[] udh = parts > 1 ? new byte[]{0x05, 0x00, 0x03, 0x2A, (byte) parts, (byte) part} : new byte[0];
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(header, 0, header.length);
        // One length octet counting the optional header plus the body bytes; for example, a
        // 10-character body in a two-part message gives 6 + 20 = 26.
        out.write(udh.length + text.length);
        out.write(udh, 0, udh.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    private void deliver(byte[]... pdus) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", (Object[]) pdus);
        // Sent with the BROADCAST_SMS permission, then the main looper is idled so the receiver
        // has run before the next step.
        context.sendBroadcast(sms, "android.permission.BROADCAST_SMS");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void handsBackCodesOnlyWhileRegisteredWithAListener() {
        VerifyCodeReceiver receiver = new VerifyCodeReceiver(context);
        receiver.register(listener);

        deliver(pdu("【支付】您的验证码是482913，5分钟内有效。", 1, 1));
        // Two parts of one message; the expected 730516 appears only if the receiver joins the
        // bodies before taking the code.
        deliver(pdu("【支付】验证码为73", 1, 2), pdu("0516，请勿告诉他人。", 2, 2));
        deliver(pdu("您的账单已出。", 1, 1));
        assertEquals(Arrays.asList("482913", "730516"), codes);

        receiver.unregister();
        deliver(pdu("验证码111111", 1, 1));
        // Registering with a null listener must drop the 222222 message, so codes still holds 2.
        receiver.register(null);
        deliver(pdu("验证码222222", 1, 1));
        receiver.unregister();
        assertEquals(2, codes.size());
    }
}
