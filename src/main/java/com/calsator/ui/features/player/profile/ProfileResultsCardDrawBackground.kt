package com.calsator.ui.features.player.profile

import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.player.profile.view.ProfileResultsView

/**
 * Draw segment background, filled in proportion to the given percentage.
 */
class ProfileResultsCardDrawBackground(private val card: ProfileResultsView) : (Float) -> Unit {

    override fun invoke(percentage: Float) {
        // 2131099842: color resource used for draws
        card.containerDraw.background = GameResultsDrawable(card.context, percentage, 2131099842)
    }
}
