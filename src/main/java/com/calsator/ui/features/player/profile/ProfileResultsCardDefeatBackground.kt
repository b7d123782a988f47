package com.calsator.ui.features.player.profile

import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.player.profile.view.ProfileResultsView

/**
 * Defeat segment background, filled in proportion to the given percentage.
 */
class ProfileResultsCardDefeatBackground(private val card: ProfileResultsView) : (Float) -> Unit {

    override fun invoke(percentage: Float) {
        // 2131099841: color resource used for defeats
        card.containerDefeat.background = GameResultsDrawable(card.context, percentage, 2131099841)
    }
}
