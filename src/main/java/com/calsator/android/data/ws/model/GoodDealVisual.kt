/*
 * Wraps the URL of a visual, such as a sponsor's logo.
 */
package com.calsator.android.data.ws.model

data class GoodDealVisual(
    val url: String,
)
