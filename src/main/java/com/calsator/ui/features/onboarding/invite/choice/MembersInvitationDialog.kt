/*
 * A bottom sheet for inviting members, drawn entirely in Compose. onCreateView supplies a
 * ComposeView that renders MainContent. onCreateDialog adjusts the sheet's behavior once it is
 * shown. MainContent stacks a fixed top bar above a scrolling body, and the body's action callback
 * reads the two flag fields. setFromStory must run before the user acts, since the callback checks
 * the flag it sets only at that moment.
 */
package com.calsator.ui.features.onboarding.invite.choice

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.MaterialTheme
import N2.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.ui.core.themes.DarkTheme
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer

class MembersInvitationDialog : BottomSheetDialogFragment() {

    /**
     * Set only through setFromStory and read only inside the invitation content's action callback.
     */
    private var isFromStory: Boolean = false
    /**
     * Once true, it stays true for this fragment instance. It is a plain field, not Compose state,
     * so writing it causes no recomposition.
     */
    private var hasTrackedAction: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so a recreated
            // view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LightTheme {
                    MainContent()
                }
            }
        }
    }

    /**
     * The configuration waits for the show listener because the sheet's container view is looked
     * up only then. If that lookup finds nothing, the safe call below skips the setup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog

                val bottomSheet = bottomSheetDialog.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )

                // Open fully expanded and keep the sheet from being dragged away
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // With collapsed skipped, any move down from expanded goes straight to hidden
                    // rather than resting half-open.
                    behavior.isSkipCollapsed = true
                    behavior.isDraggable = false
                }
            }
        }
    }

    @Composable
    fun MainContent() {
        // Takes 95% of the available height; for example, 800dp of space gives a 760dp column.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.c())
                .fillMaxHeight(0.95f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Placed outside the scrolling column so the bar stays fixed while the body scrolls.
            TopBar()
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LargeVSpacer()
                RegularLabel(
                    modifier = Modifier.padding(horizontal = spacingCommon),
                    textId = R.string.members_invitation_title,
                )
                BigVSpacer()
                // The trailing lambda is the callback the invitation content invokes on each
                // action.
                MembersInvitationContent {
                    // Only the first action is tracked, and only when opened from a story
                    if (isFromStory && !hasTrackedAction) {
                        hasTrackedAction = true
                        TrackingManager.trackAmplitudeEvent {
                            b_2.a().k(it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun TopBar() {
        // Only the bar is wrapped in DarkTheme, so the same MaterialTheme.colors.c() call here
        // resolves against a different palette than the body's LightTheme.
        DarkTheme {
            Box(
                modifier = Modifier
                    .background(MaterialTheme.colors.c())
                    .fillMaxWidth()
                    .height(56.dp),
                contentAlignment = Alignment.TopStart
            ) {
                BigLabel(
                    modifier = Modifier
                        .align(alignment = Alignment.Center),
                    textId = R.string.members_invitation_modalView_title,
                    fontWeight = FontWeight.ExtraLight
                )
                // Declared after the title, so it is drawn above it in the Box, and only this
                // label handles taps.
                RegularLabel(
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .padding(start = spacingCommon)
                        .clickable {
                            // Unlike dismiss(), this does not throw if the fragment state is
                            // already saved; the dismissal may then be lost when state is
                            // restored.
                            this@MembersInvitationDialog.dismissAllowingStateLoss()
                        },
                    textId = R.string.cancel,
                )
            }
        }
    }

    /**
     * Returns the same instance so a caller can chain it, as in
     * MembersInvitationDialog().setFromStory(true), before showing the sheet.
     */
    fun setFromStory(value: Boolean): MembersInvitationDialog {
        isFromStory = value
        return this@MembersInvitationDialog
    }
}
