/*
 * Shows or hides the whole results card. Hiding uses the gone helper rather than the invisible
 * one.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardVisibility(private val card: ProfileResultsView) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            card.setVisible()
        } else {
            card.setGone()
        }
    }
}
