/*
 * Receives the action picked in a live-stats chooser, or its dismissal.
 */
package com.calsator.android.core.event.livestats.fragments

import com.calsator.android.ws.model.LiveStatsAction

interface LiveStatsChooseActionCallback {
    fun didSelectAction(action: LiveStatsAction)
    fun onDismiss()
}
