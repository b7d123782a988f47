/*
 * Makes a tap on the first last-game cell open that event.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class ProfileLastGamesGame1Click(private val card: ProfileLastGamesView, private val fragment: ProfileFragment) : (Int) -> Unit {

    override fun invoke(eventId: Int) {
        card.tvGame1.setOnClickListener {
            // The event id goes to the repository before navigating.
            fragment.eventRepository.setCurrentEventById(eventId)
            // If the fragment has no activity, the screen is not started but the event stays set.
            fragment.activity?.runOnUiThread { NavigationManager.startEventActivity() }
        }
    }
}
