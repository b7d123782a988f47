/*
 * Int callback that stores each tab index it receives into the shared selected-tab state through
 * setSelectedTabIndex.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.MutableIntState

internal class PlayerDetailsSelectTabHandler(
    private val selectedTabIndex: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        setSelectedTabIndex(selectedTabIndex, index)
    }
}
