/*
 * Pairs a section title with a boolean isWeb flag as an immutable value.
 */
package com.calsator.android.data.ws.model

data class CalsaTorFeatureDetailSection(
    val title: String,
    val isWeb: Boolean
)
