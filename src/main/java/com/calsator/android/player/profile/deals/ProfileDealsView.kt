/*
 * Profile card whose whole surface and its discover button both open the deals list through the
 * navigation manager; setUpButtons gives the button a white pill shape.
 */
package com.calsator.android.player.profile.deals

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calsator.android.R
import com.calsator.android.databinding.ViewProfileDealsBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.extensions.color

/**
 * Card shown on the profile that opens the partner deals list when tapped.
 */
class ProfileDealsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewProfileDealsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnClickListener { NavigationManager.goTo(context, Destination.DEALS_LIST) }
        binding.btnDiscover.setOnClickListener { NavigationManager.goTo(context, Destination.DEALS_LIST) }
    }

    fun setUpButtons() {
        binding.btnDiscover.background = GradientDrawable().apply {
            // Half the height rounds the ends fully; for example, a 48px button gets a 24px
            // radius. Before layout the height is 0, so this must run after the button has been
            // measured.
            cornerRadius = binding.btnDiscover.height / 2f
            setColor(context.color(R.color.white))
        }
    }
}
