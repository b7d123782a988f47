/*
 * Shows an avatar, an avatar icon and an MVP count in a card. Its layout goes into ProfileView's
 * cardContainer, and callers fill the exposed views directly.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ProfileMVPView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProfileView(context, attrs, defStyleAttr) {

    lateinit var ivAvatar: ImageView
    lateinit var ivAvatarIcon: ImageView
    lateinit var tvMvpNumber: TextView

    init {
        val view = inflate(context, R.layout.profile_mvpcard_layout, cardContainer)
        initView(view)
    }


    private fun initView(view: View) {
        // The avatar field is bound to the view with id ivProfile.
        ivAvatar = view.findViewById(R.id.ivProfile)
        ivAvatarIcon = view.findViewById(R.id.ivAvatarIcon)
        tvMvpNumber = view.findViewById(R.id.tvMVPNumber)
    }
}
