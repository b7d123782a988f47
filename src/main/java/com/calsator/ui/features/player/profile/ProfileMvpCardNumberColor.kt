/*
 * Passes the given int to the resource-based text-color helper for the MVP number view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setTextColorRes
import com.calsator.ui.features.player.profile.view.ProfileMVPView

class ProfileMvpCardNumberColor(private val card: ProfileMVPView): (Int) -> Unit {

    override fun invoke(color: Int) {
        card.tvMvpNumber.setTextColorRes(color)
    }
}
