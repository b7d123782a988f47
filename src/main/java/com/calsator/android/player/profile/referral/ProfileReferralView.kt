/*
 * Renders a tappable referral card inside a FrameLayout: tapping anywhere on the card opens the
 * referral destination, while its close icon asks ReferralManager to close the card instead.
 */
package com.calsator.android.player.profile.referral

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.ReferralManager
import com.calsator.android.utils.extensions.color

class ProfileReferralView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val btnReferral: TextView

    init {
        val root = View.inflate(context, R.layout.view_profile_referral, this)
        btnReferral = root.findViewById(R.id.btn_referral)
        root.apply {
            findViewById<ImageView>(R.id.btn_close).setOnClickListener {
                ReferralManager.closeReferralCard(it.context)
            }
            this@ProfileReferralView.setOnClickListener {
                NavigationManager.goTo(context, Destination.REFERRAL)
            }
        }
    }

    /**
     * Rounds the referral button into a white pill by using half its height as the corner radius,
     * e.g. a 96px tall button gets a 48px radius; it must run after layout, because height is 0
     * before measuring and the corners would then stay square.
     */
    fun setUpButtons() {
        val radius = btnReferral.height / 2f
        val shape = GradientDrawable().apply {
            setCornerRadius(radius)
            setColor(context.color(R.color.white))
        }
        btnReferral.background = shape
    }

}
