/*
 * Connects VerifyCodeReceiver to an AuthCodeEditText. Code extraction is delegated to the field,
 * and a received code is written only when the field is empty or holds only whitespace.
 */
package com.garlevel.securepay.token.widget;

import android.text.TextUtils;

class SmsCodeFiller implements SmsCodeListener {

    final AuthCodeEditText editText;
    SmsCodeFiller(AuthCodeEditText editText) {
        this.editText = editText;
    }
    @Override
    public void onCodeReceived(String code) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText(code);
        }
    }

    @Override
    public String extractCode(String sms) {
        return editText.extractAuthCode(sms);
    }
}
