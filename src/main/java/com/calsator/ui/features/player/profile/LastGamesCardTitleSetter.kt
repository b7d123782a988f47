/*
 * Writes a possibly null string into the title text view of the last-games card.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGamesCardTitleSetter(private val card: ProfileLastGamesView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        card.tvCardTitle.text = value
    }
}
