package com.calsator.ui.features.player.profile

import android.widget.ImageView
import android.widget.Toast
import com.calsator.R
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.utils.displayCircleImageFromPlayer
import com.calsator.ui.features.player.profile.view.ProfileMVPView

/**
 * Return a function that is used as a listener for profile header.
 * @param headerAvatar The avatar imageView.
 * @param mvpCard The grade mvp avatar.
 * @param fragment The profile fragment.
 * @return A listener that will update the avatar.
 */
fun headerAvatarListener(
    headerAvatar: ImageView,
    mvpCard: ProfileMVPView,
    fragment: ProfileFragment
): (Player) -> Unit = { player ->
    headerAvatar.apply {
        displayCircleImageFromPlayer(player)
        setOnClickListener {
            // Permission is checked on the player captured at bind time; a later player value
            // rebinds the listener with fresh data.
            if (player.canUploadAvatar()) {
                fragment.showPictureUpdateChoices()
            } else {
                toastOnUIThread(R.string.not_authorized, Toast.LENGTH_LONG)
            }
        }
        // The MVP card avatar is kept in step with the header avatar for the same player.
        mvpCard.ivAvatar.displayCircleImageFromPlayer(player)
    }
}
