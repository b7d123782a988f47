/*
 * Rating item for the voting settings list, carrying a title and permission configuration,
 * registered as item type 4.
 */
package com.calsator.ui.features.event.voting

import com.calsator.data.remote.dtos.responses.EventPermissionConfiguration

data class EventVotingSettingsRatingContainer(val title: String, val parameters: EventPermissionConfiguration) : EventVotingSettingsContainer() {
    init {
        setItemType(4)
    }
}
