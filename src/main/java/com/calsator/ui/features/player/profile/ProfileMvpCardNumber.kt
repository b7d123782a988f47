/*
 * Writes the given text, which may be null, into the MVP number view.
 */
package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileMVPView

class ProfileMvpCardNumber(private val card: ProfileMVPView): (String?) -> Unit {

    override fun invoke(number: String?) {
        card.tvMvpNumber.text = number
    }
}
