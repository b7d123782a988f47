// Stand-in for Play Services Ads (com.google.android.gms.ads.MediaContent), which is not served.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
