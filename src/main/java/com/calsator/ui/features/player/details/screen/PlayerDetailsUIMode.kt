/*
 * The screen is either Loading or Loaded, and Loaded is Idle, Editing or Saving.
 */
package com.calsator.ui.features.player.details.screen

sealed interface PlayerDetailsUIMode {

    data object Loading : PlayerDetailsUIMode

    enum class Loaded : PlayerDetailsUIMode {
        Idle,
        Editing,
        Saving,
    }
}
