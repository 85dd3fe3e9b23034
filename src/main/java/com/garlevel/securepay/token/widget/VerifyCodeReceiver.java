/*
 * Broadcast receiver that listens for incoming SMS while registered. It joins the message parts
 * into one body and hands it to an SmsCodeListener, which extracts a code; a non-empty code is
 * then passed back to that listener. Until register is called, callback is null and onReceive does
 * nothing. unregister drops both the registration and the listener. getMessages parses the raw
 * PDUs, and if that pass throws, getMessagesFallback parses them again with the reflective GSM and
 * CDMA parsers.
 */
package com.garlevel.securepay.token.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class VerifyCodeReceiver extends BroadcastReceiver {

    private final Context context;
    private SmsCodeListener callback;

    public VerifyCodeReceiver(Context context) {
        this.context = context;
    }

    private static SmsMessage createGsmMessage(byte[] pdu) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        return createMessage(pdu, "com.android.internal.telephony.gsm.SmsMessage");
    }

    /**
     * Builds a public SmsMessage by calling createFromPdu on the named internal class. It then
     * wraps the result with the non-public SmsMessage constructor that takes the internal base
     * type. It returns null when createFromPdu returns null, and any reflective failure is thrown
     * to the caller.
     */
    private static SmsMessage createMessage(byte[] pdu, String creatorClassname) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class smsMessageClass = Class.forName(creatorClassname);
        Object smsMessageInnerObj = smsMessageClass.getMethod("createFromPdu", byte[].class).invoke(smsMessageClass.newInstance(), new Object[]{pdu});
        SmsMessage smsMessage = null;
        if (smsMessageInnerObj != null) {
            Constructor constructor = SmsMessage.class.getDeclaredConstructor(Class.forName("com.android.internal.telephony.SmsMessageBase"));
            constructor.setAccessible(true);
            smsMessage = (SmsMessage) constructor.newInstance(smsMessageInnerObj);
        }
        return smsMessage;
    }

    /**
     * Returns one entry per PDU, or null when the "pdus" extra is missing or empty. The "from"
     * extra selects the GSM or CDMA parser, and any other value uses the platform createFromPdu. A
     * null result is retried with GSM, then CDMA, and a slot stays null if every attempt fails.
     */
    public static SmsMessage[] getMessages(Intent intent) {
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus != null) {
            int n = pdus.length;
            if (n > 0) {
                SmsMessage[] messages = new SmsMessage[n];

                try {
                    for (int i = 0; i < n; ++i) {

                        SmsMessage message = null;
                        if("GSM".equals(intent.getStringExtra("from"))){
                            message = createGsmMessage((byte[]) pdus[i]);
                        }else if("CDMA".equals(intent.getStringExtra("from"))){
                            message = createCdmaMessage((byte[]) pdus[i]);
                        }else{
                            message = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        }
                        if (message == null) {
                            message = createGsmMessage((byte[]) pdus[i]);
                            if (message == null) {
                                message = createCdmaMessage((byte[]) pdus[i]);
                            }
                        }
                        if (message != null) {
                            messages[i] = message;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return getMessagesFallback(intent);
                } catch (Error e) {
                    e.printStackTrace();
                    return getMessagesFallback(intent);
                }
                return messages;
            }
        }
        return null;
    }

    private static SmsMessage createCdmaMessage(byte[] pdu) throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        return createMessage(pdu, "com.android.internal.telephony.cdma.SmsMessage");
    }

    /**
     * Tries GSM, then CDMA, for each PDU. On one of the caught reflection or argument failures, it
     * returns the array filled so far and leaves later slots null. A missing extra or zero PDUs
     * gives null.
     */
    private static SmsMessage[] getMessagesFallback(Intent intent) {
        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        if (pdus != null) {
            int n = pdus.length;
            if (n > 0) {
                SmsMessage[] messages = new SmsMessage[n];

                try {
                    for (int i = 0; i < n; ++i) {

                        SmsMessage message = createGsmMessage((byte[]) pdus[i]);
                        if (message == null) {
                            message = createCdmaMessage((byte[]) pdus[i]);
                        }
                        if (message != null) {
                            messages[i] = message;
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return messages;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return messages;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return messages;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    return messages;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    return messages;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    return messages;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                    return messages;
                }
                return messages;
            }
        }
        return null;
    }

    public void unregister() {
        // Failures are ignored, so calling this on a receiver that is not registered has no
        // effect.
        try {
            this.context.unregisterReceiver(this);
            this.callback = null;
        } catch (Exception e) {
            // ignore
        }
    }

    public void register(SmsCodeListener callback) {
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver first among ordered SMS receivers. The
        // BROADCAST_SMS permission limits senders to those that hold it.
        filter.setPriority(Integer.MAX_VALUE);
        this.context.registerReceiver(this, filter, "android.permission.BROADCAST_SMS", null);
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action, extras and callback are all checked before parsing, so a broadcast that
        // arrives after unregister is ignored.
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")
                && intent.getExtras() != null && this.callback != null) {
            SmsMessage[] smsMessageArray = VerifyCodeReceiver.getMessages(intent);
            if (smsMessageArray != null) {
                StringBuilder bodyTextBuilder = new StringBuilder();
                // Null slots from failed parts are skipped. The remaining bodies are joined in PDU
                // order, so a code split across parts is read as one text.
                for (SmsMessage smsMessage : smsMessageArray) {
                    if (smsMessage != null) {
                        bodyTextBuilder.append(smsMessage.getMessageBody());
                    }
                }
                String smsBody = bodyTextBuilder.toString();
                String authCode = this.callback.extractCode(smsBody);
                if (!TextUtils.isEmpty(authCode) && this.callback != null) {
                    this.callback.onCodeReceived(authCode);
                }
            }
        }
    }
}
