/*
 * Holds one event MVP ad's logo, background, text color and optional tracking URLs.
 */
package com.calsator.android.ad.container

import android.graphics.drawable.Drawable

data class EventMVPAd(
    val logo: Drawable,
    val backgroundImage: Drawable,
    val foregroundColor: String,
    val impressionTrackingUrls: List<String>?
)
