package com.calsator.ui.features.player.profile

import android.view.View
import android.widget.TextView
import com.calsator.android.R

/**
 * Return a function that is used as a listener for profile header.
 * @param root The header root view.
 * @return A listener that will update the name.
 */
fun headerNameListener(root: View): (String) -> Unit = { fullName ->
    root.findViewById<TextView>(R.id.iv_player_name).text = fullName
}
