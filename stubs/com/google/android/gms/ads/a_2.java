// Stand-in for the Google Mobile Ads SDK's (obfuscated) ad listener: a() = loaded, a(int) = failed.
package com.google.android.gms.ads;

public abstract class a_2 {

	public void a() {
	}

	public void a(int errorCode) {
	}
}
