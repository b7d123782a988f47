/*
 * Renders one row of a notification checklist: a title with subtitles that depend on the status,
 * plus a status indicator at the end of the row. NotificationCheckStep takes a
 * NotificationsCheckViewModel.StepStatus and compares it against Running, Success and Failure to
 * decide which optional subtitle StepSubtitle shows. The same status picks the trailing indicator
 * inside AnimatedContent. The action, when given, appears as a clickable subtitle only on Failure.
 * A preview renders the three statuses together.
 */
package com.calsator.ui.features.notification.preferences.notificationscheck

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.green
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.views.composables.AnimatedContent
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel

/**
 * In action, first is the string resource for the label and second is the click handler. Any
 * optional resource or action left null is never composed.
 */
@Composable
fun NotificationCheckStep(
    status: NotificationsCheckViewModel.StepStatus,
    @StringRes titleRes: Int,
    action: Pair<Int, () -> Unit>? = null,
    @StringRes informationRes: Int? = null,
    @StringRes successRes: Int? = null,
    @StringRes errorRes: Int? = null,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White),
        Arrangement.Start,
        Alignment.Top,
    ) {
        CommonHSpacer()
        // weight(1f) lets the text column take all remaining width, which pushes the status
        // indicator to the right edge of the row.
        Column(
            Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            Arrangement.Top,
            Alignment.Start,
        ) {
            CommonVSpacer()
            RegularLabel(textRes = titleRes)
            // Each subtitle is tied to one status. For example, Running shows only the grey
            // information text, while Failure with errorRes and an action shows the red error with
            // the green action below it.
            informationRes?.let { StepSubtitle(showWhen = status == NotificationsCheckViewModel.StepStatus.Running, textRes = it, color = mediumGrey) }
            successRes?.let { StepSubtitle(showWhen = status == NotificationsCheckViewModel.StepStatus.Success, textRes = it, color = green) }
            errorRes?.let { StepSubtitle(showWhen = status == NotificationsCheckViewModel.StepStatus.Failure, textRes = it, color = red) }
            action?.let {
                // The click modifier goes to StepSubtitle's AnimatedContent, and a click calls
                // action.second.
                StepSubtitle(
                    modifier = Modifier.clickable(onClick = it.second),
                    showWhen = status == NotificationsCheckViewModel.StepStatus.Failure,
                    textRes = it.first,
                    color = greenFern,
                )
            }
            CommonVSpacer()
        }
        // The lambda's status is the content's target state and shadows the function parameter of
        // the same name.
        AnimatedContent(targetState = status) { status ->
            when (status) {
                NotificationsCheckViewModel.StepStatus.Running -> {
                    // On Running, a 20dp spinner is followed by a spacer so it keeps a gap from
                    // the row's end.
                    Row(
                        modifier = Modifier.padding(2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                strokeWidth = 2.dp,
                                color = MaterialTheme.colors.primary
                            )
                        }
                        CommonHSpacer()
                    }
                }

                NotificationsCheckViewModel.StepStatus.Success -> {
                    // On Success, a 12dp white check is drawn on a green circle, with 2dp of top
                    // padding inside the background.
                    Icon(
                        modifier = Modifier
                            .background(shape = CircleShape, color = green)
                            .padding(top = 2.dp)
                            .align(Alignment.CenterVertically)
                            .size(12.dp),
                        imageVector = Icons.Default.Check,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }

                NotificationsCheckViewModel.StepStatus.Failure -> {
                    // On Failure, a white close icon is drawn on a red circle, with 4dp of padding
                    // on all sides.
                    Icon(
                        modifier = Modifier
                            .background(shape = CircleShape, color = red)
                            .padding(4.dp)
                            .align(Alignment.CenterVertically)
                            .size(12.dp),
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White,
                    )
                }
                else -> {
                    // Any other status shows only a horizontal spacer and no icon.
                    CommonHSpacer()
                }
            }
        }
    }

}

/**
 * The ColumnScope receiver means StepSubtitle can only be called inside a Column, which is where
 * NotificationCheckStep stacks its subtitles.
 */
@Composable
private fun ColumnScope.StepSubtitle(
    modifier: Modifier = Modifier,
    showWhen: Boolean,
    @StringRes textRes: Int,
    color: Color,
) {
    AnimatedContent(modifier = modifier, targetState = showWhen) { show ->
        if (show) {
            // The spacer sits inside the shown branch, so a hidden subtitle leaves no vertical
            // gap.
            MediumVSpacer()
            RegularLabel(textRes = textRes, color = color)
        }
    }
}

/**
 * The preview renders in both light and dark themes through PreviewLightDark.
 */
@PreviewLightDark
@Composable
private fun NotificationTestStep() {
    PreviewContent {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            NotificationCheckStep(
                status = NotificationsCheckViewModel.StepStatus.Running,
                titleRes = R.string.check_notification_permission,
            )
            NotificationCheckStep(
                status = NotificationsCheckViewModel.StepStatus.Success,
                titleRes = R.string.check_notification_permission,
            )
            // The action lambda here is empty, so clicking the settings label in the preview does
            // nothing. Only this case sets errorRes and action, so it is the only one that shows
            // subtitles.
            NotificationCheckStep(
                status = NotificationsCheckViewModel.StepStatus.Failure,
                titleRes = R.string.check_notification_permission,
                errorRes = R.string.notifications_not_allowed_error,
                action = R.string.preferences_settings to {}
            )
        }
    }
}
