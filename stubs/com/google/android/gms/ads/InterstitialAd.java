// Stand-in for the Google Mobile Ads SDK's InterstitialAd: the named API over the stand-in f.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends f {

	public InterstitialAd(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		a(adUnitId);
	}

	public void setAdListener(AdListener listener) {
		a(listener);
	}

	public void loadAd(AdRequest request) {
		a(request);
	}

	public boolean isLoaded() {
		return a();
	}

	public void show() {
		b();
	}
}
