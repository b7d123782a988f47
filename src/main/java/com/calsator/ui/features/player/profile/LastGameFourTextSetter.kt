/*
 * Writes a possibly null string into the fourth last-game slot's text.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameFourTextSetter(private val card: ProfileLastGamesView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        card.tvGame4.text = value
    }
}
