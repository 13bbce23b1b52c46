// Stand-in for the Google Mobile Ads SDK's (obfuscated) ad request; it carries nothing.
package com.google.android.gms.ads;

public class b_2 {
}
