/*
 * Builds a fresh interstitial on every call and shows it from onAdLoaded, so the ad appears some
 * time after the call returns. A failed load shows nothing, because only onAdLoaded is overridden.
 */
package com.PrineTro.FotosMaster.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdHelper {

	// loads an interstitial and shows it once it has loaded
	public static void showAd(Activity activity) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
