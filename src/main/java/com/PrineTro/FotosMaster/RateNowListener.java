/*
 * Dialog button handler that only calls Menu.rateApp; it neither dismisses the dialog itself nor
 * finishes the activity.
 */
package com.PrineTro.FotosMaster;

import android.content.DialogInterface;

class RateNowListener implements DialogInterface.OnClickListener {
	final Menu menu;

	RateNowListener(Menu menu) {
		this.menu = menu;
	}

	public void onClick(DialogInterface dialog, int which) {
		menu.rateApp();
	}
}
