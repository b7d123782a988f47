/*
 * Writes the given text, which may be null, into the defeat label view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardDefeatText(private val card: ProfileResultsView) : (String?) -> Unit {

    override fun invoke(text: String?) {
        card.tvDefeatText.text = text
    }
}
