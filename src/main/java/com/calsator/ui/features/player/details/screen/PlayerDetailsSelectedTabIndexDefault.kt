/*
 * Factory that creates a new int state starting at 0, so the first tab is selected by default.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object PlayerDetailsSelectedTabIndexDefault : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
