// Stand-in for the Google Mobile Ads SDK's (obfuscated) interstitial ad. Loading always succeeds:
// "loaded" is posted to the listener on the main thread; showing displays nothing, serves no ad
// and uses the loaded ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {

	private a_2 listener;
	private boolean loaded;

	public f(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.a();
			}
		});
	}

	public boolean a() {
		return loaded;
	}

	public void b() {
		loaded = false;
	}
}
