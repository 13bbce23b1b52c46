/*
 * Ad listener that shows the share screen's interstitial as soon as it loads and ignores load
 * failures.
 */
package com.PrineTro.FotosMaster.activity;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
	final ShareActivity activity;
	
	ShareAdListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}
	
	@Override
	public void onAdLoaded() {
		activity.showAd();
	}

}
