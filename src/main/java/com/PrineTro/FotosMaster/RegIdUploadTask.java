/*
 * AsyncTask that sends an id the device already holds to the server on its worker thread. The
 * execute arguments and the result are ignored, and success shows only through the flag that
 * RegistrationServer.register sets.
 */
package com.PrineTro.FotosMaster;

import android.content.Context;
import android.os.AsyncTask;

// uploads an id the device already holds; Menu starts it with execute(null, null, null)
class RegIdUploadTask extends AsyncTask<Object, Void, Void> {
	final Menu menu;
	private final Context context;
	private final String regId;

	RegIdUploadTask(Menu menu, Context context, String regId) {
		this.menu = menu;
		this.context = context;
		this.regId = regId;
	}

	@Override
	protected Void doInBackground(Object... params) {
		RegistrationServer.register(context, regId);
		return null;
	}
}
