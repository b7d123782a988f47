/*
 * Events the edit-action fragment reports: delete this action, or dismiss.
 */
package com.calsator.android.core.event.livestats.fragments

import com.calsator.android.ws.model.LiveStatsTimeLineAction

interface LiveStatsEditActionCallback {
    fun didDeleteAction(action: LiveStatsTimeLineAction)
    fun onDismiss()
}
