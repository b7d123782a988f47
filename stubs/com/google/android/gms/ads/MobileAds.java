// Stand-in for Play Services Ads (com.google.android.gms.ads.MobileAds), which is not served: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
