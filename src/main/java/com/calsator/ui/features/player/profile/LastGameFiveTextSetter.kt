/*
 * Writes a possibly null string into the fifth last-game slot's text.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameFiveTextSetter(private val card: ProfileLastGamesView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        card.tvGame5.text = value
    }
}
