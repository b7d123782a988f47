/*
 * Holds a type code, a text that defaults to empty, and optional untyped data.
 */
package com.calsator.android.stats.player

class PlayerStatsWrapper(
    val type: Int,
    val text: String = "",
    val data: Any? = null
)
