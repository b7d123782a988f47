/*
 * Shows a bottom sheet that explains the icons used in an attendance summary, each row pairing a
 * drawable with a string. The fragment builds its content in Compose inside a ComposeView from
 * onCreateView, while onCreateDialog sets the sheet to open fully expanded. The sheet always lists
 * status icons and adds a list of event icons when the caller sets hasEvents before showing it.
 * That flag is saved in the instance state bundle so a recreated fragment draws the same sections.
 */
package com.calsator.ui.features.team.attendance

import androidx.compose.ui.text.font.FontWeight
import android.app.Dialog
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import androidx.compose.ui.graphics.Color

class AttendanceSynthesisExplanationDialog: BottomSheetDialogFragment() {
	/**
	 * Read during composition, so it must be set before the view is created; changing it
	 * afterwards does not recompose, because it is a plain field and not Compose state.
	 */
	var hasEvents = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (savedInstanceState != null) {
			// The current value is the fallback, so a bundle without the key keeps the default of
			// false.
			hasEvents = savedInstanceState.getBoolean("has_events", hasEvents)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Uses the same "has_events" key that onCreate reads, so restoration after a configuration
		// change or process death keeps the events section.
		outState.putBoolean("has_events", hasEvents)
	}

	@Composable
	private fun MainView() {
		// Padding comes before background in the modifier chain, so the white fill covers only the
		// area inside the padding, not the margin around it.
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(dimensionResource(id = R.dimen.defaultMarginSmall))
				.background(color = Color.White),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			// When hasEvents is false, both the events block and its trailing spacer are left out,
			// so the status title sits at the top.
			if (hasEvents) {
				EventsView()
				BigVSpacer()
			}
			StatusView()
		}
	}

	@Composable
	private fun EventsView() {
		// spacedBy puts spacingCommon between children only, so the title and the seven rows have
		// even gaps and no extra space at the ends.
		Column(
			verticalArrangement = Arrangement.spacedBy(spacingCommon),
			horizontalAlignment = Alignment.Start) {

			BigLabel(textRes = R.string.attendancesynthesisgeneralview_explanationdialog_title_events,
				fontWeight = FontWeight.Bold)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_wecca,
				drawableRes = R.drawable.ic_ec)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_absentunjustified,
				drawableRes = R.drawable.ic_nv)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_absentjustified,
				drawableRes = R.drawable.ic_nv_ex)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_notconvoked,
				drawableRes = R.drawable.ic_non_convoked)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_presentconvoked,
				drawableRes = R.drawable.ic_present)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_injured,
				drawableRes = R.drawable.ic_blesse)

			ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_suspended,
				drawableRes = R.drawable.ic_suspendu)
		}
	}

	@Composable
	private fun StatusView() {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start) {

			BigLabel(textRes = R.string.attendancesynthesisgeneralview_explanationdialog_title_status,
				fontWeight = FontWeight.Bold)

			CommonVSpacer()

			Row(
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top) {

				// In a Row, each child is measured against the width still free, so 0.5f takes
				// half the row. For example, 300dp of content width gives 150dp here.
				Column(
					modifier = Modifier.fillMaxWidth(0.5f),
					verticalArrangement = Arrangement.spacedBy(spacingCommon),
					horizontalAlignment = Alignment.Start) {

					ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_comingyes,
						drawableRes = R.drawable.ic_go_yes)

					ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_comingdontknow,
						drawableRes = R.drawable.ic_go_dont_know)

					ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_comingno,
						drawableRes = R.drawable.ic_go_no)

					// Only the string changes with the team check, and the icon stays the same.
					// The check is made again for each of the four rows that have two versions.
					if (UserDataManager.currentTeamIsFemaleTeam()) {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_hatrickfemale,
							drawableRes = R.drawable.ic_hat_trick)
					}
					else {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_hatrick,
							drawableRes = R.drawable.ic_hat_trick)
					}
				}

				// fillMaxWidth here takes whatever width the first column left, so the two columns
				// split the row between them.
				Column(
					modifier = Modifier.fillMaxWidth(),
					verticalArrangement = Arrangement.spacedBy(spacingCommon),
					horizontalAlignment = Alignment.Start) {

					if (UserDataManager.currentTeamIsFemaleTeam()) {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_defaultanswerfemale,
							drawableRes = R.drawable.ic_default_answer)
					}
					else {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_defaultanswer,
							drawableRes = R.drawable.ic_default_answer)
					}

					if (UserDataManager.currentTeamIsFemaleTeam()) {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_lateyesfemale,
							drawableRes = R.drawable.ic_late)
					}
					else {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_lateyes,
							drawableRes = R.drawable.ic_late)
					}

					if (UserDataManager.currentTeamIsFemaleTeam()) {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_latenofemale,
							drawableRes = R.drawable.ic_late_no)
					}
					else {
						ContentRow(stringRes = R.string.attendancesynthesisgeneralview_explanationdialog_dtl_latenodude,
							drawableRes = R.drawable.ic_late_no)
					}
				}
			}
		}
	}

	@Composable
	private fun ContentRow(@StringRes stringRes: Int,
		@DrawableRes drawableRes: Int) {

		Row(
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically) {

			// A null contentDescription makes accessibility services skip the icon, so the label
			// next to it carries the meaning.
			Image(painter = painterResource(id = drawableRes),
				contentDescription = null)

			CommonHSpacer()

			RegularLabel(textRes = stringRes)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		// The listener runs once the dialog is shown, when the Material sheet container exists and
		// can be found by id.
		dialog.setOnShowListener { dialogInterface ->
			// Open the sheet fully expanded
			val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
			// If the container is not found, the sheet keeps its default behavior instead of
			// failing.
			if (bottomSheet != null) {
				val behavior = BottomSheetBehavior.from(bottomSheet)
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
				// With skipCollapsed, dragging the sheet down dismisses it instead of stopping at
				// a collapsed peek height.
				behavior.skipCollapsed = true
			}
		}
		return dialog
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		val view = ComposeView(requireContext())

		// Ties disposal of the composition to the fragment's view lifecycle, which can end while
		// the fragment itself is still alive.
		view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		view.setContent {
			// LightTheme provides the theme values that the labels and spacers read, so MainView
			// must be called inside it.
			LightTheme {
				MainView()

			}
		}

		return view
	}
}
