/*
 * Writes the given text, which may be null, into the defeat number view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardDefeatNumber(private val card: ProfileResultsView) : (String?) -> Unit {

    override fun invoke(number: String?) {
        card.tvDefeatNumber.text = number
    }
}
