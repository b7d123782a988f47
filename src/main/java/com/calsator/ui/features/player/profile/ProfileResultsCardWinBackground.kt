package com.calsator.ui.features.player.profile

import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.player.profile.view.ProfileResultsView

/**
 * Win segment background, filled in proportion to the given percentage.
 */
class ProfileResultsCardWinBackground(private val card: ProfileResultsView) : (Float) -> Unit {

    override fun invoke(percentage: Float) {
        // 2131099843: color resource used for wins
        card.containerWin.background = GameResultsDrawable(card.context, percentage, 2131099843)
    }
}
