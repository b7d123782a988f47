// Stand-in for Play Services Ads (com.google.android.gms.ads.formats.NativeCustomTemplateAd, the older custom format),
// which is not served: never loaded here.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeCustomTemplateAd {
    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    void performClick(String assetName);

    void recordImpression();
}
