/*
 * Renders a dismissible referral card that inflates its own layout, hides itself via
 * ReferralManager when the close icon is tapped and opens the referral screen when any other part
 * is tapped. The pill shape of the referral button is applied separately through setUpButtons,
 * which must be called after layout.
 */
package com.calsator.ui.features.player.profile.referral

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calsator.android.R
import com.calsator.data.repositories.managers.ReferralManager
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager

class ProfileReferralView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var btnReferral: TextView

    init {
        // Inflating with this as root returns this FrameLayout, so view and the click target below
        // are the whole card.
        val view: View = inflate(context, R.layout.profile_referral_card_view, this)

        btnReferral = view.findViewById(R.id.btn_profile_referral)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            ReferralManager.closeReferralCard(it.context)
        }

        view.setOnClickListener {
            NavigationManager.goTo(Destination.REFERRAL)
        }
    }

    /**
     * Call only once the button has been measured: the radius is half its height, so a 96 px
     * button gets 48 px, while a height of 0 before layout gives square corners.
     */
    fun setUpButtons() {
        val background = GradientDrawable()
        background.cornerRadius = btnReferral.height / 2f
        background.setColor(context.color(R.color.colorSecondary))
        btnReferral.background = background
    }
}
