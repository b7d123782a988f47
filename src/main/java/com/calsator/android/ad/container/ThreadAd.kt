/*
 * Holds a decoded thread ad: an optional icon URI and its display effect, title and subtitle, an
 * optional date, an ad-tag flag and tracking URLs.
 */
package com.calsator.android.ad.container

import android.net.Uri
import com.calsator.android.ad.AdIconEffect
import java.util.Date

data class ThreadAd(
    val iconUri: Uri?,
    val iconEffect: AdIconEffect,
    val title: String,
    val subtitle: String,
    val date: Date?,
    val displayAdTag: Boolean,
    val impressionTrackingUrls: List<String>?
)
