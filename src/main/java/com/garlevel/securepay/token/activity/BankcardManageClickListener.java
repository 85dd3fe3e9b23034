/*
 * Click handler that closes the activity's card dialog. If the card selector holds a chosen card,
 * it then hands that card to the activity's selection handler.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.ViewUtils;

class BankcardManageClickListener implements View.OnClickListener {
    final BankcardManageActivity activity;

    BankcardManageClickListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.dismiss(activity.cardDialog);
        // When no card is chosen, the click only closes the dialog.
        if (activity.cardSelector.selectedCard != null) {
            activity.handleCardSelection(activity.cardSelector.selectedCard);
        }
    }
}
