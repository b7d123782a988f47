/*
 * Renders a notification preferences screen: a scrollable list of preference rows built from the
 * view model's state, under a modal bottom sheet whose content depends on a nullable sheet type.
 * The public entry collects the state and themes it; the outer Content owns the sheet layout and
 * scaffold, and the inner Content builds the rows. Rows either call the view model directly or
 * call expandSheet, which goes through show(). The saveable sheet type and highlight flag are
 * shared by the outer Content, show() and hide(). show() sets the type before the sheet expands,
 * and hide() clears it only after the collapse.
 */
package com.calsator.ui.features.notification.preferences

import androidx.annotation.StringRes
import androidx.compose.animation.core.snap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calsator.R
import com.calsator.ui.core.extensions.models.getLocalizedNameRes
import com.calsator.ui.core.themes.Black60
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.VeryLightGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.utils.triggerRippleAnimation
import com.calsator.ui.core.views.composables.BackButton
import com.calsator.ui.core.views.composables.CenteredAlignmentTopAppBar
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.ScrollableColumn
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.features.notification.preferences.bottomsheets.NotificationSubscriptionBottomSheet
import com.calsator.ui.features.notification.preferences.notificationscheck.NotificationsCheckBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

@Composable
fun NotificationsPreferencesScreen(onBack: () -> Unit) {
    val viewModel = viewModel<NotificationsPreferencesViewModel>()
    // collectAsState recomposes the screen on each new state emission, and the same state object
    // is handed down to both Content overloads.
    val state by viewModel.state.collectAsState()

    LightTheme {
        Content(state, onBack)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Content(state: NotificationsPreferencesUIState,
                    onBack: () -> Unit) {
    // viewModel() returns the same instance as in NotificationsPreferencesScreen while both calls
    // share the same ViewModelStoreOwner, so sheet callbacks update the state this screen
    // collects.
    val viewModel = viewModel<NotificationsPreferencesViewModel>()
    val scope = rememberCoroutineScope()
    // Null means no sheet content is composed (the else branch below), and the default large shape
    // is used.
    val sheet = rememberSaveable { mutableStateOf<NotificationsBottomSheetType?>(null) }
    // Set true only after the Check sheet's callback runs, and reset to false by every show(); the
    // inner Content scrolls to the bottom when it changes.
    val shouldHighlightPreferences = rememberSaveable { mutableStateOf(false) }

    // With skipHalfExpanded, show() goes straight to fully expanded instead of stopping half way.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on Unit, so it runs once per composition. It clears the sheet type whenever the sheet
    // settles at Hidden, which also covers swipe and scrim dismissal that never go through hide().
    LaunchedEffect(Unit) {
        snapshotFlow { sheetState.currentValue }.collect {
            if (it == ModalBottomSheetValue.Hidden) sheet.value = null
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            when (sheet.value) {
                // Report and Forum use the same sheet, told apart by the boolean and the
                // preselected subscription; both confirm through onSubscriptionUpdated.
                NotificationsBottomSheetType.Report -> NotificationSubscriptionBottomSheet(
                    isOfficielReportsSubscription = true,
                    selectedSubscription = state.preferences?.reportSubscription,
                    onConfirmSubscriptionStatus = { viewModel.onSubscriptionUpdated(it) })
                NotificationsBottomSheetType.Forum -> NotificationSubscriptionBottomSheet(
                    isOfficielReportsSubscription = false,
                    selectedSubscription = state.preferences?.forumSubscription,
                    onConfirmSubscriptionStatus = { viewModel.onSubscriptionUpdated(it) })
                // show() resets the highlight flag to false, so it is set to true only after
                // show() returns. hide() and show() each run their animation in a coroutine of
                // their own, so neither call waits for the other here.
                NotificationsBottomSheetType.Check -> NotificationsCheckBottomSheet {
                    hide(scope, sheetState, sheet)
                    show(
                        type = NotificationsBottomSheetType.Report,
                        scope = scope,
                        shouldHighlightPreferences = shouldHighlightPreferences,
                        sheet = sheet,
                        sheetState = sheetState
                    )
                    shouldHighlightPreferences.value = true
                }
                else -> Unit
            }
        },
        sheetState = sheetState,
        sheetShape = sheet.value?.shape ?: MaterialTheme.shapes.large,
        scrimColor = Black60
    ) {
        Scaffold(topBar = {
            CenteredAlignmentTopAppBar(
                navigationIcon = { BackButton(onBack) }
            )
        }) {
            // This resolves to the inner overload. Passing the flag's current value means the
            // inner LaunchedEffect restarts each time it changes.
            Content(
                state = state,
                expandSheet = { type ->
                    show(
                        type = type,
                        scope = scope,
                        shouldHighlightPreferences = shouldHighlightPreferences,
                        sheet = sheet,
                        sheetState = sheetState
                    )
                },
                highlightPreferences = shouldHighlightPreferences.value
            )
        }
    }
}

/**
 * The 100 ms wait after hide() completes keeps the old content and shape in place until the
 * collapse animation has finished, and only then clears the type.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun hide(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    sheet: MutableState<NotificationsBottomSheetType?>
) {
    scope.launch {
        sheetState.hide()
        delay(100)
        sheet.value = null
    }
}

/**
 * The type is set synchronously, so the sheet's content and shape recompose first. The sheet
 * starts expanding only 100 ms later, once the new content has had time to compose.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun show(
    type: NotificationsBottomSheetType,
    scope: CoroutineScope,
    sheet: MutableState<NotificationsBottomSheetType?>,
    shouldHighlightPreferences: MutableState<Boolean>,
    sheetState: ModalBottomSheetState
) {
    sheet.value = type
    shouldHighlightPreferences.value = false
    scope.launch {
        delay(100)
        sheetState.show()
    }
}

/**
 * Every parameter has a default, so the preview's bare Content() call picks this overload; the
 * outer one has no defaults.
 */
@Composable
private fun Content(state: NotificationsPreferencesUIState = NotificationsPreferencesUIState(),
                    expandSheet: (NotificationsBottomSheetType) -> Unit = {},
                    highlightPreferences: Boolean = false) {
    val viewModel = viewModel<NotificationsPreferencesViewModel>()
    val scrollState = rememberScrollState()
    val coroutine = rememberCoroutineScope()

    // Runs on first composition and on every change of the flag, true or false. It jumps to
    // maxValue using snap() instead of an animated scroll. The launched coroutine belongs to the
    // remembered scope, so it is cancelled when this composable leaves composition.
    LaunchedEffect(highlightPreferences) {
        coroutine.launch {
            scrollState.animateScrollTo(scrollState.maxValue, snap())
        }
    }

    ScrollableColumn(modifier = Modifier.fillMaxHeight(), scrollState = scrollState) {
        SectionHeader(titleRes = R.string.major_requests_and_records)
        NotificationDescription(descriptionRes = R.string.major_requests_and_records_description)
        // Falls back to R.string.no when either preferences or majorType is null. The highlight
        // flag is passed through, but the ripple only fires for the content values checked in
        // NotificationActionView.
        NotificationActionView(
            contentRes = state.preferences?.majorType?.getLocalizedNameRes() ?: R.string.no,
            highlightAction = highlightPreferences
        ) {
            viewModel.onMajorTypeClick()
        }
        Divider(color = VeryLightGrey)
        RegularLabel(
            modifier = Modifier.padding(spacingCommon),
            contentRes = R.string.major_requests_and_records_notification_explanation,
            color = MediumGrey
        )
        SectionHeader(titleRes = R.string.minor_requests_and_records)
        NotificationDescription(descriptionRes = R.string.minor_requests_and_records_description)
        NotificationActionView(
            contentRes = state.preferences?.minorType?.getLocalizedNameRes() ?: R.string.no,
            highlightAction = highlightPreferences
        ) {
            viewModel.onMinorTypeClick()
        }
        Divider(color = VeryLightGrey)
        RegularLabel(
            modifier = Modifier.padding(spacingCommon),
            contentRes = R.string.minor_requests_and_records_notification_explanation,
            color = MediumGrey
        )
        MediumVSpacer()
        // With imageVector null, no arrow is drawn and the value gets the larger end padding. The
        // getLocalizedNameRes argument is true here and false for the forum row, matching the
        // isOfficielReportsSubscription flag of the sheet each row opens.
        NotificationActionView(
            modifier = Modifier.heightIn(min = 68.dp),
            titleRes = R.string.my_reports,
            contentRes = state.preferences?.reportSubscription?.getLocalizedNameRes(true) ?: R.string.no,
            verticalSpacing = spacingCommon,
            imageVector = null,
            highlightAction = false
        ) {
            expandSheet(NotificationsBottomSheetType.Report)
        }
        Divider(color = VeryLightGrey)
        NotificationActionView(
            modifier = Modifier.heightIn(min = 68.dp),
            titleRes = R.string.my_forum,
            contentRes = state.preferences?.forumSubscription?.getLocalizedNameRes(false) ?: R.string.no,
            verticalSpacing = spacingCommon,
            imageVector = null,
            highlightAction = false
        ) {
            expandSheet(NotificationsBottomSheetType.Forum)
        }
        LargeVSpacer()
        // The whole row is the tap target and opens the Check sheet, whose callback then opens the
        // Report sheet and sets the highlight.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .rippleClickable {
                    expandSheet(NotificationsBottomSheetType.Check)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RegularLabel(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = spacingCommon),
                contentRes = R.string.receiving_notifications_forum_and_reports
            )
            // The empty contentDescription leaves the arrow without its own accessibility label.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "",
                modifier = Modifier.padding(spacingCommon),
                tint = MediumGrey
            )
        }
        LargeVSpacer()
    }
}

/**
 * Draws a white, full-width description label between two dividers, with a larger bottom padding
 * than its other sides.
 */
@Composable
private fun NotificationDescription(descriptionRes: Int) {
    Divider(color = VeryLightGrey)
    RegularLabel(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = spacingCommon,
                end = spacingCommon,
                top = spacingCommon,
                bottom = spacingLarge
            ),
        contentRes = descriptionRes
    )
    Divider(color = VeryLightGrey)
}

/**
 * Shows a grey title on the left and the right-aligned value on the right, wrapping to at most two
 * lines, plus an optional trailing icon. The whole row is clickable.
 */
@Composable
private fun NotificationActionView(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int = R.string.notifications_condition,
    @StringRes contentRes: Int,
    verticalSpacing: Dp = spacing12,
    imageVector: ImageVector? = Icons.Default.KeyboardArrowRight,
    highlightAction: Boolean = false,
    onClick: () -> Unit
) {
    // Random.nextLong(250L) yields a value from 0 until 250, and it is drawn again on every
    // recomposition of this row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            // Only these two content values get the highlight ripple
            .triggerRippleAnimation(
                highlightAction && (contentRes == R.string.notifications_preferences_screen || contentRes == R.string.notifications_preferences_screen_2),
                Random.nextLong(250L)
            )
            .rippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RegularLabel(
            modifier = Modifier.padding(
                start = spacingCommon,
                top = verticalSpacing,
                bottom = verticalSpacing
            ),
            contentRes = titleRes,
            color = MediumGrey
        )
        // The weighted spacer takes all free width, pushing the value and icon to the row's end.
        Spacer(Modifier.weight(1f))
        // The end padding grows to spacingLarge when there is no icon, so values in rows with and
        // without an arrow keep some distance from the edge.
        RegularLabel(
            modifier = Modifier.padding(
                start = spacingCommon,
                end = if (imageVector == null) spacingLarge else spacingMedium,
                top = verticalSpacing,
                bottom = verticalSpacing
            ),
            textAlign = TextAlign.End,
            maxLines = 2,
            contentRes = contentRes
        )
        // When an icon is present, a horizontal spacer follows it so the arrow does not touch the
        // row's edge.
        if (imageVector != null) {
            Icon(imageVector = imageVector, contentDescription = "", tint = Color.DarkGray)
            CommonHSpacer()
        }
    }
}

@Preview
@Composable
private fun NotificationsPreferencesPreview() {
    // Uses the inner Content's defaults: an empty state, so every value falls back to R.string.no,
    // a no-op expandSheet, and no highlight.
    PreviewContent {
        Content()
    }
}
