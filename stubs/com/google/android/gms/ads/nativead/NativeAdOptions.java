// Stand-in for Play Services Ads (com.google.android.gms.ads.nativead.NativeAdOptions), which is not served: no ad loads here.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;

    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) { return this; }

        public Builder setAdChoicesPlacement(int placement) { return this; }

        public Builder setMediaAspectRatio(int ratio) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
