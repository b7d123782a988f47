/*
 * Writes the given text, which may be null, into the second last-game cell.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class ProfileLastGamesGame2Text(private val card: ProfileLastGamesView) : (String?) -> Unit {

    override fun invoke(text: String?) {
        card.tvGame2.text = text
    }
}
