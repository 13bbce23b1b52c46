/*
 * Share button of the promo dialog: it closes the current dialog, then offers this app's store
 * link through the share chooser.
 */
package com.PrineTro.FotosMaster;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final PromoDialogHelper helper;

    ShareClickListener(PromoDialogHelper helper) {
        this.helper = helper;
    }

    public void onClick(View v) {
    helper.dialog.dismiss();
    helper.share();
}
}
