/*
 * Writes the given text, which may be null, into the results card's game-count view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardGameNumber(private val card: ProfileResultsView) : (String?) -> Unit {

    override fun invoke(number: String?) {
        card.tvGameNumber.text = number
    }
}
