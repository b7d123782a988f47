/*
 * Receives clicks from the horizontal timeline row: one action, or the title.
 */
package com.calsator.android.core.event.livestats.viewholders

import com.calsator.android.ws.model.LiveStatsTimeLineAction

interface LiveStatsHorizontalTimelineCallback {
    fun onActionClick(action: LiveStatsTimeLineAction)
    fun onClick()
}
