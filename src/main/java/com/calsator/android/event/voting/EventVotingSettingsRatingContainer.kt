/*
 * Holds a rating option's title and permission configuration, and tags itself with the adapter's
 * rating item type on creation.
 */
package com.calsator.android.event.voting

import com.calsator.android.data.ws.response.EventPermissionConfiguration

data class EventVotingSettingsRatingContainer(
    val title: String,
    val parameters: EventPermissionConfiguration
) : EventVotingSettingsContainer() {

    init {
        // Rating item type
        itemType = EventVotingSettingsAdapter.TYPE_RATING
    }
}
