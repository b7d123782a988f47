// Stand-in for Play Services Ads (com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback), which is not served.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
