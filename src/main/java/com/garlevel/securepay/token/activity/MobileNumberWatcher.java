/*
 * Reformats the mobile-number field after each edit. Digits and the adjusted cursor go to
 * PhoneFormatter, and the formatted text and cursor are written back. A full 13-character result
 * runs the activity's number-entered step, and the submit state is rechecked after every edit.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.util.PhoneFormatResult;
import com.garlevel.securepay.token.util.PhoneFormatter;
import com.garlevel.securepay.token.util.ViewUtils;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

class MobileNumberWatcher extends SimpleTextWatcher {
    final ChangeMobBindActivity activity;

    MobileNumberWatcher(ChangeMobBindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int diffCount = 0;
        String origin = editable.toString();
        // Text over 11 characters still holds separators, and diffCount records how many were
        // removed so the cursor can be shifted back. For example, "138 1234 5678" has 13
        // characters, strips to 11 digits, and gives a diffCount of 2. If the text is still over
        // 11 characters after stripping, the edit is left as typed.
        if (origin.length() > 11) {
            String noDashOrigin = origin.replaceAll(" ", "");
            noDashOrigin = noDashOrigin.replaceAll("-", "");
            diffCount = origin.length() - noDashOrigin.length();
            origin = noDashOrigin;
            if (origin.length() > 11) {
                return;
            }
        }

        // The watcher is detached while setText runs, so the rewrite does not call
        // afterTextChanged again.
        activity.mobileEdit.removeTextChangedListener(this);
        PhoneFormatResult formatResult = new PhoneFormatResult(origin, activity.mobileEdit.getSelectionStart() - diffCount);
        PhoneFormatter.formatMobile(formatResult);
        activity.mobileEdit.setText(formatResult.text);
        activity.mobileEdit.setSelection(formatResult.selection);
        activity.mobileEdit.addTextChangedListener(this);
        // The length of 13 is the formatted full number: 11 digits plus two separators. The field's
        // text is read again, because setText has replaced the editable passed in.
        if (!ViewUtils.isBlank(activity.mobileEdit.getText().toString()) && activity.mobileEdit.getText().length() == 13) {
            ChangeMobBindActivity.onNumberEntered(activity, activity.bindParams);
        }

        activity.checkSubmitEnabled();
    }
}
