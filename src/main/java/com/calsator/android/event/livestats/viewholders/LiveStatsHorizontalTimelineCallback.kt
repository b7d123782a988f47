/*
 * Timeline row callback: title taps call onClick, action taps call onActionClick.
 */
package com.calsator.android.event.livestats.viewholders

import com.calsator.android.data.ws.model.LiveStatsTimeLineAction

interface LiveStatsHorizontalTimelineCallback {
    fun onClick()
    fun onActionClick(action: LiveStatsTimeLineAction)
}
