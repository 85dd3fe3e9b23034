/*
 * Click handler that passes every click to the static BaseActivity.handleClick with the activity
 * it was built with, and ignores the clicked view.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;
    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        BaseActivity.handleClick(activity);
    }

}
