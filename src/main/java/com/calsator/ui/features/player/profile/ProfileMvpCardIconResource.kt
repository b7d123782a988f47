/*
 * Shows the drawable resource with the given id as the MVP card's avatar icon.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileMVPView

class ProfileMvpCardIconResource(private val card: ProfileMVPView) : (Int) -> Unit {

    override fun invoke(iconId: Int) {
        card.ivAvatarIcon.setImageResource(iconId)
    }
}
