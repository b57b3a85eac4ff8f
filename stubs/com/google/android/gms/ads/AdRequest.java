// Stand-in for the Google Mobile Ads SDK's ad request, which is not served here: it holds nothing.
package com.google.android.gms.ads;

public class AdRequest {
}
