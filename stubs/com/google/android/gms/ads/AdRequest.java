// Stand-in for Play Services Ads (com.google.android.gms.ads.AdRequest), which is not served: there is no ad server to send it to.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public Builder addKeyword(String keyword) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
