/*
 * Holds what an event sheet ad shows: an icon and its effect, three texts, and optional tracking
 * URLs.
 */
package com.calsator.android.ad.container

import android.net.Uri
import com.calsator.android.ad.AdIconEffect

data class EventSheetAd(
    val iconUri: Uri?,
    val iconEffect: AdIconEffect,
    val title: String,
    val subtitle: String,
    val cta: String,
    val impressionTrackingUrls: List<String>?
)
