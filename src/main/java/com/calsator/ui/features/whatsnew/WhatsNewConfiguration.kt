/*
 * Holds one what's-new announcement: an id, target versions and items.
 */
package com.calsator.ui.features.whatsnew

data class WhatsNewConfiguration (
    val displayUID: String,
    val targetVersions: List<String>,
    val items: List<WhatsNewItem>
)
