/*
 * Forwards a user action to the interstitial helper; the context must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.PrineTro.FotosMaster.helper;

import android.app.Activity;
import android.content.Context;

/**
 * The ad hook for a user action; the context is the activity the action happened in.
 */
public class AdHelper {

	public static void onUserAction(Context context) {
		com.PrineTro.FotosMaster.ads.AdHelper.showAd((Activity) context);
	}
}
