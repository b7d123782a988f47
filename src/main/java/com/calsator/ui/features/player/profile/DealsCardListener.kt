package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileDealsCarouselView

/**
 * Return a function that is used as a listener for deals card.
 * @param card The deals card.
 * @return A listener that will update the deals card.
 */
fun dealsCardListener(card: ProfileDealsCarouselView): (Boolean) -> Unit = { showDeals ->
    if (showDeals) card.setVisible() else card.setGone()
}
