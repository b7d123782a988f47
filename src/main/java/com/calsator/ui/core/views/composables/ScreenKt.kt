/*
 * Builds Compose screens that tie a StateAwareViewModel to Material layout containers. The two
 * public Screen functions wrap their arguments in a ScreenType and hand them to the private
 * Screen. Screen collects the view model's state, can install back handling, and passes every
 * event to onEvent. It then picks a container by type: a Scaffold, a ModalBottomSheetLayout alone,
 * the sheet wrapped around a scaffold, or bare content when type is null. The managers supply the
 * sheet and scaffold state objects and configuration, and their values are read on each
 * composition.
 */
package com.calsator.ui.core.views.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.mvi.StateAwareViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * The sheet layout is the outer node, so its scrim and sheet draw over the whole scaffold,
 * including the top bar, FAB and snackbar. The modifier goes only to the sheet layout, not to the
 * inner scaffold.
 */
@Composable
fun BottomSheetScaffold(
    modifier: Modifier = Modifier,
    sheetManager: BottomSheetManager,
    scaffoldManager: ScaffoldManager,
    fab: @Composable () -> Unit = { },
    topBar: @Composable () -> Unit = { },
    content: @Composable (PaddingValues) -> Unit
) {
    ModalBottomSheetLayout(
        sheetState = sheetManager.sheetState,
        sheetContent = { sheetManager.SheetContent() },
        modifier = modifier,
        sheetShape = sheetManager.sheetConfiguration.sheetShape,
        sheetBackgroundColor = sheetManager.sheetConfiguration.sheetBackgroundColor,
        sheetContentColor = sheetManager.sheetConfiguration.sheetContentColor,
        scrimColor = sheetManager.sheetConfiguration.scrimColor,
        sheetElevation = sheetManager.sheetConfiguration.sheetElevation,
        sheetGesturesEnabled = sheetManager.sheetConfiguration.sheetGesturesEnabled,
    ) {
        // Fully qualified: the local Scaffold composable shares this name
        androidx.compose.material.Scaffold(
            scaffoldState = scaffoldManager.scaffoldState,
            snackbarHost = { s -> scaffoldManager.SnackbarHost(s) },
            floatingActionButton = fab,
            floatingActionButtonPosition = scaffoldManager.scaffoldConfiguration.fabPosition,
            topBar = topBar,
            backgroundColor = scaffoldManager.scaffoldConfiguration.backgroundColor,
            contentColor = scaffoldManager.scaffoldConfiguration.contentColor,
            content = { padding ->
                content(padding)
            }
        )
    }
}

/**
 * Differs from the scaffold inside BottomSheetScaffold only in that the modifier goes to the
 * material Scaffold itself. The snackbar host lambda passes the host state that the material
 * Scaffold provides to scaffoldManager.SnackbarHost.
 */
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    scaffoldManager: ScaffoldManager,
    fab: @Composable () -> Unit,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material.Scaffold(
        scaffoldState = scaffoldManager.scaffoldState,
        modifier = modifier,
        snackbarHost = { s -> scaffoldManager.SnackbarHost(s) },
        floatingActionButton = fab,
        floatingActionButtonPosition = scaffoldManager.scaffoldConfiguration.fabPosition,
        topBar = topBar,
        backgroundColor = scaffoldManager.scaffoldConfiguration.backgroundColor,
        contentColor = scaffoldManager.scaffoldConfiguration.contentColor,
        content = { padding -> content(padding) }
    )
}

@Composable
private fun <State : Any, VM : StateAwareViewModel<State>> Screen(
    modifier: Modifier = Modifier,
    viewModel: VM,
    type: ScreenType<State, VM>?,
    onBack: ((State, VM) -> Unit)? = null,
    onEvent: (state: State, viewModel: VM, event: Any) -> Unit = { _, _, _ -> },
    content: @Composable (state: State, viewModel: VM) -> Unit
) {

    // A delegated local, so the BackHandler and event lambdas below read the value current when
    // they run, not the value from the composition that created them.
    val state by viewModel.state.collectAsState()
    val focusManager = LocalFocusManager.current

    // A BackHandler is installed only when onBack is non-null. With null, a back press goes to
    // whatever handler would otherwise receive it.
    onBack?.let { stateToInvoke ->
        BackHandler {
            // Focus is dropped before onBack runs, so a focused field loses focus even if onBack
            // navigates away.
            focusManager.clearFocus()
            stateToInvoke.invoke(state, viewModel)
        }
    }

    // Forward every view model event to onEvent together with the current state
    LaunchedEffect(viewModel) {
        // Keyed on viewModel: collection starts when Screen enters composition, restarts only when
        // a different view model instance is passed, and is cancelled when Screen leaves
        // composition. The onEvent captured at launch is the one used for every event until then.
        viewModel.events.onEach { event -> onEvent(state, viewModel, event) }.collect()
    }

    when (type) {
        is ScreenType.Scaffold -> {
            // fab and topBar are re-wrapped so the shared Scaffold, which takes no-argument slots,
            // still gets the current state and view model.
            Scaffold(
                modifier,
                type.scaffoldManager,
                fab = { type.fab(state, viewModel) },
                topBar = { type.topBar(state, viewModel) },
                content = { content(state, viewModel) }
            )
        }

        is ScreenType.Sheet<State, VM> -> {
            // Sheet-only case: content sits directly inside the sheet layout with no scaffold, so
            // there is no top bar, FAB or snackbar host.
            ModalBottomSheetLayout(
                sheetState = type.sheetManager.sheetState,
                sheetContent = { type.sheetManager.SheetContent() },
                modifier = modifier,
                sheetShape = type.sheetManager.sheetConfiguration.sheetShape,
                sheetBackgroundColor = type.sheetManager.sheetConfiguration.sheetBackgroundColor,
                sheetContentColor = type.sheetManager.sheetConfiguration.sheetContentColor,
                scrimColor = type.sheetManager.sheetConfiguration.scrimColor,
                sheetElevation = type.sheetManager.sheetConfiguration.sheetElevation,
                sheetGesturesEnabled = type.sheetManager.sheetConfiguration.sheetGesturesEnabled,
            ) {
                content(state, viewModel)
            }
        }

        is ScreenType.SheetAndScaffold<State, VM> -> {
            // Same slots as the Scaffold case, plus the sheet manager, so the sheet overlays the
            // full scaffold.
            BottomSheetScaffold(
                modifier,
                sheetManager = type.sheetManager,
                scaffoldManager = type.scaffoldManager,
                fab = { type.fab(state, viewModel) },
                topBar = { type.topBar(state, viewModel) },
                content = { content(state, viewModel) }
            )
        }

        // No container at all: content is drawn directly, with only the state collection, back
        // handling and event forwarding above applied.
        null -> content(state, viewModel)
    }
}

/**
 * fab and topBar default to empty lambdas, so callers need only pass the scaffold manager and
 * content.
 */
@Composable
fun <State : Any,VM : StateAwareViewModel<State>> ScreenWithScaffold(
    modifier: Modifier = Modifier,
    viewModel: VM,
    scaffoldManager: ScaffoldManager,
    fab: @Composable (state: State, viewModel: VM) -> Unit = { _, _ -> },
    topBar: @Composable (state: State, viewModel: VM) -> Unit = { _, _ -> },
    onBack: ((State, VM) -> Unit)? = null,
    onEvent: (state: State, viewModel: VM, event: Any) -> Unit = { _, _, _ -> },
    content: @Composable (state: State, viewModel: VM) -> Unit
) {
    Screen(
        modifier = modifier,
        viewModel = viewModel,
        type = ScreenType.Scaffold(scaffoldManager, fab, topBar),
        onBack = onBack,
        onEvent = onEvent,
        content = content
    )
}

/**
 * The parameter order differs from ScreenWithScaffold: onEvent comes before onBack and topBar
 * before fab. Pass these by name rather than by position.
 */
@Composable
fun <State : Any, VM : StateAwareViewModel<State>> ScreenWithScaffoldAndBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: VM,
    scaffoldManager: ScaffoldManager,
    sheetManager: BottomSheetManager,
    onEvent: (state: State, viewModel: VM, event: Any) -> Unit = { _, _, _ -> },
    onBack: ((State, VM) -> Unit)? = null,
    topBar: @Composable (state: State, viewModel: VM) -> Unit = { _, _ -> },
    fab: @Composable (state: State, viewModel: VM) -> Unit = { _, _ -> },
    content: @Composable (state: State, viewModel: VM) -> Unit
) {
    Screen(
        modifier = modifier,
        viewModel = viewModel,
        type = ScreenType.SheetAndScaffold(sheetManager, scaffoldManager, fab, topBar),
        onBack = onBack,
        onEvent = onEvent,
        content = content
    )
}
