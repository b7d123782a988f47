/*
 * Shows or hides the whole MVP card. Hiding uses the gone helper, unlike the second last-game
 * cell, which uses the invisible helper.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileMVPView

class ProfileMvpCardVisibility(private val card: ProfileMVPView) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            card.setVisible()
        } else {
            card.setGone()
        }
    }
}
