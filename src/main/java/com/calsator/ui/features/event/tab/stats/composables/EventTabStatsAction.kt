/*
 * Holds one stats row's title, subtitle, visibility and completion flags, and click callback.
 */
package com.calsator.ui.features.event.tab.stats.composables

import kotlin.Unit

data class EventTabStatsAction(
    val canUpdate: Boolean,
    val actionRequired: Boolean,
    val title: String,
    val subTitle: String,
    val navigation: () -> Unit
)
