/*
 * Ad listener for the menu's interstitial. Both callbacks are empty, so load results are ignored
 * and showInterstitial checks isLoaded instead.
 */
package com.PrineTro.FotosMaster;

import com.google.android.gms.ads.AdListener;

class MenuAdListener extends AdListener {
    final Menu menu;

    MenuAdListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
