/*
 * Dialog button handler that dismisses the dialog and then finishes the given Menu activity.
 */
package com.PrineTro.FotosMaster;

import android.content.DialogInterface;

// the Back key that opened the dialog asked to leave, so Maybe Later leaves
class RateLaterListener implements DialogInterface.OnClickListener {
	final Menu menu;

	RateLaterListener(Menu menu) {
		this.menu = menu;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		menu.finish();
	}
}
