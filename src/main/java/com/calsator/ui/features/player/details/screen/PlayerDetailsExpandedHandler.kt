/*
 * Boolean callback that writes each value it receives into the given expanded state through
 * setExpanded.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableState

internal class PlayerDetailsExpandedHandler(
    private val expanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        setExpanded(expanded, value)
    }
}
