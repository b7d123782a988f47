/*
 * Shows the coach activation steps as a Compose bottom sheet and turns each user choice into
 * tracking plus a broadcast request. MainContent reads each step's completion from
 * CoachActivationManager and draws one Cell per step. Tapping a step sets hasPerformedAction,
 * dismisses the sheet, then asks CoachActivationBroadcast to open that feature. The "close" label
 * opens a confirmation dialog whose button runs finalClose, which ends activation through the
 * broadcast and the manager. Every way out of the sheet ends in onDismiss, which reports
 * hasPerformedAction to analytics.
 */
package com.calsator.ui.features.activation.coach

import analytics.AmplitudeEvents
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.themes.white10
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.dialogs.DialogColumn

/**
 * Each step tap, the X button and finalClose all leave through dismissAllowingStateLoss, so none
 * of them rely on the fragment's saved state.
 */
class CoachActivationBottomSheetDialog: BottomSheetDialogFragment() {

    /**
     * Only the two step cells set this to true, just before they dismiss. onDismiss reads it, so
     * the dismissal event tells a step tap apart from the X button, final close, swipe or back.
     * Nothing resets it to false on this instance.
     */
    var hasPerformedAction: Boolean = false

    /**
     * Draws one step row. isChecked has three cases: null hides the status slot, true shows a
     * white check on a green circle, and false shows an empty outlined circle. The whole row is
     * clickable, so a tap on the icon, text or padding runs onClick.
     */
    @Composable
    fun Cell(@DrawableRes iconRes: Int,
             @StringRes titleRes: Int,
             @StringRes subtitleRes: Int,
             isChecked:Boolean?,
             onClick: () -> Unit) {
        DarkCard {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(spacingCommon)
            ) {
                val (icon,title,subtitle,check) = createRefs()
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.constrainAs(icon) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                        // The icon has a fixed 40dp width. The title and subtitle take whatever
                        // width is left between the icon and the status slot.
                        width = Dimension.value(40.dp)
                    }
                )
                Box(
                    modifier = Modifier.constrainAs(check) {
                        // No check mark slot when the step has no completion state
                        visibility = if (isChecked.isNull()) Visibility.Gone else Visibility.Visible
                        width = Dimension.value(spacingLarge)
                        height = Dimension.value(spacingLarge)
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
                ) {
                    // Visibility above only hides the slot. This check is what keeps any content
                    // from being drawn for null and lets isChecked be used as a plain Boolean
                    // below.
                    if(isChecked != null)
                    {
                        if(isChecked)
                        {
                            Image(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(greenFern, CircleShape)
                                    .padding(spacingSmall),
                                colorFilter = ColorFilter.tint(Color.White),
                            )
                        } else
                        {
                            Surface(
                                modifier = Modifier.fillMaxSize(),
                                shape = CircleShape,
                                color = white10,
                                border = BorderStroke(1.dp, white20),
                            ) {
                            }
                        }
                    }
                }
                BigLabel(
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(icon.end, spacingCommon)
                        // fillToConstraints stretches the title between the icon and the status
                        // slot, so long text wraps instead of running under the check mark.
                        end.linkTo(check.start, spacingCommon)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                    },
                    textRes = titleRes,
                    fontWeight = FontWeight.Bold,
                )
                RegularLabel(
                    modifier = Modifier.constrainAs(subtitle) {
                        // The subtitle shares the title's horizontal bounds. Linking its bottom to
                        // the parent makes the row's height follow both lines of text.
                        start.linkTo(title.start)
                        end.linkTo(title.end)
                        top.linkTo(title.bottom, spacingSmall)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    },
                    textRes = subtitleRes,
                    color = mediumGrey,
                )
            }
        }
    }

    /**
     * The main button calls finalClose, which ends activation for good. The cancel label and any
     * outside dismissal only call onDismiss, and the caller uses that to hide this dialog.
     */
    @Composable
    private fun CloseConfirmationDialog(onDismiss: () -> Unit) {
        LightTheme {
            DialogColumn(onDismiss = onDismiss) {
                SmallTitleLabel(
                    textRes = R.string.coach_activation_popup_title,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                )
                LargeVSpacer()
                RegularLabel(
                    textRes = R.string.coach_activation_popup_description,
                    textAlign = TextAlign.Center,
                )
                LargeVSpacer()
                PrimaryMediumButton(
                    textRes = R.string.coach_activation_popup_cta,
                    onClick = {finalClose()},
                )
                LargeVSpacer()
                RegularLabel(
                    textRes = android.R.string.cancel,
                    modifier = Modifier.noRippleClickable { onDismiss() },
                    color = MaterialTheme.colors.primary,
                )
            }
        }
    }
    @Composable
    private fun MainContent() {
      // Step states are read straight from CoachActivationManager during composition and handed to
      // the cells as they are. A null value shows no status mark at all.
      val memberStepCompleted = CoachActivationManager.isMemberStepCompleted()
        val eventStepCompleted = CoachActivationManager.isEventStepCompleted()
        // The context is captured during composition so the step callbacks can still send their
        // broadcast after dismissAllowingStateLoss has been called.
        val context = LocalContext.current
        // This flag lives in the composition, so it survives recomposition but not recreation of
        // the fragment's view.
        var showCloseConfirmationDialog by remember { mutableStateOf(false) }
        DarkTheme {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingMedium, vertical = spacing12)
                    .background(MaterialTheme.colors.background, RoundedCornerShape(20.dp))
                    .padding(horizontal = spacingCommon, vertical = spacingLarge),
            ) {
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // This label does not dismiss the sheet. It only raises the
                            // confirmation dialog, so leaving activation for good needs a second
                            // tap.
                            RegularLabel(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .clickable(onClick = {
                                        showCloseConfirmationDialog = true
                                    }),
                                textRes = R.string.close,
                                color = Color.White,
                            )
                        }
                        CommonVSpacer()
                        // If there is no user, or firstName is null, the name is left empty
                        // after the greeting.
                        TitleLabel(
                            text = "${stringResource(R.string.hi)} ${UserDataManager.getUser()?.firstName.orEmpty()},",
                            fontWeight = FontWeight.Bold,
                        )
                        MediumVSpacer()
                        RegularLabel(
                            textRes = R.string.coach_activation_popup_message
                        )
                        LargeVSpacer()
                        // The order is: track the click, set the flag that onDismiss will report,
                        // dismiss, then broadcast the launch request with the captured context.
                        // The members step uses requestLaunchMembersInvitation.
                        Cell(R.drawable.icon_invitation,R.string.coach_activation_addmember_title, R.string.coach_activation_addmember_subtitle, isChecked = memberStepCompleted) {
                            TrackingManager.trackAmplitudeEvent { AmplitudeEvents.getInstance().coachActivationAddMembersClicked() }
                            hasPerformedAction = true
                            dismissAllowingStateLoss()
                            CoachActivationBroadcast.requestLaunchMembersInvitation(context)
                        }
                        CommonVSpacer()
                        // Same sequence as the members step, but it tracks a different event and
                        // asks for event creation.
                        Cell(R.drawable.icon_calendar,R.string.coach_activation_addevent_title, R.string.coach_activation_addevent_subtitle,isChecked = eventStepCompleted) {
                 
                            TrackingManager.trackAmplitudeEvent { AmplitudeEvents.getInstance().coachActivationAddEventClicked() }
                            hasPerformedAction = true
                            dismissAllowingStateLoss()
                            CoachActivationBroadcast.requestLaunchEventCreation(context)
                        }
                        LargeVSpacer()
                        // The round X button only dismisses. CoachActivationManager is not told
                        // the activation was closed and no final-close broadcast goes out.
                        // onDismiss still reports, with hasPerformedAction false unless a step was
                        // tapped earlier.
                        Box(
                            modifier = Modifier
                                .size(44.dp)
                                .align(Alignment.CenterHorizontally)
                                .border(1.dp, Color.White, CircleShape)
                                .clickable(onClick = {
                                    dismissAllowingStateLoss()
                                })
                        ) {
                            Image(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(spacingLarge),
                                colorFilter = ColorFilter.tint(Color.White),
                            )
                        }
                    }
                }
            }
        }

        // The dialog is composed outside DarkTheme and applies LightTheme itself. Its dismiss
        // callback clears the flag, so cancelling returns to the sheet unchanged.
        if (showCloseConfirmationDialog) CloseConfirmationDialog {
            showCloseConfirmationDialog = false
        }
    }

    /**
     * Ends activation for good. If the fragment has no context, for example once detached, the
     * broadcast is skipped, but the manager, tracking and dismissal still run. Because dismissal
     * comes last, onDismiss then reports the dismissal event as well.
     */
    private fun finalClose() {
        context?.let { CoachActivationBroadcast.requestActivationFinalClose(it) }
        CoachActivationManager.didCloseActivation()
        TrackingManager.trackAmplitudeEvent { AmplitudeEvents.getInstance().coachActivationClosed() }
        dismissAllowingStateLoss()
    }

    /**
     * The sheet's window uses the CoachActivationBottomSheet style instead of the default bottom
     * sheet theme.
     */
    override fun getTheme(): Int {
        return R.style.CoachActivationBottomSheet
    }
    /**
     * A page view is tracked each time the fragment is created, which includes recreation with a
     * saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TrackingManager.trackAmplitudePageView(Page.COACH_ONBOARDING)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Open fully expanded and never stop in the collapsed state
        bottomSheetDialog.setOnShowListener { dialog ->
            val dialogOnShow  = dialog as BottomSheetDialog
            // The sheet's container is looked up by the Material bottom sheet id. If it is
            // missing, the listener returns and the sheet keeps its default behaviour.
            val layout = dialogOnShow.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(layout)
            // The sheet is expanded each time the dialog is shown, not just on first creation.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it completely instead of
            // stopping at the peek height. That still ends in onDismiss.
            behavior.skipCollapsed = true
        }

        return bottomSheetDialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed. The
            // state held by remember, such as the confirmation flag, goes with it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
             MainContent()
            }
        }
    }
    /**
     * This runs for every dismissal path: a step tap, the X button, finalClose, swipe, back or a
     * tap outside. So the dismissal event is sent once per close, carrying the current
     * hasPerformedAction value.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        TrackingManager.trackAmplitudeEvent { AmplitudeEvents.getInstance().coachActivationDismissed(hasPerformedAction) }
    }
}
