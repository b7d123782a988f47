/*
 * Gives the draw container a new results drawable for each call. The drawable is built from the
 * card context, the given percentage and the draw background color resource.
 */
package com.calsator.ui.features.player.profile

import com.calsator.android.R
import com.calsator.ui.core.views.widgets.GameResultsDrawable
import com.calsator.ui.features.player.profile.view.ProfileResultsView

class ProfileResultsCardDrawBackground(private val card: ProfileResultsView) : (Float) -> Unit {

    override fun invoke(percentage: Float) {
        card.containerDraw.background = GameResultsDrawable(card.context, percentage, R.color.profile_results_card_draw_background_color)
    }
}
