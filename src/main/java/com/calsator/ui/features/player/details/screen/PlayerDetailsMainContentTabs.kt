/*
 * Provides the content lambda for an animated tab switcher. For each tab index it is given, it
 * renders TabContent with that index as the selected tab. It forwards the UI state, intent
 * handler, per-tab scroll states, sheet and scaffold managers and the three file pickers
 * unchanged.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.views.composables.ScaffoldManager
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

/**
 * targetState is the tab index that the animated container is showing, and each picker parameter
 * takes a callback that receives the chosen PickedFile.
 */
internal fun PlayerDetailsMainContentTabs(
  state: PlayerDetailsUIState,
  handle: (PlayerDetailsIntent) -> Unit,
  scrollStates: Map<Int, ScrollState>,
  bottomSheetManager: BottomSheetManager,
  scaffoldManager: ScaffoldManager,
  takePicture: ((PickedFile) -> Unit) -> Unit,
  selectPicture: ((PickedFile) -> Unit) -> Unit,
  selectDocument: ((PickedFile) -> Unit) -> Unit,
): @Composable AnimatedContentScope.(Int) -> Unit = { targetState ->
  @Suppress("kotlin:S3776")
  TabContent(
    state = state,
    handle = handle,
    selectedTabIndex = targetState,
    scrollStates = scrollStates,
    bottomSheetManager = bottomSheetManager,
    scaffoldManager = scaffoldManager,
    takePicture = takePicture,
    selectPicture = selectPicture,
    selectDocument = selectDocument,
  )
}
