/*
 * Callbacks for taps on an event card: the card, the present and absent buttons in plain and
 * selected states, and player invites.
 */
package com.calsator.android.core

import com.calsator.android.model.FlatEvent

interface OnEventCardClickListener {
    fun onClick(event: FlatEvent)
    fun onPresentClick(event: FlatEvent)
    fun onPresentSelectedClick(event: FlatEvent)
    fun onAbsentClick(event: FlatEvent)
    fun onAbsentSelectedClick(event: FlatEvent)
    fun onPlayersInviteClick(event: FlatEvent)
}
