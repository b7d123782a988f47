/*
 * Gives the win container a new results drawable for each call. The drawable is built from the
 * card context, the given percentage and the win background color resource.
 */
package com.calsator.ui.features.player.profile

import com.calsator.android.R
import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardWinBackground(private val card: ProfileResultsView) : (Float) -> Unit {

    override fun invoke(percentage: Float) {
        card.containerWin.background = GameResultsDrawable(card.context, percentage, R.color.profile_results_card_win_background_color)
    }
}
