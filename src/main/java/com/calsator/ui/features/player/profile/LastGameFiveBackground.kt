/*
 * Sets the fifth last-game slot's background to the drawable that the fragment's
 * getLastGameDrawable returns for the given id, using the card's context.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameFiveBackground(
    private val card: ProfileLastGamesView,
    private val fragment: ProfileFragment,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        card.tvGame5.background = fragment.getLastGameDrawable(card.context, id)
    }
}
