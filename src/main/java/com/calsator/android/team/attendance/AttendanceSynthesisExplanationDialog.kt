/*
 * Shows a bottom sheet legend that pairs each attendance icon with its label: an optional block of
 * event types, then a block of attendance statuses. The content is built with Compose inside a
 * ComposeView returned from onCreateView. The hasEvents flag decides whether the event block
 * appears; it is written to the saved instance state and read back in onCreate, so the layout
 * survives recreation. onCreateDialog attaches a show listener that opens the sheet fully
 * expanded.
 */
package com.calsator.android.team.attendance

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager
import com.calsator.android.ui.compose.Font

class AttendanceSynthesisExplanationDialog : BottomSheetDialogFragment() {
    /**
     * Read only while MainView composes and is not Compose state, so set it before the fragment is
     * shown; changing it after composition will not redraw the sheet.
     */
    var hasEvents = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The current value is the fallback, so a bundle without the key leaves hasEvents as
            // it was.
            hasEvents = savedInstanceState.getBoolean("has_events", hasEvents)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onCreate, or the flag resets to false after
        // recreation.
        outState.putBoolean("has_events", hasEvents)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast depends on BottomSheetDialogFragment building a BottomSheetDialog, which
        // onShowListener also needs in order to reach the sheet view.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Expansion happens on show rather than here because the sheet container view is only
        // reliably in place once the dialog window is displayed.
        dialog.setOnShowListener { di -> onShowListener(di) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView runs only while the fragment is attached, so requireContext does not throw
        // here.
        val composableView = ComposeView(requireContext()).apply {
            setContent {
                MainView()
            }
        }
        return composableView
    }

    @Composable
    private fun MainView() {
        // The padding comes before the background in the modifier chain, so the white fill is
        // drawn inside the padded area, not under the padding.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.spacing_large))
            .background(color = Color.White)) {
            // Events
            if (hasEvents) {
                // The event block and its trailing spacer appear together, so with hasEvents false
                // the status block starts at the top with no gap above it.
                EventsView()
                Spacer(modifier = Modifier
                    .height(dimensionResource(id = R.dimen.spacing_big)))
            }
            // Status
            StatusView()
        }
    }

    @Composable
    private fun EventsView() {
        // spacedBy inserts the common spacing between the title and each of the seven rows, so no
        // explicit spacers are needed here.
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_common))) {
            // Title
            Text(
                    text = stringResource(id = R.string.label_event_types),
                    color = colorResource(id = R.color.text_dark),
                    fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Font
            )
            // Content
            ContentRow(
                    stringRes = R.string.game_type_friendly_game,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_friendly
            )
            ContentRow(
                    stringRes = R.string.game_type_championship,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_championship
            )
            ContentRow(
                    stringRes = R.string.game_type_cup,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_cup
            )
            ContentRow(
                    stringRes = R.string.game_type_training,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_training
            )
            ContentRow(
                    stringRes = R.string.game_type_challenge,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_challenge
            )
            ContentRow(
                    stringRes = R.string.game_type_tournament,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_tournament
            )
            ContentRow(
                    stringRes = R.string.game_type_other,
                    drawableRes = R.drawable.ic_attendance_synthesis_event_other
            )
        }
    }

    @Composable
    private fun StatusView() {
        Column {
            // Title
            Text(
                    text = stringResource(id = R.string.label_status),
                    color = colorResource(id = R.color.text_dark),
                    fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Font
            )
            // This Column has no spacedBy, so the gap under the title is added by hand.
            Spacer(modifier = Modifier
                .height(dimensionResource(id = R.dimen.spacing_common)))
            // Content
            Row {
                // The left column takes half the row width and holds four statuses.
                Column(modifier = Modifier
                    .fillMaxWidth(0.5f),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_common))) {
                    ContentRow(
                            stringRes = R.string.state_on_time,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_on_time
                    )
                    ContentRow(
                            stringRes = R.string.state_late,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_late
                    )
                    ContentRow(
                            stringRes = R.string.state_waiting_list,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_waiting_list
                    )
                    // The feminine label is picked from UserDataManager.currentTeamIsFemaleTeam()
                    // on each composition. The on-time, late and waiting-list labels have no such
                    // variant.
                    ContentRow(
                            stringRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_excused_f else R.string.state_excused,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_excused
                    )
                }
                // Inside a Row, fillMaxWidth fills whatever width the left column left over, so
                // the remaining three statuses take the other half.
                Column(modifier = Modifier
                    .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_common))) {
                    ContentRow(
                            stringRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_not_excused_f else R.string.state_not_excused,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_not_excused
                    )
                    ContentRow(
                            stringRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_injured_f else R.string.state_injured,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_injured
                    )
                    // The text resource says not invited while the icon resource says not
                    // selected; keep the pair together if either one is renamed.
                    ContentRow(
                            stringRes = if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_not_invited_f else R.string.state_not_invited,
                            drawableRes = R.drawable.ic_attendance_synthesis_status_not_selected
                    )
                }
            }
        }
    }

    @Composable
    private fun ContentRow(@StringRes stringRes: Int, @DrawableRes drawableRes: Int) {
        // Each legend entry is an icon, a fixed gap and a label, all centred vertically against
        // one another.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Icon
            Image(painter = painterResource(id = drawableRes),
                    contentDescription = null)
            // Text
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_common)))
            Text(
                    text = stringResource(id = stringRes),
                    color = colorResource(id = R.color.text_dark),
                    fontSize = dimensionResource(id = R.dimen.text_regular).value.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Font
            )
        }
    }

}

/**
 * This is a top-level private function, visible only within this file. It takes the
 * DialogInterface that the show listener passes in.
 */
private fun onShowListener(dialog: DialogInterface) {
    // design_bottom_sheet is the id of the Material bottom sheet container. If the view is not
    // found, the sheet keeps its default state.
    val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
    if (bottomSheet != null) {
        BottomSheetBehavior.from(bottomSheet).apply {
            // STATE_COLLAPSED for partial and STATE_EXPANDED for full
            state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging down hides the sheet instead of stopping in the
            // collapsed height.
            skipCollapsed = true
        }
    }
}
