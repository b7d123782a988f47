// Stand-in for Play Services Ads (com.google.android.gms.ads.FullScreenContentCallback), which is not served.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
