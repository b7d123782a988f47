/*
 * Writes a possibly null string into the first last-game slot's text.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameOneTextSetter(private val card: ProfileLastGamesView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        card.tvGame1.text = value
    }
}
