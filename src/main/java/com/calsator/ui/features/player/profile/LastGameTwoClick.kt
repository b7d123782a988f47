/*
 * Makes a tap on the second last-game slot mark the event with the given id as current, then open
 * the event screen.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameTwoClick(
    private val card: ProfileLastGamesView,
    private val fragment: ProfileFragment,
) : (Int?) -> Unit {
    override fun invoke(id: Int?) {
        // Each call replaces any earlier listener on tvGame2, and the new listener keeps the id
        // passed to this call.
        card.tvGame2.setOnClickListener {
            fragment.eventRepository.setCurrentEventById(id!!)
            // Navigation is posted to the UI thread only while the fragment has an activity, but
            // the current event is set either way.
            fragment.activity?.runOnUiThread {
                NavigationManager.startEventActivity()
            }
        }
    }
}
