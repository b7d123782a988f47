// Stand-in for Play Services Ads (com.google.android.gms.ads.AdLoadCallback), which is not served.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
