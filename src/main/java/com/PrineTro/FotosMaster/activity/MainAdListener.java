/*
 * Ad listener that calls showFirstAd on the main activity as soon as an ad has loaded and ignores
 * load failures.
 */
package com.PrineTro.FotosMaster.activity;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

	final MainActivity activity;
	
	MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}

	@Override
	public void onAdLoaded() {
		activity.showFirstAd();
	}

}
