/*
 * Exit button of the promo dialog: it dismisses the dialog and then finishes the hosting activity,
 * so the helper's context must be an Activity.
 */
package com.PrineTro.FotosMaster;

import android.app.Activity;
import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final PromoDialogHelper helper;

    ExitClickListener(PromoDialogHelper helper) {
        this.helper = helper;
    }

    public void onClick(View v) {
        helper.dialog.dismiss();
        ((Activity) helper.context).finish();
}
}
