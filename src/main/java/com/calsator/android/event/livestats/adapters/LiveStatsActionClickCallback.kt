/*
 * Defines the listener that is called with a timeline action once it is clicked.
 */
package com.calsator.android.event.livestats.adapters

import com.calsator.android.data.ws.model.LiveStatsTimeLineAction

interface LiveStatsActionClickCallback {
	fun didClick(action: LiveStatsTimeLineAction)
}
