/*
 * Writes the given text, which may be null, into the results card's games-played view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardGamePlayed(private val card: ProfileResultsView) : (String?) -> Unit {

    override fun invoke(text: String?) {
        card.tvGamePlayed.text = text
    }
}
