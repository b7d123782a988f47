package com.calsator.ui.features.player.profile

import android.widget.TextView

/**
 * Return a function that is used as a listener for profile header.
 * @param tvPlayerRole The textView with player role.
 * @return A listener that will update the role player.
 */
fun headerRoleListener(tvPlayerRole: TextView): (String) -> Unit = { role ->
    tvPlayerRole.text = role
}
