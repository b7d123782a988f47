/*
 * Writes the given text, which may be null, into the results card's title.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardTitle(private val card: ProfileResultsView) : (String?) -> Unit {

    override fun invoke(title: String?) {
        card.tvCardTitle.text = title
    }
}
