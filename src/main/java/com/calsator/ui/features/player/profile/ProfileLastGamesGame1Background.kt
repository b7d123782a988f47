/*
 * Sets the first last-game cell's background to a drawable the profile fragment builds from the
 * given color and the card's context.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class ProfileLastGamesGame1Background(private val card: ProfileLastGamesView, private val fragment: ProfileFragment) : (Int) -> Unit {

    override fun invoke(backgroundColor: Int) {
        card.tvGame1.background = fragment.getLastGameDrawable(card.context, backgroundColor)
    }
}
