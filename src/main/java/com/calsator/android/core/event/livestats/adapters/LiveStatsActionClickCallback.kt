/*
 * Declares the single hook through which a tapped live-stats timeline action is reported.
 */
package com.calsator.android.core.event.livestats.adapters

import com.calsator.android.ws.model.LiveStatsTimeLineAction

interface LiveStatsActionClickCallback {
    fun didClick(action: LiveStatsTimeLineAction)
}
