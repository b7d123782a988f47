/*
 * Renders the notification center from the `notificationState` flow of `NotificationCenterVM`.
 * `Content` chooses one full-screen view for each state: a spinner, an empty illustration, a
 * tappable error label that re-requests, or the list. The list reports each composed index back
 * through `willDisplayObject`. It appends a footer spinner or retry label depending on the current
 * loaded variant. Each row routes taps through `RoutingManager`, offers removal from an overflow
 * menu, and shows its age through `getDateText` measured against the device clock.
 */
package com.calsator.android.notification.center

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.ripple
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage
import com.calsator.android.R
import com.calsator.android.data.ws.model.NotificationObject
import com.calsator.android.manager.RoutingManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.ui.common.widgets.BigLabel
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.RegularLabel
import com.calsator.android.ui.common.widgets.SmallLabel
import com.calsator.android.ui.compose.GreenMint
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.UnreadNotificationBackground
import com.calsator.android.ui.compose.VeryLightGrey
import com.calsator.android.utils.toAnnotatedString
import com.calsator.android.utils.toHtml

import java.util.Date

/**
 * Public entry point; it only wraps `Content` in `LightTheme`, and all reading of view-model state
 * happens further down.
 */
@Composable
fun NotificationCenterScreen(viewModel: NotificationCenterVM) {
    LightTheme {
        Content(viewModel = viewModel)
    }
}

@Composable
private fun Content(viewModel: NotificationCenterVM) {
    // `collectAsState` subscribes to the flow, so each new State value recomposes this Box and
    // re-runs the `when`. Because `state` is a delegated property it cannot be smart-cast, which
    // is why the Loaded branch casts explicitly.
    val state by viewModel.notificationState.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // Loaded is matched by type because it carries the notifications list, while the other
        // states are compared as single values; any state not listed draws nothing inside the Box.
        when (state) {
            // The spinner is lifted 100dp above the true center, matching the offset used by the
            // error label.
            NotificationCenterVM.State.InitialLoading -> CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-100).dp),
                color = MaterialTheme.colors.primary,
            )

            is NotificationCenterVM.State.Loaded -> LoadedScreen(
                viewModel = viewModel,
                notifications = (state as NotificationCenterVM.State.Loaded).notifications,
            )

            // The caller supplies the centering and full-width modifier, and EmptyMode adds its
            // own padding on top.
            NotificationCenterVM.State.Empty -> {
                EmptyMode(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                )
            }

            // The whole label is the retry control: tapping it calls `launchNotificationsRequest`
            // again, and there is no separate button.
            NotificationCenterVM.State.Error ->
                RegularLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = 64.dp)
                        .offset(y = (-100).dp)
                        .clickable(onClick = { viewModel.launchNotificationsRequest() }),
                    textRes = R.string.error_data_not_loaded,
                    textAlign = TextAlign.Center,
                )

            else -> Unit
        }
    }
}

/**
 * Stacks the illustration, title and grey subtitle, centered both ways; the subtitle is
 * center-aligned so wrapped lines stay balanced.
 */
@Composable
private fun EmptyMode(modifier: Modifier) {
    Column(
        modifier
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painterResource(id = R.drawable.ic_notifications_empty),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(40.dp))
        BigLabel(
            textRes = R.string.label_notifications_empty,
            fontWeight = FontWeight.Bold,
        )
        MediumVSpacer()
        SmallLabel(
            textRes = R.string.label_notifications_empty_subtitle,
            color = MediumGrey,
            textAlign = TextAlign.Center,
        )
    }

}

@Composable
private fun LoadedScreen(viewModel: NotificationCenterVM, notifications: List<NotificationObject>) {
    // The flow is read again here, not passed in, because the footer depends on which loaded
    // variant is current, while `notifications` is only the list taken from it.
    val state by viewModel.notificationState.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // `willDisplayObject` receives the index each time an item is composed. LazyColumn
        // composes items as they near the viewport and can compose them again after scrolling back
        // or recomposing, so the same index can be reported more than once.
        itemsIndexed(notifications) { index, notification ->
            viewModel.willDisplayObject(index)
            NotificationView(notification = notification, viewModel = viewModel)
        }

        // The footer goes after the last notification: a spinner while the next page loads, a
        // retry label after a failed page, and nothing in any other state.
        when (state) {
            is NotificationCenterVM.State.Loaded.LoadMore -> item {
                ExtraLoader()
            }
            is NotificationCenterVM.State.Loaded.ExtraLoadingError -> item {
                ExtraLoadingError(viewModel)
            }
            else -> Unit
        }
    }
}

/**
 * Full-width footer spinner with 8dp padding; it is internal rather than private, so other files
 * in the module can use it.
 */
@Composable
internal fun ExtraLoader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colors.primary,
        )
    }
}

/**
 * Footer shown after a page fails to load; tapping the centered label calls `retryLoadingNextPage`
 * instead of restarting the whole request.
 */
@Composable
private fun ExtraLoadingError(viewModel: NotificationCenterVM) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp, 16.dp),
    ) {
        RegularLabel(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable { viewModel.retryLoadingNextPage() },
            textRes = R.string.error_loading_next_notification_page,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One row: logo, optional organization name, message, relative age and an overflow button, with a
 * highlight for unacknowledged items.
 */
@Composable
private fun NotificationView(
    notification: NotificationObject,
    viewModel: NotificationCenterVM,
) {
    // Acknowledged rows are transparent so the list background shows through; unacknowledged rows
    // get the highlight colour behind their padded content.
    val backgroundColor = if (notification.acknowledged) {
        Color.Transparent
    } else {
        UnreadNotificationBackground
    }

    // The context is captured during composition because the onClick lambda is not composable and
    // cannot read `LocalContext` itself.
    val context = LocalContext.current

    // The ripple from tapping a notification uses the green theme colour.
    run {
        // The outer Box takes the click, so the ripple covers the whole row. Its height comes from
        // the ConstraintLayout, and the 1dp separator is drawn over that row's bottom edge as a
        // second child.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = GreenMint),
                    onClick = {
                        RoutingManager.handleAction(context, notification)
                    }),
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(16.dp)
            ) {
                // Three references lay out the row: the logo on the left, the overflow button on
                // the right, and the text column between them.
                val (logo, content, actionButton) = createRefs()

                AsyncImage(
                    model = notification.organizationLogo,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(logo) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                        .clip(CircleShape),
                )

                // The 24dp button is centered vertically against the whole row, not aligned to the
                // logo's top.
                NotificationActionButton(
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(actionButton) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        },
                    viewModel = viewModel,
                    notification = notification,
                )


                Column(
                    modifier = Modifier
                        .constrainAs(content) {
                            // `fillToConstraints` stretches the column exactly between 16dp after
                            // the logo and 8dp before the button, so long text wraps instead of
                            // running under the button.
                            start.linkTo(logo.end, 16.dp)
                            end.linkTo(actionButton.start, 8.dp)
                            width = Dimension.fillToConstraints
                            centerVerticallyTo(parent)
                        },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The organization name appears only when `UserDataManager.teams` has more
                    // than one entry; with a single team the label is left out.
                    if (UserDataManager.teams.count() > 1) {
                        RegularLabel(
                            text = notification.organizationName,
                            color = MediumGrey,
                        )
                    }
                    // The message goes through `toHtml` and then `toAnnotatedString` before
                    // display, so Text receives an AnnotatedString rather than the raw string.
                    Text(
                        text = notification.message.toHtml().toAnnotatedString(),
                        fontSize = 15.sp,
                        color = DarkGrey,
                    )
                    // The relative age is computed only when this row recomposes, so it does not
                    // advance by itself while the screen stays open.
                    SmallLabel(
                        text = LocalContext.current.getDateText(notification.sentAt),
                        color = MediumGrey,
                    )
                }
            }
            // Bottom separator line
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(VeryLightGrey)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * Each row keeps its own menu flag: tapping the icon opens the menu, choosing remove deletes and
 * closes it, and dismissing closes it.
 */
@Composable
private fun NotificationActionButton(
    modifier: Modifier,
    viewModel: NotificationCenterVM,
    notification: NotificationObject
) {
    var showMenu: Boolean by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = Color.Transparent,
                ),
                onClick = { showMenu = true },
            )
    ) {
        Image(
            painterResource(id = R.drawable.ic_more_vert_gray),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )

        // The menu anchors to this Box, so it opens next to the row's overflow icon.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
        ) {
            // `deleteNotification` is called first and the menu is closed afterwards, in the same
            // click.
            DropdownMenuItem(
                onClick = {
                    viewModel.deleteNotification(notification)
                    showMenu = false
                },
            ) {
                SmallLabel(
                    textRes = R.string.button_notifications_remove,
                    color = Color.White,
                )
                Spacer(modifier = Modifier.width(ButtonDefaults.IconSpacing))
                Icon(
                    Icons.Default.Delete,
                    contentDescription = null,
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                )
            }
        }
    }
}

/**
 * Takes the elapsed milliseconds since `date`, using the current clock. It picks the first unit
 * whose threshold is larger and truncates the quotient toward zero. For example, 90,000 ms fails
 * the seconds check, passes the minutes check, and 90000/60000 = 1.5 gives 1. A date in the future
 * gives a negative difference, which lands in the seconds branch.
 */
private fun Context.getDateText(date: Date): String {
    val timeDiffInMilliseconds = Date().time - date.time
    return when {
        // For example, 45,300 ms divided by 1000 gives 45.3, which truncates to 45 seconds.
        timeDiffInMilliseconds < 60 * 1000 -> (timeDiffInMilliseconds.toDouble() / 1000).toInt().let {
            resources.getQuantityString(
                R.plurals.date_from_seconds,
                it,
                it,
            )
        }
        // For example, 150,000 ms divided by 60,000 gives 2.5, which truncates to 2 minutes.
        timeDiffInMilliseconds < 60 * 60 * 1000 -> (timeDiffInMilliseconds.toDouble() / (60 * 1000)).toInt().let {
            resources.getQuantityString(
                R.plurals.date_from_minutes,
                it,
                it,
            )
        }
        // 24*60*60*1000 = 86,400,000 still fits in an Int, so this threshold needs no Long suffix;
        // 7,500,000 ms gives 2 hours.
        timeDiffInMilliseconds < 24 * 60 * 60 * 1000 -> (timeDiffInMilliseconds.toDouble() / (60 * 60 * 1000)).toInt().let {
            resources.getQuantityString(
                R.plurals.date_from_hours,
                it,
                it,
            )
        }
        // 30 days is 2,592,000,000 ms, which is above Int's maximum of 2,147,483,647, so the L
        // suffix keeps the product from overflowing. For example, 259,200,000 ms gives 3 days.
        timeDiffInMilliseconds < 30 * 24 * 60 * 60 * 1000L -> (timeDiffInMilliseconds.toDouble() / (24 * 60 * 60 * 1000)).toInt().let {
            resources.getQuantityString(
                R.plurals.date_from_days,
                it,
                it,
            )
        }
        // Between 30 and 365 days the count is in 30-day months. For example, 45 days is
        // 3,888,000,000 ms, and dividing by 2,592,000,000 gives 1 month. The count is passed both as
        // the plural quantity and as the format argument.
        timeDiffInMilliseconds < 365 * 24 * 60 * 60 * 1000L -> (timeDiffInMilliseconds.toDouble() / (30 * 24 * 60 * 60 * 1000L)).toInt().let {
            resources.getQuantityString(
                R.plurals.date_from_months,
                it,
                it,
            )
        }
        else -> (timeDiffInMilliseconds.toDouble() / (365 * 24 * 60 * 60 * 1000L)).toInt().let {
            // Years count as 365 days, so 800 days (69,120,000,000 ms) divided by 31,536,000,000
            // gives 2.19, which truncates to 2.
            resources.getQuantityString(
                R.plurals.date_from_years,
                it,
                it,
            )
        }
    }
}
