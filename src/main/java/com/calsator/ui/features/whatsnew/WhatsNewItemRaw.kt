/*
 * An item's title and text, each a string resource name that unwrap resolves.
 */
package com.calsator.ui.features.whatsnew

data class WhatsNewItemRaw(
    val title: String,
    val text: String
)
