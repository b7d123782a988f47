/*
 * Holds one what's-new entry's title and body text for display.
 */
package com.calsator.ui.features.whatsnew

data class WhatsNewItem(
    val title: String,
    val text: String,
)
