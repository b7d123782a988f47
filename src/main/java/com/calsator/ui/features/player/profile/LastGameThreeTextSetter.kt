/*
 * Writes a possibly null string into the third last-game slot's text view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameThreeTextSetter(private val card: ProfileLastGamesView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        card.tvGame3.text = value
    }
}
