/*
 * Header row carrying a season category, tagged TYPE_HEADER so the adapter inflates the header
 * layout.
 */
package com.calsator.android.event.voting

import com.calsator.android.data.ws.model.SeasonCategory

data class EventVotingSettingsHeaderContainer(val category: SeasonCategory) : EventVotingSettingsContainer() {

    init {
        itemType = EventVotingSettingsAdapter.TYPE_HEADER
    }
}
