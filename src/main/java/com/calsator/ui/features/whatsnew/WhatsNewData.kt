/*
 * Builds the current what's-new announcement, resolving each item's title and text from string
 * resources, so a valid context is required.
 */
package com.calsator.ui.features.whatsnew

import android.content.Context

fun getCurrentWhatsNew(context: Context) = WhatsNewConfiguration(
    displayUID = "wn-4.16.17",
    targetVersions = listOf("4.16.17"),
    items = mutableListOf(
        WhatsNewItem(context.getString(R.string.whats_new_title_1), context.getString(R.string.whats_new_text_1)),
        WhatsNewItem(context.getString(R.string.whats_new_title_2), context.getString(R.string.whats_new_text_2))
    )
)
