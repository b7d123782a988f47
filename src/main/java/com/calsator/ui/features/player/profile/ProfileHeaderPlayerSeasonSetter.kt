/*
 * Puts a possibly null string into the season TextView given at construction.
 */
package com.calsator.ui.features.player.profile

import android.widget.TextView

class ProfileHeaderPlayerSeasonSetter(private val tvPlayerSeason: TextView) : (String?) -> Unit {
    override fun invoke(value: String?) {
        tvPlayerSeason.text = value
    }
}
