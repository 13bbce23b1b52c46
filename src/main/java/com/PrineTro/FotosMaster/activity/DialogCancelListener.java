/*
 * Calls cancel(true) on the given AsyncTask, which may interrupt its worker thread, when the
 * dialog this listener is attached to is cancelled.
 */
package com.PrineTro.FotosMaster.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;
	AsyncTask task;
    public DialogCancelListener(BaseActivity act, AsyncTask task){
    	this.activity = act;
    	this.task = task;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
