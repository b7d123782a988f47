/*
 * Lets the edit-action overlay report a deleted timeline action or a dismissal.
 */
package com.calsator.android.event.livestats.fragments

import com.calsator.android.data.ws.model.LiveStatsTimeLineAction

interface LiveStatsEditActionCallback {
    fun didDeleteAction(action: LiveStatsTimeLineAction)
    fun onDismiss()
}
