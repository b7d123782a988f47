/*
 * Holds a resolved What's New setup whose item texts are ready to display.
 */
package com.calsator.android.whatsnew

data class WhatsNewConfiguration(
        val displayUID: String,
        val targetVersions: List<String>,
        val items: List<WhatsNewItem>)
