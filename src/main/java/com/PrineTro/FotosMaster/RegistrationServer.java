/*
 * Static helpers that POST the push id to the register or unregister URL and set GCMRegistrar's
 * registered-on-server flag only when the server confirms with a 200. A failed call leaves the
 * flag as it was, so isRegisteredOnServer keeps the last confirmed state. Every call blocks on the
 * network for up to the five-second timeouts.
 */
package com.PrineTro.FotosMaster;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// tells the app's server about this device's push id
final class RegistrationServer {

	static String registerUrl = "http://promo.example/api/register.php";
	static String unregisterUrl = "http://promo.example/api/unregister.php";

	static void register(Context context, String regId) {
		if (post(registerUrl, regId)) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
	}

	static void unregister(Context context, String regId) {
		if (post(unregisterUrl, regId)) {
			GCMRegistrar.setRegisteredOnServer(context, false);
		}
	}

	// true when the server answered 200
	private static boolean post(String url, String regId) {
		try {
			// Form-encoded as UTF-8, so the id "a b" is sent as regId=a+b.
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Fixed-length mode sends the known body size as Content-Length instead of chunking
			// the body.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// getResponseCode returns error statuses such as 404 instead of throwing, so they are
			// logged and reported false here rather than in the catch.
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e("RegistrationServer", "Server answered " + status + " for " + url);
				return false;
			}
			return true;
		} catch (Exception e) {
			Log.e("RegistrationServer", "Cannot reach " + url, e);
			return false;
		}
	}
}
