/*
 * Shows or hides the whole last-games card for true or false, hiding it with setGone, whereas the
 * slot setters use setInvisible.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class LastGamesCardVisibilitySetter(private val card: ProfileLastGamesView) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) card.setVisible() else card.setGone()
    }
}
