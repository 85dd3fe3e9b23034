/*
 * Keeps the activity's valid-date field in step with a checkbox. Checking it writes the fixed
 * marker text into the field, and unchecking clears the field only when it still holds that
 * marker.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

class LongTermCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PaySignActivity activity;

    LongTermCheckListener(PaySignActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            activity.validDateEdit.setText("长期");
        } else {
            if (activity.validDateEdit.getText().toString().equalsIgnoreCase("长期")) {
                activity.validDateEdit.setText("");
            }
        }
    }
}
