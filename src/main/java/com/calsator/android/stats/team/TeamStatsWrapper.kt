/*
 * One stats row: a view type, an optional title resource and an untyped payload that each holder
 * type-checks.
 */
package com.calsator.android.stats.team

class TeamStatsWrapper(
        val type: Int,
        val title: String = "",
        val stringRes: Int? = null,
        val data: Any? = null
)
