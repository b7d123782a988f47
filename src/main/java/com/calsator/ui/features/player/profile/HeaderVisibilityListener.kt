package com.calsator.ui.features.player.profile

import android.view.View
import android.widget.TextView
import com.calsator.R
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible

/**
 * Return a function that is used as a listener for profile header.
 * @param root The header root view.
 * @param tvPlayerRole The textView with player role.
 * @param tvPlayerSeason The textView with player season.
 * @param tvAvailability The textView with player availability.
 * @return A listener that will update the visibility of role, season, availability and role divider.
 */
fun headerVisibilityListener(
    root: View,
    tvPlayerRole: TextView,
    tvPlayerSeason: TextView,
    tvAvailability: TextView,
): (Boolean) -> Unit = { visible ->
    val viewRoleDivider = root.findViewById<View>(R.id.view_role_divider)
    if (visible) {
        // Role, season, availability and the role divider always change together; showing only
        // some of them would leave the divider without its neighbours.
        tvPlayerRole.setVisible()
        tvPlayerSeason.setVisible()
        tvAvailability.setVisible()
        viewRoleDivider.setVisible()
    } else {
        tvPlayerRole.setGone()
        tvPlayerSeason.setGone()
        tvAvailability.setGone()
        viewRoleDivider.setGone()
    }
}
