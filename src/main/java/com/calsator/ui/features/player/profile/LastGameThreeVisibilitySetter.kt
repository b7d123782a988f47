/*
 * Shows the third last-game slot for true and calls setInvisible for false, while the card-level
 * setter hides the whole card with setGone.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGameThreeVisibilitySetter(private val card: ProfileLastGamesView) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) card.tvGame3.setVisible() else card.tvGame3.setInvisible()
    }
}
