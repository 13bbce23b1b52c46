/*
 * Dialog button handler that cancels the dialog, firing any cancel listener, whichever button id
 * was pressed.
 */
package com.PrineTro.FotosMaster.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
	
	DialogDismissListener(MainActivity activity){
		this.activity = activity;
	}

	 public void onClick(DialogInterface dialog, int id) {
         dialog.cancel();
     }
}
