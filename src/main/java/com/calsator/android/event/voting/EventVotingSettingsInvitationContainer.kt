/*
 * Invitation row wrapping registration parameters, tagged TYPE_INVITE so the adapter binds it to
 * an invitation holder.
 */
package com.calsator.android.event.voting

import com.calsator.android.data.ws.response.RegistrationParameter

data class EventVotingSettingsInvitationContainer(val parameters: RegistrationParameter) : EventVotingSettingsContainer() {

    init {
        itemType = EventVotingSettingsAdapter.TYPE_INVITE
    }
}
