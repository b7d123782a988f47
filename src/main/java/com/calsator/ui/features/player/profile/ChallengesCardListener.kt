package com.calsator.ui.features.player.profile

import com.calsator.data.remote.dtos.responses.SOChallengeParticipantResponse
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileChallengesView

/**
 * Return a function that is used as a listener for challenges card.
 * @param card The challenges card.
 * @return A listener that will update the challenges card.
 */
fun challengesCardListener(card: ProfileChallengesView): (List<SOChallengeParticipantResponse>?) -> Unit = { challenges ->
    if (!challenges.isNullOrEmpty() && challenges.any { it.showStartCard(card.context) || it.userHasStarted() }) {
        // The card shows only when at least one challenge has a start card to show or has been
        // started by the user; a null or empty list hides it.
        card.setVisible()
        card.setUpChallenges(challenges)
    } else {
        card.setGone()
    }
}
