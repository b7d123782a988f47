package com.calsator.ui.features.player.profile

import com.calsator.R
import com.calsator.ui.core.broadcasts.DealsCallback
import com.calsator.ui.features.player.profile.view.ProfileDealsCarouselView

/**
 * A callback for the profile fragment to update deals visibility.
 */
class ProfileDealsCallback(private val fragment: ProfileFragment): DealsCallback {
    /**
     * Trigger deals update and resize the deals carousel.
     */
    override fun didUpdateDealsVisibility() {
        // The view model refreshes the carousel data first; the view lookup is null-safe, so
        // nothing is resized once the fragment's view is gone.
        fragment.viewModel.setUpCarrousel()
        fragment.view?.findViewById<ProfileDealsCarouselView>(R.id.deals_carousel_view)?.setUpViewSizes()
    }
}
