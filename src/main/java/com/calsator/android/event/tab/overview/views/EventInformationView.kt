/*
 * Contract for overview cards: decide visibility for a possibly null event, then bind it.
 */
package com.calsator.android.event.tab.overview.views

import com.calsator.android.event.FlatEvent

interface EventInformationView {
    fun bindEvent(event: FlatEvent)
    fun shouldBeDisplayedForEvent(event: FlatEvent?): Boolean
}
