package com.calsator.ui.features.player.profile

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.views.navigation.NavigationManager

/**
 * Return a function that is used as a listener for profile header.
 * @param tvAvailability The availability text view.
 * @return A listener that will update the availability text view.
 */
fun headerAvailabilityListener(tvAvailability: TextView): (Boolean) -> Unit = { isAvailable ->
    val colorText = if (isAvailable) R.string.profile_panel_status_available else R.string.profile_panel_status_unavailable
    val colorRes = if (isAvailable) R.color.availability_green else R.color.availability_red
    val drawable = GradientDrawable()
    drawable.setColor(tvAvailability.context.color(colorRes))
    drawable.cornerRadius = convertDPtoPx(21, tvAvailability.context.resources.displayMetrics) / 2f
    tvAvailability.background = drawable
    tvAvailability.setText(colorText)
    tvAvailability.setOnClickListener {
        // The click reads the team's own profile id when tapped rather than when bound; with no
        // team, member or profile id, tapping does nothing.
        UserDataManager.team?.me?.profileId?.let {
            NavigationManager.startUnavailabilitiesActivity(it)
        }
    }
}
