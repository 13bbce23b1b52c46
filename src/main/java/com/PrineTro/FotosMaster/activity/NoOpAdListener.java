/*
 * Ad listener whose load-success and load-failure callbacks both do nothing, so it never shows an
 * ad itself.
 */
package com.PrineTro.FotosMaster.activity;

import com.google.android.gms.ads.AdListener;

class NoOpAdListener extends AdListener {

	final MainActivity activity;
	
	NoOpAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdLoaded() {
	}

}
