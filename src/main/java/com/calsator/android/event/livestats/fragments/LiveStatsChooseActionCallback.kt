/*
 * Lets an action picker report the action the user chose or that the picker was dismissed.
 */
package com.calsator.android.event.livestats.fragments

import com.calsator.android.data.ws.model.LiveStatsAction

interface LiveStatsChooseActionCallback {

    fun didSelectAction(action: LiveStatsAction)
    fun onDismiss()
}
