// Stand-in for Play Services Ads (com.google.android.gms.ads.admanager.AdManagerInterstitialAd), which is not served.
// load() serves no ad: the callback gets onAdFailedToLoad (no fill) on the main thread.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        reportNoFill(callback);
    }
}
