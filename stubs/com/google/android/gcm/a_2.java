// Stand-in for the GCM client library's (obfuscated) GCMBaseIntentService: hands registration and
// message intents to the app's subclass.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a_2 extends IntentService {

	public a_2(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			if (registrationId != null) {
				b.store(context, registrationId);
				a(context, registrationId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldId = b.e(context);
				b.store(context, "");
				b(context, oldId);
			} else if (intent.getStringExtra("error") != null) {
				c(context, intent.getStringExtra("error"));
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(context, intent);
		}
	}

	/** A push message arrived. */
	protected abstract void a(Context context, Intent intent);

	/** The device was registered with this id. */
	protected abstract void a(Context context, String registrationId);

	/** The device was unregistered; the id it had. */
	protected abstract void b(Context context, String registrationId);

	/** Registration failed. */
	protected abstract void c(Context context, String errorId);

	/** A recoverable error; true = retry. */
	protected boolean d(Context context, String errorId) {
		return true;
	}
}
