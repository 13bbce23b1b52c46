/*
 * Dialog button handler that shows the second ad and then finishes the main activity, whichever
 * button was pressed.
 */
package com.PrineTro.FotosMaster.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
	
	ExitConfirmListener(MainActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int id) {
        activity.showSecondAd();
		activity.finish();
    }
}
