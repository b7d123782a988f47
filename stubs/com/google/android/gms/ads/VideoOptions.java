// Stand-in for Play Services Ads (com.google.android.gms.ads.VideoOptions), which is not served: no video plays here.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) { return this; }

        public Builder setCustomControlsRequested(boolean customControlsRequested) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
