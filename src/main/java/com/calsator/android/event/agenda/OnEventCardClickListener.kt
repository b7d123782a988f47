/*
 * Callbacks that EventAdapter hands to each event row's holder, each receiving the FlatEvent of
 * the card that raised it.
 */
package com.calsator.android.event.agenda

import com.calsator.android.event.FlatEvent

interface OnEventCardClickListener {
    fun onClick(event: FlatEvent)
    fun onPresentClick(event: FlatEvent)
    fun onAbsentClick(event: FlatEvent)
    fun onPresentSelectedClick(event: FlatEvent)
    fun onAbsentSelectedClick(event: FlatEvent)
    fun onPlayersInviteClick(event: FlatEvent)
}
