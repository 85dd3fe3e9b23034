package com.garlevel.securepay.token.widget;

/**
 * Caller's side of {@link VerifyCodeReceiver}: picks the code out of an SMS body and takes it.
 */
public interface SmsCodeListener {
    void onCodeReceived(String code);

    /** Returns the code found in the joined SMS body, or null/empty when there is none. */
    String extractCode(String sms);
}
