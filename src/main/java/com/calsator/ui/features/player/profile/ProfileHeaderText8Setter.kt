/*
 * Looks up tvProfilePlayerText8 under root on every call, not once at construction, and sets its
 * text to the given string.
 */
package com.calsator.ui.features.player.profile

import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ProfileHeaderText8Setter(private val root: View) : (String?) -> Unit {
    override fun invoke(value: String?) {
        root.findViewById<TextView>(R.id.tvProfilePlayerText8).text = value
    }
}
