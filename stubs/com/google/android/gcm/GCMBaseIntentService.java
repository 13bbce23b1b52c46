// Stand-in for the GCM client library's GCMBaseIntentService: hands registration and
// message intents to the app's subclass.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	public GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			if (registrationId != null) {
				GCMRegistrar.store(context, registrationId);
				onRegistered(context, registrationId);
			} else if (intent.getStringExtra("unregistered") != null) {
				String oldId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.store(context, "");
				onUnregistered(context, oldId);
			} else if (intent.getStringExtra("error") != null) {
				onError(context, intent.getStringExtra("error"));
			}
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			onMessage(context, intent);
		}
	}

	/** A push message arrived. */
	protected abstract void onMessage(Context context, Intent intent);

	/** The device was registered with this id. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** The device was unregistered; the id it had. */
	protected abstract void onUnregistered(Context context, String registrationId);

	/** Registration failed. */
	protected abstract void onError(Context context, String errorId);

	/** A recoverable error; true = retry. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
