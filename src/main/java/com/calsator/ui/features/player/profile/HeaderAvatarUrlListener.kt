package com.calsator.ui.features.player.profile

import android.widget.ImageView
import com.calsator.domain.models.Profile
import com.calsator.ui.core.utils.displayCircleImageFromURL

/**
 * Return a function that is used as a listener for profile header.
 * @param headerAvatar The avatar imageView.
 * @return A listener that will update the avatar.
 */
fun headerAvatarUrlListener(headerAvatar: ImageView): (Profile) -> Unit = { profile ->
    headerAvatar.apply {
        displayCircleImageFromURL(profile.avatarUrl, profile.fullName)
        // Clearing the listener removes any upload handler left from an earlier player binding, so
        // a URL-only avatar is not clickable.
        setOnClickListener(null)
    }
}
