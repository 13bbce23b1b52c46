/*
 * Rate button of the promo dialog: it closes the current dialog, then opens this app's own store
 * page through openMarket.
 */
package com.PrineTro.FotosMaster;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final PromoDialogHelper helper;

    RateClickListener(PromoDialogHelper helper) {
        this.helper = helper;
    }

    public void onClick(View v) {
        helper.dialog.dismiss();
        helper.openMarket();
}
}
