/*
 * Holds composable lambdas as properties, grouped in nested objects by the screen they serve: a
 * notifications-check step row and its preview list, and the notifications-check bottom sheet with
 * its titles and previews. statusIcon turns a StepStatus into a spacer, loader or check image.
 * errorTitle puts an inline warning image in front of the error text: an id in the text is
 * resolved against a map that points to warningIcon. Each preview lambda passes one fixed
 * NotificationsCheckUIState to Content, so each shows one combination of step statuses.
 */
package com.calsator.ui.features.notification.preferences.notificationscheck

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calsator.R
import com.calsator.ui.core.themes.GreenFern
import com.calsator.ui.core.themes.Orange
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.features.notification.preferences.notificationscheck.NotificationsCheckViewModel.StepStatus

object ComposableSingletons {

    object NotificationsCheckStepKt {

        /**
         * Every branch gets the same modifier: 18dp horizontal and 22dp vertical padding around a
         * spacingLarge square. The icon slot keeps the same padding and size whichever status is
         * shown. For example, a step going from Running to Success swaps the Loader for an Image
         * without changing the modifier.
         */
        internal val statusIcon: @Composable Any.(NotificationsCheckViewModel.StepStatus) -> Unit =
            { status: NotificationsCheckViewModel.StepStatus ->
                val imageModifier = Modifier
                    .padding(
                        horizontal = 18.dp,
                        vertical = 22.dp
                    )
                    .size(spacingLarge)
                when (status) {
                    // None draws nothing visible. The Spacer still takes up the padded square, so
                    // rows with and without an icon line up.
                    NotificationsCheckViewModel.StepStatus.None -> Spacer(
                        modifier = imageModifier
                    )

                    NotificationsCheckViewModel.StepStatus.Running -> Loader(
                        modifier = imageModifier
                    )

                    else -> {
                        // This branch covers every status except None and Running. Success shows
                        // the selected drawable, and any other status, such as Failure, shows the
                        // unselected one.
                        val drawable =
                            if (status == NotificationsCheckViewModel.StepStatus.Success) {
                                R.drawable.choice_selected
                            } else {
                                R.drawable.choice_unselected
                            }
                        Image(
                            painter = painterResource(
                                drawable
                            ), contentDescription = "", modifier = imageModifier
                        )
                    }
                }
            }

        /**
         * Lays out five sample rows, spaced spacingTiny apart, covering Running, None, Success and
         * two kinds of Failure.
         */
        internal val stepsPreviewContent: @Composable Any.() -> Unit =
            {
                val spacing = spacingTiny
                Column(
                    verticalArrangement = Arrangement.spacedBy(spacing)
                ) {
                    // The last argument pairs an action string resource with an empty lambda, so
                    // the row gets an action label whose click does nothing here.
                    NotificationCheckStep(
                        NotificationsCheckViewModel.StepStatus.Running,
                        R.string.account_notifications_check_step_enable_push_notifications_running,
                        R.string.account_notifications_check_step_action to {}
                    )
                    NotificationCheckStep(
                        NotificationsCheckViewModel.StepStatus.None,
                        R.string.account_notifications_check_step_allow_notification_on_phone_not_checked,
                        R.string.account_notifications_check_step_action to {}
                    )
                    // Arguments are passed by position with nulls as fillers, so the subtitle
                    // resource reaches NotificationCheckStep as its sixth argument.
                    NotificationCheckStep(
                        NotificationsCheckViewModel.StepStatus.Failure,
                        R.string.account_notifications_check_step_allow_notification_on_phone_running_disabled_in_phone,
                        null,
                        null,
                        null,
                        R.string.account_notifications_check_step_allow_notification_on_phone_failure_subtitle
                    )
                    // Here the subtitle resource is the fifth argument, not the sixth as in the
                    // row above. Because the arguments are positional, it goes to a different
                    // parameter.
                    NotificationCheckStep(
                        NotificationsCheckViewModel.StepStatus.Success,
                        R.string.account_notifications_check_step_allow_notification_on_phone_success_running_enabled_in_phone,
                        null,
                        null,
                        R.string.account_notifications_check_step_allow_notification_on_phone_success_subtitle
                    )
                    // The failure-action resource sits in the fourth position and the subtitle in
                    // the sixth. Moving either one changes which parameter receives it.
                    NotificationCheckStep(
                        NotificationsCheckViewModel.StepStatus.Failure,
                        R.string.account_notifications_check_step_allow_notification_on_team_running_disabled_in_team,
                        null,
                        R.string.account_notifications_check_step_allow_notification_on_team_failure_action,
                        null,
                        R.string.account_notifications_check_step_allow_notification_on_team_failure_subtitle
                    )
                }
            }
    }

    object NotificationsCheckBottomSheetKt {

        /**
         * Ignores its String argument, the inline-content id, and always draws the orange warning
         * drawable.
         */
        internal val warningIcon: @Composable (String) -> Unit = { _: String ->
            Image(
                painter = painterResource(
                    id = R.drawable.ic_warning_orange
                ),
                contentDescription = ""
            )
        }

        /**
         * Draws nothing when isError is false. When it is true, it draws a spacer followed by the
         * orange error title.
         */
        internal val errorTitle: @Composable Any.(Boolean) -> Unit = { isError: Boolean ->
            if (isError) {
                LargeVSpacer()
                // The text is the inline slot, a space, then the localized error title.
                val inlineContent = buildAnnotatedString {
                    // This id must match the "warning" key in inlineContentMap below, or the
                    // placeholder is not paired with warningIcon.
                    appendInlineContent("warning")
                    append(" ")
                    append(stringResource(R.string.account_notifications_check_title_error))
                }
                // The local val only gives warningIcon the (String) -> Unit composable type that
                // InlineTextContent expects.
                val inlineDrawable: @Composable (String) -> Unit = warningIcon
                // The placeholder is 16sp by 16sp and centred on the text line. Because its size
                // is in sp, the icon grows and shrinks with the text's font scaling.
                RegularLabel(
                    modifier = Modifier.padding(
                        horizontal = spacingCommon
                    ),
                    text = inlineContent,

                    inlineContentMap = mapOf(
                        "warning" to InlineTextContent(
                            Placeholder(
                                16.sp,
                                16.sp,
                                PlaceholderVerticalAlign.TextCenter
                            ),
                            inlineDrawable
                        )
                    ),
                    color = Orange
                )
            }
        }

        /**
         * Its receiver is AnimatedVisibilityScope, so it has the shape of an AnimatedVisibility
         * content lambda. It draws the success title in GreenFern.
         */
        internal val successTitle: @Composable AnimatedVisibilityScope.() -> Unit = {
            RegularLabel(
                textRes = R.string.account_notifications_check_title_success,
                color = GreenFern
            )
        }

        /**
         * Both phone flags are true but the phone-enabled status is Failure, so the sheet is shown
         * in that failed state. All other statuses keep their defaults from
         * NotificationsCheckUIState.
         */
        internal val phoneCheckFailedPreviewContent: @Composable Any.() -> Unit = {
            Content(
                uiState = NotificationsCheckUIState(
                    areNotificationsEnabledOnPhone = true,
                    shouldAllowNotificationOnPhone = true,
                    areNotificationsEnabledOnPhoneStatus = StepStatus.Failure
                )
            )
        }

        /**
         * Only the phone-enabled status is set, to Running, and shouldAllowNotificationOnPhone is
         * false. Every later step keeps its default status.
         */
        internal val phoneCheckRunningPreviewContent: @Composable Any.() -> Unit =
            {
                Content(
                    uiState = NotificationsCheckUIState(
                        shouldAllowNotificationOnPhone = false,
                        areNotificationsEnabledOnPhoneStatus = StepStatus.Running
                    )
                )
            }

        /**
         * Four step statuses are Success, while allowNotificationOnTeamStatus keeps its default.
         * The preview therefore shows the sheet for the statuses set here rather than for every
         * field.
         */
        internal val allChecksPassedPreviewContent: @Composable Any.() -> Unit =
            {
                Content(
                    uiState = NotificationsCheckUIState(
                        shouldAllowNotificationOnPhone = true,
                        areNotificationsEnabledOnPhoneStatus = StepStatus.Success,
                        areNotificationsEnabledOnTeamStatus = StepStatus.Success,
                        allowNotificationOnPhoneStatus = StepStatus.Success,
                        pushNotificationsStatus = StepStatus.Success
                    )
                )
            }

        /**
         * Phone enabled is Success and team enabled is Failure. The remaining steps keep their
         * defaults.
         */
        internal val teamCheckFailedPreviewContent: @Composable Any.() -> Unit =
            {
                Content(
                    uiState = NotificationsCheckUIState(
                        shouldAllowNotificationOnPhone = true,
                        areNotificationsEnabledOnPhoneStatus = StepStatus.Success,
                        areNotificationsEnabledOnTeamStatus = StepStatus.Failure
                    )
                )
            }

        /**
         * Mixes Success, Failure and Running with shouldAllowNotificationOnPhone false, so one
         * sheet shows the icon for each non-None status at the same time.
         */
        internal val mixedChecksPreviewContent: @Composable Any.() -> Unit =
            {
                Content(
                    uiState = NotificationsCheckUIState(
                        shouldAllowNotificationOnPhone = false,
                        areNotificationsEnabledOnPhoneStatus = StepStatus.Success,
                        areNotificationsEnabledOnTeamStatus = StepStatus.Success,
                        allowNotificationOnPhoneStatus = StepStatus.Failure,
                        allowNotificationOnTeamStatus = StepStatus.Success,
                        pushNotificationsStatus = StepStatus.Running
                    )
                )
            }

        /**
         * Every status set here is Success except push, which is Failure, while
         * allowNotificationOnTeamStatus keeps its default.
         */
        internal val pushCheckFailedPreviewContent: @Composable Any.() -> Unit =
            {
                Content(
                    uiState = NotificationsCheckUIState(
                        shouldAllowNotificationOnPhone = true,
                        areNotificationsEnabledOnPhoneStatus = StepStatus.Success,
                        areNotificationsEnabledOnTeamStatus = StepStatus.Success,
                        allowNotificationOnPhoneStatus = StepStatus.Success,
                        pushNotificationsStatus = StepStatus.Failure
                    )
                )
            }
    }
}
