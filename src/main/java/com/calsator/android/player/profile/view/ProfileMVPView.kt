/*
 * An MVP card inside the ProfileView frame. view_profile_mvp is inflated into cardContainer, and
 * an MVP count TextView plus two ImageViews are exposed for callers to fill.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R

class ProfileMVPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProfileView(context, attrs, defStyleAttr) {

    lateinit var tvMvpNumber: TextView
    lateinit var ivAvatar: ImageView
    lateinit var ivAvatarIcon: ImageView

    init {
        val view = View.inflate(context, R.layout.view_profile_mvp, cardContainer)
        initView(view)
    }

    private fun initView(view: View) {
        ivAvatar = view.findViewById(R.id.iv_avatar)
        // The icon field is bound to the iv_star view, whose id does not match the field name.
        ivAvatarIcon = view.findViewById(R.id.iv_star)
        tvMvpNumber = view.findViewById(R.id.tv_mvp_number)
    }
}
