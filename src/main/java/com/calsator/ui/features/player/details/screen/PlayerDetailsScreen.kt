/*
 * Renders the player details screen: a collapsing dark header with avatar, name, role and
 * availability, then a tab bar, then the pane of the selected tab. PlayerDetailsScreen holds the
 * header's expanded flag, the selected tab index, the one active dialog and the bottom sheet and
 * scaffold managers. It also gets the view model and turns its one-off events into dialogs,
 * snackbars, navigation, tab switches or a permission request. User actions travel down through
 * Content, Header and TabContent as PlayerDetailsIntent values passed to the view model's
 * handleAction. Content maps scrolls and drags to the expanded flag, which ToolbarContent
 * animates, while uiMode decides which actions, tabs and panes appear.
 */
package com.calsator.ui.features.player.details.screen

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.util.DisplayMetrics
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calsator.android.R
import com.calsator.ui.core.themes.black60
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.veryAlmostGrey
import com.calsator.ui.core.utils.AndroidPermissionUtils
import com.calsator.ui.core.utils.AndroidPermissionsEvent
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.closeKeyboardOnTap
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.utils.rememberScrollState
import com.calsator.ui.core.views.composables.AnimatedContent
import com.calsator.ui.core.views.composables.Avatar
import com.calsator.ui.core.views.composables.Image
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumLabel
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularBodyLabel
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.ScaffoldManager
import com.calsator.ui.core.views.composables.ScreenWithScaffoldAndBottomSheet
import com.calsator.ui.core.views.composables.ScrollableRow
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.rememberScaffoldManager
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetConfiguration
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager
import com.calsator.ui.features.player.composables.MemberModal
import com.calsator.ui.features.player.details.common.SnackbarEvent
import com.calsator.ui.features.player.details.composables.ErrorBanner
import com.calsator.ui.features.player.details.composables.PlayerDetailsDocuments
import com.calsator.ui.features.player.details.composables.PlayerDetailsGeneratedFields
import com.calsator.ui.features.player.details.composables.PlayerDetailsNotes
import com.calsator.ui.features.player.details.composables.PlayerDetailsParents
import com.calsator.ui.features.player.details.composables.PlayerDetailsTab
import com.calsator.ui.features.player.details.composables.PlayerDetailsUnAvailability
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent
import com.calsator.ui.features.player.details.screen.actions.RequestMemberDeletion
import com.calsator.ui.features.player.details.screen.actions.RequestStopEditing
import com.calsator.ui.features.player.details.screen.actions.SaveChanges
import com.calsator.ui.features.player.details.screen.actions.StartEditing
import com.calsator.ui.features.player.details.screen.actions.UpdateFieldValue
import com.calsator.ui.features.player.details.screen.actions.UpdateNote
import com.calsator.ui.features.player.details.screen.actions.documents.ExecutePendingDownload
import com.calsator.ui.features.player.details.screen.actions.documents.OpenDocumentPreview
import com.calsator.ui.features.player.details.screen.actions.documents.RequestDocumentDeletion
import com.calsator.ui.features.player.details.screen.actions.documents.RequestDocumentDownload
import com.calsator.ui.features.player.details.screen.actions.documents.UploadDocument
import com.calsator.ui.features.player.details.screen.actions.parent.LaunchParentCreation
import com.calsator.ui.features.player.details.screen.actions.parent.ShowParentErrorModal
import com.calsator.ui.features.player.details.screen.actions.parent.UpdateParent
import com.calsator.ui.features.player.details.screen.actions.unavailabilities.CreateUnavailability
import com.calsator.ui.features.player.details.screen.actions.unavailabilities.RequestUnavailabilityDeletion
import com.calsator.ui.features.player.details.screen.actions.unavailabilities.UpdateUnavailability
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. Each picker parameter takes a callback that receives the picked
 * file, so the caller runs the camera or picker and hands the result back. permissionsLauncher is
 * used only for the storage check before a download. startOnUnavailabilityTab selects the
 * unavailability tab once tabs exist.
 */
@Composable
internal fun PlayerDetailsScreen(
    permissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    startOnUnavailabilityTab: Boolean,
    takePicture: ((PickedFile) -> Unit) -> Unit,
    selectPicture: ((PickedFile) -> Unit) -> Unit,
    selectDocument: ((PickedFile) -> Unit) -> Unit,
    navigateToCreateParent: (String) -> Unit,
    updateParent: (Int) -> Unit,
    onBack: () -> Unit,
) {
    // True shows the full 258dp header and false collapses it. It is kept with remember, so unlike
    // the tab index it is not restored after the activity is recreated.
    var expanded by remember { mutableStateOf(true) }
    // Index into state.tabs, saved across recreation. It names a position, not a tab kind, so the
    // code below finds specific tabs by searching for their type instead of assuming fixed
    // positions.
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }

    // One bottom sheet manager with rounded top corners and a dark scrim. It is shared by the
    // avatar picker, the header menu and the tab panes.
    val manager = rememberBottomSheetManager(
        rememberBottomSheetConfiguration(
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            scrimColor = black60,
        )
    )

    // Scaffold manager used here for snackbars. It is also handed to the tab panes.
    val scaffoldManager = rememberScaffoldManager()

    // Holds at most one dialog. Each event that opens a dialog replaces whatever is held, and
    // every dialog's onDismiss sets it back to null, which removes it on the next recomposition.
    var dialogShown by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions and configuration changes reuse the same view model and its state.
    val model: PlayerDetailsViewModel = viewModel()

    // onEvent receives one-off events together with the current state and view model.
    // onBackPressed decides what back does. The trailing lambda draws the screen for each state.
    ScreenWithScaffoldAndBottomSheet(
        viewModel = model,
        scaffoldManager = scaffoldManager,
        sheetManager = manager,
        onEvent = { state, viewModel, event ->
            when (event) {
                is AndroidPermissionsEvent.CheckIfFileStorageAccessPermissionsAreGranted -> {
                    // An empty array means this device needs no storage permission, so the pending
                    // download runs at once. Otherwise the system request is launched, and its
                    // outcome comes back through the launcher the caller supplied.
                    val permissions = AndroidPermissionUtils.accessFilesStoragePermissions()
                    if (permissions.isNotEmpty()) {
                        permissionsLauncher.launch(permissions)
                    } else {
                        viewModel.handleAction(ExecutePendingDownload)
                    }
                }
                is PlayerDetailsEvent.ShowDeleteUnavailabilityDialog -> dialogShown = {
                    DeleteUnavailabilityDialog(
                        event = event,
                        handle = viewModel::handleAction,
                        onDismiss = { dialogShown = null },
                    )
                }
                is MemberModal.ShowEditMemberDialog -> dialogShown = {
                    EditMemberDialog(event = event, onDismiss = { dialogShown = null })
                }
                is MemberModal.ShowUnSpamDialog -> dialogShown = {
                    UnSpamDialog(event = event, onDismiss = { dialogShown = null })
                }
                is PlayerDetailsEvent.ShowStopEditingDialog -> dialogShown = {
                    StopEditingDialog(
                        selectedTabIndex = selectedTabIndex,
                        handle = viewModel::handleAction,
                        onDismiss = { dialogShown = null },
                    )
                }
                is PlayerDetailsEvent.ShowFormatErrorSnackbar -> scaffoldManager.showSnackbar {
                    // Snackbars go through the scaffold manager rather than dialogShown, so a
                    // snackbar can show while a dialog is open.
                    FormatErrorSnackbar()
                }
                is SnackbarEvent.ShowDownloadSuccessSnackbar -> scaffoldManager.showSnackbar {
                    DownloadSuccessSnackbar(event = event)
                }
                is PlayerDetailsEvent.NavigateToCreateParent -> navigateToCreateParent(event.prefillEmail)
                is PlayerDetailsEvent.NavigateToUpdateParent -> updateParent(event.parentId)
                is PlayerDetailsEvent.ShowDeleteFileDialog -> dialogShown = {
                    DeleteFileDialog(
                        event = event,
                        handle = viewModel::handleAction,
                        onDismiss = { dialogShown = null },
                    )
                }
                is PlayerDetailsEvent.ShowAddFileDialog -> dialogShown = {
                    AddFileDialog(event = event, onDismiss = { dialogShown = null })
                }
                is PlayerDetailsEvent.ShowDeleteMemberDialog -> dialogShown = {
                    DeleteMemberDialog(event = event, onDismiss = { dialogShown = null })
                }
                is PlayerDetailsEvent.NavigateToParentTab -> {
                    // When the tab list has no Parents tab, indexOfFirst gives -1 and the
                    // selection is left unchanged rather than set to an invalid index.
                    val index = state.tabs.indexOfFirst { it is PlayerDetailsTab.Parents }
                    if (index != -1) {
                        selectedTabIndex = index
                    }
                }
            }
        },
        onBackPressed = { state, viewModel ->
            if (state.isEditing) {
                // Back is handled in a fixed order. While editing, it asks to stop editing instead
                // of leaving. Otherwise a collapsed header is expanded first. Only a screen that
                // is neither editing nor collapsed calls onBack.
                viewModel.handleAction(RequestStopEditing())
            } else if (!expanded) {
                expanded = true
            } else {
                onBack()
            }
        },
    ) { state, viewModel ->
        dialogShown?.invoke()

        // The held dialog is composed ahead of the content each time this block recomposes.
        // Content gets the flags hoisted above, so the expanded state and tab index are not reset
        // by new view model states.
        Content(
            state = state,
            handle = viewModel::handleAction,
            sheetManager = manager,
            scaffoldManager = scaffoldManager,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = { selectedTabIndex = it },
            expanded = expanded,
            onExpandedChanged = { expanded = it },
            takePicture = takePicture,
            selectPicture = selectPicture,
            selectDocument = selectDocument,
            onBack = onBack
        )

        // The key stays false until the flag is set and tabs have arrived, so the body runs when
        // the key first turns true, for example once tabs load after the first frame.
        // Recompositions with the same key do not rerun it, so tabs the user picks afterwards are
        // kept. When the flag is false, the body does nothing.
        LaunchedEffect(startOnUnavailabilityTab && state.tabs.isNotEmpty()) {
            if (startOnUnavailabilityTab) {
                val index = state.tabs.indexOfFirst { it is PlayerDetailsTab.UnAvailabilities }
                if (index != -1) {
                    selectedTabIndex = index
                }
            }
        }
    }
}

/**
 * Lays out the header, a loading bar and the selected tab's pane in one column, and turns vertical
 * gestures into onExpandedChanged calls. Apart from the per-tab scroll states it holds no state;
 * expansion and tab selection belong to the caller.
 */
@Composable
private fun Content(
    state: PlayerDetailsUIState,
    handle: (PlayerDetailsIntent) -> Unit,
    sheetManager: BottomSheetManager,
    scaffoldManager: ScaffoldManager,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    expanded: Boolean,
    onExpandedChanged: (expanded: Boolean) -> Unit,
    takePicture: ((PickedFile) -> Unit) -> Unit,
    selectPicture: ((PickedFile) -> Unit) -> Unit,
    selectDocument: ((PickedFile) -> Unit) -> Unit,
    onBack: () -> Unit,
) {
    // One scroll state per tab index, so each tab keeps its own position while switching. Any
    // change in scroll value leaves the header as it is; the nested scroll connection below
    // decides when it expands or collapses. Because remember is called once per tab here,
    // the tab count decides how many states exist.
    val scrollStates = state.tabs.indices.associateWith { rememberScrollState() }

    // Expands the header when scrolling up from the top of a tab, collapses it when dragging up
    val nestedScrollConnection = object : NestedScrollConnection {
        // Runs before the scrolling child sees each delta. A y above 20 px means content is pulled
        // down, and the header expands only if the current tab is already at its top. A y below
        // -20 px collapses it, but only for a finger drag, not a fling. Deltas between -20 and 20
        // do nothing. getValue needs selectedTabIndex to be one of the current tab indices.
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y > 20F && !scrollStates.getValue(selectedTabIndex).canScrollBackward) {
                onExpandedChanged(true)
            }
            if (available.y < -20F && source == NestedScrollSource.Drag) {
                onExpandedChanged(false)
            }
            // Nothing is consumed, so the tab pane still scrolls by the full delta while the
            // header animates.
            return Offset.Zero
        }
    }

    // The draggable modifier handles vertical drags received by the column itself, such as on the
    // header, with the same 20 px threshold per delta. A drag down of more than 20 px expands the
    // header, and a drag up of more than 20 px collapses it.
    Column(
        Modifier
            .closeKeyboardOnTap()
            .nestedScroll(nestedScrollConnection)
            .draggable(
                state = rememberDraggableState { delta ->
                    if (delta > 20F) {
                        onExpandedChanged(true)
                    }
                    if (delta < -20F) {
                        onExpandedChanged(false)
                    }
                },
                orientation = Orientation.Vertical,
            )
    ) {
        // Header callbacks are mapped to intents here. saveChanges sends the currently selected
        // tab index with SaveChanges. manageUnavailabilities jumps to the unavailability tab only
        // if the list has one.
        Header(
            expanded = expanded,
            state = state,
            sheetManager = sheetManager,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
            launchEdition = { handle(StartEditing) },
            startImagePicking = {
                sheetManager.show {
                    // Avatar picking opens a bottom sheet first. The sheet gets the camera and
                    // gallery callbacks and the intent handler, and decides which path runs.
                    PickAvatarSheet(
                        sheetManager = sheetManager,
                        takePicture = takePicture,
                        selectPicture = selectPicture,
                        handle = handle,
                    )
                }
            },
            manageUnavailabilities = {
                state.tabs.indexOfFirst { it is PlayerDetailsTab.UnAvailabilities }
                    .takeIf { it != -1 }
                    ?.let { onTabSelected(it) }
            },
            requestStopEditing = { handle(RequestStopEditing()) },
            showDeletePlayerDialog = { handle(RequestMemberDeletion) },
            createParent = { handle(LaunchParentCreation) },
            saveChanges = { handle(SaveChanges(selectedTabIndex)) },
            onBack = onBack,
        )

        // The full-width loader shows during the first load and again while changes are saved.
        AnimatedVisibility(
            visible = state.uiMode == PlayerDetailsUIMode.Loading || state.uiMode == PlayerDetailsUIMode.Loaded.Saving
        ) {
            Loader(modifier = Modifier.fillMaxWidth())
        }

        // The pane receives the same scroll states the nested scroll connection reads, so the
        // header's at-top check uses the scroll position of the pane on screen.
        PlayerDetailsMainContent(
            state = state,
            handle = handle,
            scrollStates = scrollStates,
            tabIndex = selectedTabIndex,
            bottomSheetManager = sheetManager,
            scaffoldManager = scaffoldManager,
            takePicture = takePicture,
            selectPicture = selectPicture,
            selectDocument = selectDocument
        )
    }
}

/**
 * Stacks the toolbar, the tab bar and an error banner on the dark header background; the banner
 * appears only when state.errorStatus is not null. The toolbar gets three slots: the collapsing
 * centre, the left navigation action and the right menu actions.
 */
@Composable
private fun Header(
    expanded: Boolean,
    state: PlayerDetailsUIState,
    sheetManager: BottomSheetManager,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    launchEdition: () -> Unit,
    startImagePicking: () -> Unit,
    manageUnavailabilities: () -> Unit,
    requestStopEditing: () -> Unit,
    showDeletePlayerDialog: () -> Unit,
    createParent: () -> Unit,
    saveChanges: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(blueDark)
    ) {
        Toolbar(
            content = {
                ToolbarContent(
                    state = state,
                    expanded = expanded,
                    startImagePicking = startImagePicking,
                    onUnavailabilityClicked = manageUnavailabilities
                )
            },
            navigationActionsContent = { modifier ->
                NavigationActionsContent(
                    modifier = modifier,
                    mode = state.uiMode,
                    requestStopEditing = requestStopEditing,
                    onBack = onBack
                )
            },
            menuActionsContent = { modifier ->
                MenuActionsContent(
                    modifier = modifier,
                    sheetManager = sheetManager,
                    state = state,
                    launchEdition = launchEdition,
                    startImagePicking = startImagePicking,
                    manageUnavailabilities = manageUnavailabilities,
                    showDeletePlayerDialog = showDeletePlayerDialog,
                    createParent = createParent,
                    saveChanges = saveChanges,
                )
            },
        )

        Tabs(
            mode = state.uiMode,
            tabs = state.tabs,
            selectedTabIndex = selectedTabIndex,
            onTabSelected = onTabSelected,
        )

        state.errorStatus?.let { errorStatus ->
            ErrorBanner(errorStatus = errorStatus)
        }
    }
}

/**
 * Collapsing centre of the toolbar. It is a BoxScope extension so the column of avatar and labels
 * can be aligned to the centre of the toolbar box, over the two decorative images.
 */
@Composable
private fun BoxScope.ToolbarContent(
    state: PlayerDetailsUIState,
    expanded: Boolean,
    startImagePicking: () -> Unit,
    onUnavailabilityClicked: () -> Unit
) {
    // Animates between 0 when expanded and 1 when collapsed. Every size, offset and alpha below is
    // interpolated from this one value, so they all move together.
    val collapsingProgress by animateFloatAsState(targetValue = if (expanded) 0F else 1F, label = "collapsingProgress")
    // Height goes from 258dp at 0 to 44dp at 1. At progress 0.5 the box is 151dp, both images are
    // at alpha 0.5 and shifted by 300 and -450 px, and the name is 20sp at weight 600. Fully
    // collapsed, the name is 16sp at weight 500.
    val height = 258.dp - (214.dp * collapsingProgress)
    val alpha = 1F - collapsingProgress
    // The images slide apart as they fade: the top one moves down and the bottom one moves up.
    // graphicsLayer translation is in pixels, not dp.
    val topImageTranslation = collapsingProgress * 600F
    val bottomImageTranslation = -(collapsingProgress * 900F)
    val nameFontSize = TextUnit(24.sp.value - 8.sp.value * collapsingProgress, TextUnitType.Sp)
    val nameWeight = FontWeight(700 - (200 * collapsingProgress).roundToInt())

    Box(
        Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        // The two copies of the same drawable sit in opposite corners. Each is inset from its edge
        // by spacingBig plus spacing12.
        Image(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = spacingBig + spacing12)
                .graphicsLayer(alpha = alpha, translationY = topImageTranslation),
            resId = R.drawable.player_details_screen_drawable,
        )
        Image(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = spacingBig + spacing12)
                .graphicsLayer(alpha = alpha, translationY = bottomImageTranslation),
            resId = R.drawable.player_details_screen_drawable,
        )
    }

    // One enter and one exit transition are shared by every element below: scale, grow or shrink
    // about the vertical centre, and fade, all at once.
    val enterTransition = scaleIn() + expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn()
    val exitTransition = scaleOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically) + fadeOut()

    // Centred in the toolbar box, so the avatar and labels stay in the middle while the height
    // shrinks.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar shows only while expanded. When canUploadAvatar is false it gets a null click
        // handler instead of the picker sheet.
        AnimatedVisibility(visible = expanded, enter = enterTransition, exit = exitTransition) {
            Avatar(
                modifier = Modifier.padding(bottom = spacingMedium),
                isUploading = state.isUploadingAvatar,
                url = state.avatarUrl,
                name = state.fullName,
                isLarge = true,
                onClick = if (state.canUploadAvatar) startImagePicking else null
            )
        }

        // Unlike the avatar and role, the name stays visible when collapsed and shrinks through
        // nameFontSize and nameWeight. It is hidden only while fullName is empty. AnimatedContent
        // animates a change of name.
        AnimatedVisibility(visible = state.fullName.isNotEmpty(), enter = enterTransition, exit = exitTransition) {
            AnimatedContent(targetState = state.fullName) { fullName ->
                MediumLabel(
                    text = fullName,
                    fontSize = nameFontSize,
                    fontWeight = nameWeight,
                    textAlign = TextAlign.Center,
                    textColor = Color.White,
                )
            }
        }

        // The role shows only while expanded, with an animated change when the role text changes.
        AnimatedVisibility(visible = expanded, enter = enterTransition, exit = exitTransition) {
            AnimatedContent(targetState = state.role) { role ->
                RegularBodyLabel(
                    text = role,
                    textAlign = TextAlign.Center,
                    textColor = Color.White,
                )
            }
        }

        // The availability label needs read permission on unavailabilities, an expanded header and
        // any Loaded mode, including Editing and Saving. A tap jumps to the unavailability tab.
        AnimatedVisibility(
            visible = state.unavailabilitiesPermissions.readable && expanded && state.uiMode is PlayerDetailsUIMode.Loaded,
            enter = enterTransition,
            exit = exitTransition
        ) {
            AnimatedContent(targetState = state.isAvailable) { isAvailable ->
                AvailabilityLabel(
                    state = state,
                    isAvailable = isAvailable,
                    onClick = onUnavailabilityClicked,
                )
            }
        }
    }
}

/**
 * Right toolbar slot, switched by uiMode with an animated transition. Idle shows the action menu,
 * Editing shows the save label and Saving shows a 24dp spinner. Loading matches no branch, so
 * nothing is shown.
 */
@Composable
private fun MenuActionsContent(
    modifier: Modifier,
    sheetManager: BottomSheetManager,
    state: PlayerDetailsUIState,
    launchEdition: () -> Unit,
    startImagePicking: () -> Unit,
    manageUnavailabilities: () -> Unit,
    showDeletePlayerDialog: () -> Unit,
    createParent: () -> Unit,
    saveChanges: () -> Unit
)  {
    AnimatedContent(
        modifier = modifier,
        targetState = state.uiMode,
        label = "menuActions"
    ) { uiMode ->
        val saveColor by animateColorAsState(
            targetValue = if (state.canSave) Color.White else mediumGrey,
            label = "saveColor"
        )

        // The menu appears only when at least one of avatar upload, profile editing or player
        // deletion is allowed.
        if (uiMode == PlayerDetailsUIMode.Loaded.Idle) {
            AnimatedVisibility(visible = state.canUploadAvatar || state.canEditProfile || state.canDeletePlayer) {
                MenuActions(
                    sheetManager = sheetManager,
                    state = state,
                    launchEdition = launchEdition,
                    startImagePicking = startImagePicking,
                    manageUnavailabilities = manageUnavailabilities,
                    createParent = createParent,
                    showDeletePlayerDialog = showDeletePlayerDialog,
                )
            }
        }

        // The save label is white and clickable when canSave is true. Otherwise it is grey, and
        // noRippleClickable gets enabled = false. The colour change is animated by saveColor.
        if (uiMode == PlayerDetailsUIMode.Loaded.Editing) {
            RegularLabel(
                textRes = R.string.create_stadium_screen,
                textColor = saveColor,
                modifier = Modifier
                    .noRippleClickable(enabled = state.canSave) { saveChanges() },
            )
        }

        if (uiMode == PlayerDetailsUIMode.Loaded.Saving) {
            Loader(
                modifier = Modifier
                    .size(24.dp),
            )
        }
    }

}

/**
 * Left toolbar slot, switched by uiMode. Editing and Saving show a cancel label, and both call
 * requestStopEditing. Idle shows a back arrow with an empty content description. Loading shows
 * nothing.
 */
@Composable
private fun NavigationActionsContent(
    modifier: Modifier = Modifier,
    mode: PlayerDetailsUIMode,
    requestStopEditing: () -> Unit,
    onBack: () -> Unit
) {
    AnimatedContent(
        modifier = modifier,
        targetState = mode,
        label = "navigationActions"
    ) { uiMode ->
        if (uiMode == PlayerDetailsUIMode.Loaded.Editing || uiMode == PlayerDetailsUIMode.Loaded.Saving) {
            RegularLabel(
                textRes = android.R.string.cancel,
                textColor = Color.White,
                modifier = Modifier
                    .noRippleClickable { requestStopEditing() },
            )
        }

        if (uiMode == PlayerDetailsUIMode.Loaded.Idle) {
            Image(
                modifier = Modifier
                    .noRippleClickable(onClick = onBack),
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }
}

/**
 * Tab bar. Loading shows placeholders, Idle shows the real tabs, and the selected tab is scrolled
 * towards the screen centre using widths measured as the tabs lay out.
 */
@SuppressLint("MutableCollectionMutableState")
@Composable
private fun ColumnScope.Tabs(
    mode: PlayerDetailsUIMode,
    tabs: List<PlayerDetailsTab>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // The dp-to-pixel factor (densityDpi / 160), so screenWidth is in pixels, the same unit as the
    // measured tab widths. For example, 360dp at 480 dpi gives a factor of 3.0 and a width of 1080
    // px.
    val density = configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
    val screenWidth = configuration.screenWidthDp * density
    val padding = PaddingValues(start = spacing12, end = spacing12, bottom = spacingCommon)
    // Measured tab widths in pixels, keyed by index. The map is kept in state, but writes into it
    // do not trigger recomposition; it is only read when selectedTabIndex changes. A tab not yet
    // measured has no entry, and the effect below then skips scrolling.
    val itemsWidth by remember { mutableStateOf(mutableMapOf<Int, Int>()) }

    // Reruns on each change of selected tab. With a 1080 px screen and a 300 px tab, scrollOffset
    // is -((1080 - 300) / 2) = -390, which puts the tab's start 390 px from the list's start. The
    // scroll is launched in the remembered scope, so it is not cancelled when the effect's key
    // changes.
    LaunchedEffect(selectedTabIndex) {
        itemsWidth[selectedTabIndex]?.let { offset ->
            coroutineScope.launch {
                // Centers the selected tab on screen
                listState.animateScrollToItem(
                    index = selectedTabIndex,
                    scrollOffset = -((screenWidth - offset) / 2).toInt()
                )
            }
        }
    }

    // Editing and Saving match neither branch, so no tab bar shows and tabs cannot be tapped while
    // editing.
    AnimatedContent(
        targetState = mode
    ) {
        if (it == PlayerDetailsUIMode.Loading) {
            Row(modifier = Modifier.padding(padding)) {
                // Four equal-width placeholder tabs fill the row while loading, whatever the real
                // tab count turns out to be.
                repeat(4) {
                    PlayerDetailsTab(modifier = Modifier.weight(1F))
                }
            }
        }
        if (it == PlayerDetailsUIMode.Loaded.Idle) {
            ScrollableRow(
                padding = padding,
                backgroundColor = blueDark,
                listState = listState,
                items = tabs,
            ) { index, tab ->
                PlayerDetailsTab(
                    modifier = Modifier.onSizeChanged { size -> itemsWidth[index] = size.width },
                    selected = index == selectedTabIndex,
                    tab = tab,
                    onClick = { onTabSelected(index) },
                )
            }
        }
    }
}

/**
 * Grey area below the header. It appears only in Loaded modes, including Editing and Saving, and
 * crossfades between tabs. During the fade, AnimatedContent composes both the outgoing and
 * incoming index, so TabContent gets the lambda's index, not tabIndex. With tabIndex, both sides
 * would show the new tab.
 */
@SuppressLint("RestrictedApi")
@Composable
private fun PlayerDetailsMainContent(
    state: PlayerDetailsUIState = PlayerDetailsUIState(),
    handle: (PlayerDetailsIntent) -> Unit,
    scrollStates: Map<Int, ScrollState>,
    tabIndex: Int,
    bottomSheetManager: BottomSheetManager,
    scaffoldManager: ScaffoldManager,
    takePicture: ((PickedFile) -> Unit) -> Unit,
    selectPicture: ((PickedFile) -> Unit) -> Unit,
    selectDocument: ((PickedFile) -> Unit) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(veryAlmostGrey)
            .fillMaxSize()
            .closeKeyboardOnTap(),
        contentAlignment = Alignment.TopStart
    ) {
        androidx.compose.animation.AnimatedVisibility(
            visible = state.uiMode is PlayerDetailsUIMode.Loaded,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            AnimatedContent(
                targetState = tabIndex,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "Content state transition"
            ) {
                TabContent(
                    modifier = Modifier,
                    state = state,
                    handle = handle,
                    tabIndex = it,
                    scrollStates = scrollStates,
                    bottomSheetManager = bottomSheetManager,
                    scaffoldManager = scaffoldManager,
                    takePicture = takePicture,
                    selectPicture = selectPicture,
                    selectDocument = selectDocument
                )
            }
        }
    }
}

/**
 * Picks the pane for the tab at tabIndex. An index outside state.tabs gives null and falls through
 * to the empty else branch. scrollStates is built from the same tab indices, so any tab found here
 * has a scroll state. Identity, Health, SportInfo and OtherInfo share one generated-fields pane;
 * field updates carry tabIndex to name the tab that changed.
 */
@Composable
private fun TabContent(
    modifier: Modifier = Modifier,
    state: PlayerDetailsUIState = PlayerDetailsUIState(),
    handle: (PlayerDetailsIntent) -> Unit,
    tabIndex: Int,
    scrollStates: Map<Int, ScrollState>,
    bottomSheetManager: BottomSheetManager,
    scaffoldManager: ScaffoldManager,
    takePicture: ((PickedFile) -> Unit) -> Unit,
    selectPicture: ((PickedFile) -> Unit) -> Unit,
    selectDocument: ((PickedFile) -> Unit) -> Unit,
) {
    Box(modifier = modifier) {
        when (val tab = state.tabs.getOrNull(tabIndex)) {
            is PlayerDetailsTab.Identity -> PlayerDetailsGeneratedFields(
                canEdit = state.canEditProfile,
                editing = state.isEditing,
                titleRes = R.string.player_details_screen,
                content = tab.content,
                scrollState = scrollStates.getValue(tabIndex),
                bottomSheetManager = bottomSheetManager,
                scaffoldManager = scaffoldManager,
                onEdit = { handle(StartEditing) },
                onUpdate = { fieldId, fieldValue -> handle(UpdateFieldValue(tabIndex, fieldId, fieldValue)) }
            )
            // Notes is matched by equality, not by type, and its pane takes no scroll state. Edits
            // are sent as UpdateNote without a tab index.
            PlayerDetailsTab.Notes -> PlayerDetailsNotes(
                canEdit = state.canEditProfile,
                editing = state.isEditing,
                text = "",
                onEdit = { handle(StartEditing) },
                onUpdate = { handle(UpdateNote(it)) },
            )
            is PlayerDetailsTab.Health -> PlayerDetailsGeneratedFields(
                canEdit = state.canEditProfile,
                editing = state.isEditing,
                titleRes = R.string.player_details_screen_2,
                content = tab.content,
                scrollState = scrollStates.getValue(tabIndex),
                bottomSheetManager = bottomSheetManager,
                scaffoldManager = scaffoldManager,
                onEdit = { handle(StartEditing) },
                onUpdate = { fieldId, fieldValue -> handle(UpdateFieldValue(tabIndex, fieldId, fieldValue)) }
            )
            is PlayerDetailsTab.Parents -> PlayerDetailsParents(
                canEdit = state.canEditProfile,
                canAdd = state.canAddParent,
                content = tab.content,
                scrollState = scrollStates.getValue(tabIndex),
                onCreate = { handle(LaunchParentCreation) },
                onUpdate = { handle(UpdateParent(it)) },
                onError = { handle(ShowParentErrorModal(it)) }
            )
            is PlayerDetailsTab.SportInfo -> PlayerDetailsGeneratedFields(
                canEdit = state.canEditProfile,
                editing = state.isEditing,
                titleRes = R.string.player_details_screen_3,
                content = tab.content,
                scrollState = scrollStates.getValue(tabIndex),
                bottomSheetManager = bottomSheetManager,
                scaffoldManager = scaffoldManager,
                onEdit = { handle(StartEditing) },
                onUpdate = { fieldId, fieldValue -> handle(UpdateFieldValue(tabIndex, fieldId, fieldValue)) }
            )
            is PlayerDetailsTab.OtherInfo -> PlayerDetailsGeneratedFields(
                canEdit = state.canEditProfile,
                editing = state.isEditing,
                titleRes = R.string.player_details_screen_4,
                content = tab.content,
                scrollState = scrollStates.getValue(tabIndex),
                bottomSheetManager = bottomSheetManager,
                scaffoldManager = scaffoldManager,
                onEdit = { handle(StartEditing) },
                onUpdate = { fieldId, fieldValue -> handle(UpdateFieldValue(tabIndex, fieldId, fieldValue)) }
            )
            is PlayerDetailsTab.UnAvailabilities -> PlayerDetailsUnAvailability(
                permissions = state.unavailabilitiesPermissions,
                scrollState = scrollStates.getValue(tabIndex),
                bottomSheetManager = bottomSheetManager,
                content = tab.content,
                onCreate = { handle(CreateUnavailability) },
                onUpdate = { handle(UpdateUnavailability(it)) },
                onDelete = { handle(RequestUnavailabilityDeletion(it)) }
            )
            is PlayerDetailsTab.Documents -> PlayerDetailsDocuments(
                bottomSheetManager = bottomSheetManager,
                scrollState = scrollStates.getValue(tabIndex),
                canEdit = state.canEditProfile,
                content = tab.content,
                onOpen = { handle(OpenDocumentPreview(it)) },
                onDownload = { handle(RequestDocumentDownload(it)) },
                onDelete = { handle(RequestDocumentDeletion(it)) },
                onPickPicture = { fieldId, fieldName ->
                    takePicture { picked ->
                        handle(UploadDocument(fieldId, picked, fieldName))
                    }
                },
                onSelectPicture = { fieldId ->
                    selectPicture { picked ->
                        handle(UploadDocument(fieldId, picked))
                    }
                },
                onSelectDocument = { fieldId ->
                    selectDocument { picked ->
                        handle(UploadDocument(fieldId, picked))
                    }
                }
            )
            else -> {}
        }
    }
}

/**
 * Loading layout in light and dark themes, with every callback a no-op. Placeholder tabs and the
 * loader show, and the tab pane is hidden because the mode is not Loaded.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
internal fun PlayerDetailsPreviewLoading() {
    PreviewContent {
        Content(
            state = PlayerDetailsUIState(uiMode = PlayerDetailsUIMode.Loading),
            handle = {},
            sheetManager = rememberBottomSheetManager(rememberBottomSheetConfiguration()),
            scaffoldManager = rememberScaffoldManager(),
            selectedTabIndex = 0,
            onTabSelected = {},
            expanded = true,
            onExpandedChanged = {},
            takePicture = {},
            selectPicture = {},
            selectDocument = {},
            onBack = {},
        )
    }
}

/**
 * Idle layout in both themes, using the state's default tabs and content with index 0 selected and
 * no-op callbacks.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
internal fun PlayerDetailsPreviewLoadedIdle() {
    PreviewContent {
        Content(
            state = PlayerDetailsUIState(uiMode = PlayerDetailsUIMode.Loaded.Idle),
            handle = {},
            sheetManager = rememberBottomSheetManager(rememberBottomSheetConfiguration()),
            scaffoldManager = rememberScaffoldManager(),
            selectedTabIndex = 0,
            onTabSelected = {},
            expanded = true,
            onExpandedChanged = {},
            takePicture = {},
            selectPicture = {},
            selectDocument = {},
            onBack = {},
        )
    }
}
