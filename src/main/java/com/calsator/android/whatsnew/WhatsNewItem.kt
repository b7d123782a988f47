/*
 * One What's New entry, with a title and text ready to display.
 */
package com.calsator.android.whatsnew

data class WhatsNewItem(
        val title: String,
        val text: String)
