/*
 * Describes the three layouts a screen can take, typed by its state and view model: scaffold only,
 * bottom sheet only, or both. The scaffold variants carry a ScaffoldManager plus fab and top bar
 * slots, which receive the current state and view model and draw nothing by default. The sheet
 * variants carry a BottomSheetManager.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.runtime.Composable
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.mvi.StateAwareViewModel

internal sealed class ScreenType<State, VM : StateAwareViewModel<State>> {
    public data class Scaffold<State, VM : StateAwareViewModel<State>>(
        val scaffoldManager: ScaffoldManager,
        val fab: @Composable (
            state: State,
            viewModel: VM,
        ) -> Unit = { _, _ -> },
        val topBar: @Composable (
            state: State,
            viewModel: VM,
        ) -> Unit = { _, _ -> },
    ) : ScreenType<State, VM>()

    public data class Sheet<State, VM : StateAwareViewModel<State>>(
        val sheetManager: BottomSheetManager,
    ) : ScreenType<State, VM>()

    /**
     * Carries both managers, with the same empty fab and top bar defaults as Scaffold.
     */
    public data class SheetAndScaffold<State, VM : StateAwareViewModel<State>>(
        val sheetManager: BottomSheetManager,
        val scaffoldManager: ScaffoldManager,
        val fab: @Composable (
            state: State,
            viewModel: VM,
        ) -> Unit = { _, _ -> },
        val topBar: @Composable (
            state: State,
            viewModel: VM,
        ) -> Unit = { _, _ -> },
    ) : ScreenType<State, VM>()
}
