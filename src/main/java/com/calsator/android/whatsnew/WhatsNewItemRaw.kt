/*
 * One What's New entry as parsed, with its title and text given as string resource names.
 */
package com.calsator.android.whatsnew

data class WhatsNewItemRaw(
        val title: String,
        val text: String)
