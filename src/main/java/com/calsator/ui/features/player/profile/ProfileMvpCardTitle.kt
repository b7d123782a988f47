/*
 * Writes the given text, which may be null, into the MVP card's title.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileMVPView

class ProfileMvpCardTitle(private val card: ProfileMVPView): (String?) -> Unit {

    override fun invoke(title: String?) {
        card.tvCardTitle.text = title
    }
}
