// Stand-in for the GCM client library's GCMRegistrar. Registering makes a local id
// and hands it to the app's GCMIntentService as a registration intent; state is kept in the
// "gcm" SharedPreferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	static void store(Context context, String registrationId) {
		prefs(context).edit().putString("regId", registrationId).commit();
	}

	/** The stored registration id, or "". */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	/** Registers: a new id is delivered to the app's GCMIntentService. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		// The id is made locally and delivered at once, unlike the library, which asks Google's
		// servers and waits for their reply.
		intent.putExtra("registration_id", "local-" + UUID.randomUUID());
		context.startService(intent);
	}

	/** Releases what registering set up; this stand-in sets up nothing. */
	public static void onDestroy(Context context) {
	}

	/** Whether the id is registered on the app's server. */
	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	/** Sets whether the id is registered on the app's server. */
	public static void setRegisteredOnServer(Context context, boolean onServer) {
		prefs(context).edit().putBoolean("onServer", onServer).commit();
	}
}
