// Stand-in for the Google Mobile Ads SDK's AdListener: a() = loaded (the SDK's obfuscated name).
package com.google.android.gms.ads;

public abstract class AdListener extends a_2 {

	public void onAdFailedToLoad(int errorCode) {
	}
}
