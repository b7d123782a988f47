// Stand-in for Play Services Ads (com.google.android.gms.ads.admanager.AdManagerAdRequest), which is not served:
// there is no ad server to send it to.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder extends AdRequest.Builder {
        public Builder addCustomTargeting(String key, String value) { return this; }

        @Override
        public Builder addKeyword(String keyword) { return this; }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(); }
    }
}
