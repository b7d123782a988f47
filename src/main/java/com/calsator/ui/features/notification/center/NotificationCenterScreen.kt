/*
 * Renders the notification center as a Compose screen driven by the flows of NotificationCenterVM.
 * NotificationCenterScreen wraps Content in LightTheme and draws two optional dialogs over it,
 * each shown while a VM flag is true and hidden by writing false back into that flag. Content
 * picks one of four views from notificationState: loader, tappable error, an empty card with the
 * tutorial, or the loaded list. The list reports each composed row index to the VM and adds a
 * loader or retry footer for the two loading-more substates. Each row shows a logo, text and
 * relative time, and has a menu that asks the VM to delete the notification.
 */
package com.calsator.ui.features.notification.center

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.NotificationObject
import com.calsator.ui.core.extensions.types.toAnnotatedString
import com.calsator.ui.core.extensions.types.toHtml
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingHuge
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.unreadNotificationBackground
import com.calsator.ui.core.themes.veryLightGrey
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.TutorialContent
import com.calsator.ui.core.views.composables.dialogs.DialogColumn
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.activation.tutorial.ActivationTutorialCloseDialog
import java.util.Date

/**
 * Holds a single tutorial entry, shared by the empty view and the loaded view so both show the
 * same card.
 */
private val tutorials = listOf(
    TutorialContent(
        true,
        pictureId = R.drawable.ic_tuto_notification,
        titleId = R.string.notification_tutorial_title,
        zendeskArticleId = ZendeskManager.Article.COACH_TUTORIAL_NOTIFICATIONS_1.id
    )
)

@Composable
private fun Content(vm: NotificationCenterVM) {
    // Reading `.value` from collectAsState recomposes Content each time the flow emits a new
    // state.
    val state = vm.notificationState.collectAsState().value

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Loaded is matched with `is`, so LoadMore, ExtraLoadingError and any other Loaded subtype
        // all reach LoadedScreen, which tells them apart for the footer.
        when (state) {
            NotificationCenterVM.State.InitialLoading ->
                Loader(
                    // Centered, then shifted 100dp upwards
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp)
                )
            // Tapping anywhere on the error text calls launchNotificationsRequest, which is the
            // only retry path from this state.
            NotificationCenterVM.State.Error ->
                RegularLabel(
                    // Centered, then shifted 100dp upwards
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = spacingHuge)
                        .offset(y = (-100).dp)
                        .clickable { vm.launchNotificationsRequest() },
                    id = R.string.common_generic_error,
                    textAlign = TextAlign.Center
                )
            NotificationCenterVM.State.Empty -> EmptyMode(vm)
            is NotificationCenterVM.State.Loaded -> {
                LoadedScreen(vm, state.notifications)
            }
        }
    }
}

@Composable
private fun EmptyMode(vm: NotificationCenterVM) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            shape = MaterialTheme.shapes.medium
        ) {
            RegularLabel(
                modifier = Modifier.padding(spacingCommon),
                id = R.string.notification_empty_title,
                textAlign = TextAlign.Center
            )
        }
        // AnimatedVisibility uses EnterTransition.None, so the tutorial appears at once but
        // shrinks vertically when the flag turns false.
        val tutorialIsDisplayed = vm.tutorialIsDisplayed.collectAsState().value
        AnimatedVisibility(
            visible = tutorialIsDisplayed,
            enter = EnterTransition.None,
            exit = shrinkVertically()
        ) {
            // Closing only notifies the VM; the card hides only when tutorialIsDisplayed emits
            // false.
            TutorialContent(
                tutorials = tutorials,
                onClose = { vm.didClickOnTutorialClose() }
            )
        }
    }
}

/**
 * The extra loader shows at the bottom when the list is scrolled and while loading more content
 */
@Composable
private fun ExtraLoader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacingMedium)
    ) {
        Loader(
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * Error view when loading more
 */
@Composable
private fun ExtraLoadingError(vm: NotificationCenterVM) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingBig, vertical = spacingCommon)
    ) {
        RegularLabel(
            id = R.string.common_retry,
            modifier = Modifier
                .align(Alignment.Center)
                .clickable {
                    // Retries only the next page; the rows already loaded stay in the list above
                    // this footer.
                    vm.retryLoadingNextPage()
                },
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun FeatureNotAvailableDialog(vm: NotificationCenterVM) {
    // Dismissing from outside and pressing OK both clear showFeatureNotAvailablePopUp directly, so
    // that VM property must be writable from the UI.
    DialogColumn(
        onDismissRequest = { vm.showFeatureNotAvailablePopUp.value = false },
        horizontalPadding = spacingCommon,
        minHeight = 40.dp,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo_sportneasy_violet),
            contentDescription = null
        )
        LargeVSpacer()

        TitleLabel(
            id = R.string.common_free_version,
            textAlign = TextAlign.Center
        )
        MediumVSpacer()
        RegularLabel(
            id = R.string.notification_warning_deprecated_app,
            textAlign = TextAlign.Center
        )
        LargeVSpacer()
        PrimaryMediumButton(
            id = R.string.common_ok,
            onClick = {
                vm.showFeatureNotAvailablePopUp.value = false
            },
        )
    }
}

@Composable
private fun LoadedScreen(vm: NotificationCenterVM, notifications: List<NotificationObject>) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the same tutorial as the empty view, with 24dp of bottom padding to separate it
        // from the list.
        val tutorialIsDisplayed = vm.tutorialIsDisplayed.collectAsState().value
        AnimatedVisibility(
            visible = tutorialIsDisplayed,
            enter = EnterTransition.None,
            exit = shrinkVertically()
        ) {
            TutorialContent(
                tutorials = tutorials,
                onClose = { vm.didClickOnTutorialClose() },
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }

        // The full state is read again here because the `notifications` parameter carries only the
        // list and not which Loaded subtype is active.
        val notificationState = vm.notificationState.collectAsState().value
        val coachActivationIsDisplayed = vm.coachActivationIsDisplayed.collectAsState().value
        // Reserves 104dp below the list while coachActivationIsDisplayed is true, and no space
        // otherwise.
        val bottomPadding = if (coachActivationIsDisplayed) 104.dp else 0.dp

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding)
        ) {
            // willDisplayObject runs during each row's composition, so the VM learns indexes as
            // rows scroll into view. It can also receive the same index again when that row
            // recomposes.
            itemsIndexed(notifications) { index, value ->
                vm.willDisplayObject(index)
                // isLast suppresses the divider on the final row; with 5 notifications only index
                // 4 gets true.
                NotificationView(
                    value,
                    vm,
                    isLast = index == notifications.lastIndex
                )
            }
            /**
             * Extra loading state and error view when loading next pages
             */
            when (notificationState) {
                is NotificationCenterVM.State.Loaded.LoadMore -> {
                    // The loader is added as its own list item, so it appears after the last row
                    // and scrolls with the list.
                    item {
                        ExtraLoader()
                    }
                }

                is NotificationCenterVM.State.Loaded.ExtraLoadingError -> {
                    // Shown instead of the loader when loading the next page failed; any other
                    // state adds no footer item.
                    item {
                        ExtraLoadingError(vm)
                    }
                }

                else -> {}
            }
        }
    }
}


@Composable
fun NotificationCenterScreen(viewModel: NotificationCenterVM) {
    // Both dialog flags are collected here, so the dialogs stay independent of which content state
    // is showing.
    val showTutorialCloseConfirmationDialog =
        viewModel.showTutorialCloseConfirmationDialog.collectAsState()
    val showFeatureNotAvailable = viewModel.showFeatureNotAvailablePopUp.collectAsState()

    // Content is emitted first, and the dialogs follow inside the same theme.
    LightTheme {
        Content(viewModel)
        
        if (showFeatureNotAvailable.value) {
            FeatureNotAvailableDialog(viewModel)
        }

        if (showTutorialCloseConfirmationDialog.value) {
            // Dismissing from outside only clears the flag and leaves the tutorial shown. Only
            // onClose also calls closeTutorial, after the flag is cleared.
            Dialog(
                onDismissRequest = {
                    viewModel.showTutorialCloseConfirmationDialog.value = false
                }
            ) {
                ActivationTutorialCloseDialog.MainContent(
                    onDismiss = {
                        viewModel.showTutorialCloseConfirmationDialog.value = false
                    },
                    onClose = {
                        viewModel.showTutorialCloseConfirmationDialog.value = false
                        viewModel.closeTutorial()
                    }
                )
            }
        }
    }
}

@Composable
private fun NotificationView(
    notification: NotificationObject,
    vm: NotificationCenterVM,
    isLast: Boolean
) {
    // Unacknowledged notifications get unreadNotificationBackground; acknowledged ones show
    // through transparently.
    val background = if (notification.acknowledged) Color.Transparent else unreadNotificationBackground
    val context = LocalContext.current
    // The Context is captured during composition and passed to handleClick, since a click lambda
    // cannot read LocalContext.
    val onClick = {
        vm.handleClick(context, notification)
    }
    // The outer Box carries the ripple click and hosts the divider, so the divider overlays the
    // bottom edge of the coloured ConstraintLayout.
    Box(modifier = Modifier
        .fillMaxWidth()
        .rippleClickable(onClick = onClick)) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(background)
                .padding(spacingCommon)
        ) {

            // Creates one reference each for the logo, the text column and the menu button.
            val (logo, text, actionButton) = createRefs()
            // The logo is pinned top-start at 40dp and clipped to a circle, so it stays at the top
            // when the text grows tall.
            AsyncImage(
                model = notification.organizationLogo,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .constrainAs(logo) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .clip(CircleShape)
            )

            // The menu button is pinned to the end and centred vertically, and the text column's
            // end is constrained against it.
            NotificationActionButton(
                modifier = Modifier
                    .size(spacingLarge)
                    .constrainAs(actionButton) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                vm = vm,
                notification = notification,
            )

            Column(
                modifier = Modifier.constrainAs(text) {
                    start.linkTo(logo.end, margin = spacingCommon)
                    end.linkTo(actionButton.start, margin = spacingMedium)
                    // fillToConstraints sizes the column to the space between the logo and the
                    // button, so long messages wrap instead of overlapping them.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                },
                verticalArrangement = Arrangement.spacedBy(spacingMedium),
                horizontalAlignment = Alignment.Start
            ) {
                // The organization name is shown only when UserDataManager.teams holds more than
                // one team; with a single team the row starts with the message.
                if (UserDataManager.teams.size > 1) {
                    RegularLabel(text = notification.organizationName, color = mediumGrey)
                }
                // The message is parsed as HTML and then converted to an AnnotatedString, so
                // markup in the message becomes styled text.
                RegularLabel(
                    annotatedText = notification.message.toHtml().toAnnotatedString(),
                )
                // The time is computed during composition, so it updates only when this row
                // recomposes.
                SmallLabel(text = getDateText(LocalContext.current, notification.sentAt), color = mediumGrey)
            }
        }
        if (!isLast) {
            Divider(modifier = Modifier.align(Alignment.BottomCenter), color = veryLightGrey)
        }
    }
}


@Composable
private fun NotificationActionButton(
    modifier: Modifier,
    vm: NotificationCenterVM,
    notification: NotificationObject
) {
    // The menu state is remembered per row with plain remember, so it resets whenever the row
    // leaves composition, for example when scrolled out of the LazyColumn.
    var showMenu by remember {
        mutableStateOf(false)
    }
    // A tap on the three-dot box opens the menu; the ripple colour is Transparent.
    Box(
        modifier = modifier.rippleClickable(color = Color.Transparent, onClick = { showMenu = true })
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_3dots),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The DropdownMenu is declared inside the Box, so it anchors to the button; dismissing it
        // only closes it.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = {
                showMenu = false
            },
        ) {
            // Delete asks the VM to remove the notification and closes the menu; the row
            // disappears only when the VM emits a new list.
            DropdownMenuItem(
                onClick = {
                    vm.deleteNotification(notification)
                    showMenu = false
                }
            ) {
                RegularLabel(text = stringResource(id = R.string.notification_notification_deletion_entry_action_group_item_delete_notification_title))
            }
        }
    }
}

/**
 * Return a string that says when a [Date] was sent (in verbose form)
 */
private fun getDateText(context: Context, date: Date): String {
    // Positive when the date is in the past. A future sentAt gives a negative difference, which
    // falls into the seconds branch with a count of zero or below.
    val timeDifference = (Date().time - date.time)
    val minute = 1000L * 60L
    val hour = minute * 60L
    val day = hour * 24L
    // A month is taken as 30 days and a year as 365 days, so 45 days gives months = 45/30 = 1.5,
    // truncated to 1.
    val month = day * 30L
    val year = day * 365L

    // Branches are checked from smallest unit up, and the first bound the difference is under
    // wins. For example, 5,400,000 ms (90 minutes) is at least an hour but under a day, so it
    // gives hours = 1.
    return when {
        timeDifference < minute -> {
            // toInt truncates toward zero, so 59,999 ms becomes 59 seconds rather than rounding up
            // to a minute.
            val second = (timeDifference.toDouble() / 1000L).toInt()
            // The count is passed twice: once to choose the plural form and once as the format
            // argument inserted into the text.
            context.resources.getQuantityString(R.plurals.common_duration_second_from, second, second)
        }
        timeDifference < hour -> {
            val minutes = (timeDifference.toDouble() / minute).toInt()
            context.resources.getQuantityString(R.plurals.common_duration_minute_from, minutes, minutes)
        }
        timeDifference < day -> {
            val hours = (timeDifference.toDouble() / hour).toInt()
            context.resources.getQuantityString(R.plurals.common_duration_hour_from, hours, hours)
        }
        timeDifference < month -> {
            val days = (timeDifference.toDouble() / day).toInt()
            context.resources.getQuantityString(R.plurals.common_duration_day_from, days, days)
        }
        timeDifference < year -> {
            val months = (timeDifference.toDouble() / month).toInt()
            context.resources.getQuantityString(R.plurals.common_duration_month_from, months, months)
        }
        else -> {
            // Everything of 365 days or more lands here; 800 days gives 800/365 ≈ 2.19, shown as 2
            // years.
            val years = (timeDifference.toDouble() / year).toInt()
            context.resources.getQuantityString(R.plurals.common_duration_year_from, years, years)
        }
    }
}
