/*
 * Shows or hides the second last-game cell according to the flag.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileLastGamesView

class ProfileLastGamesGame2Visibility(private val card: ProfileLastGamesView) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            card.tvGame2.setVisible()
        } else {
            // This uses the invisible helper, unlike the whole-card visibility setters, which use
            // the gone helper.
            card.tvGame2.setInvisible()
        }
    }
}
