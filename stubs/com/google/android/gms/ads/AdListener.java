// Stand-in for Play Services Ads (com.google.android.gms.ads.AdListener), which is not served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
