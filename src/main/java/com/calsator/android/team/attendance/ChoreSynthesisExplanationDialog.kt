/*
 * Shows a bottom sheet listing the chores of a synthesis response, one row per chore with its icon
 * and name. The caller sets `response` before the view is created. `onCreateDialog` then
 * configures the sheet's behaviour once it is shown, and `onCreateView` hosts Compose content in a
 * `ComposeView`. `MainView` draws a title above a lazy list of `ChoreView` rows.
 */
package com.calsator.android.team.attendance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.ui.compose.Font

import com.skydoves.landscapist.coil.CoilImage

class ChoreSynthesisExplanationDialog : BottomSheetDialogFragment() {

    /**
     * A plain field with no arguments or saved-state backing, so it must be assigned after
     * construction and before `onCreateView` runs.
     */
    lateinit var response: ChoresSynthesisResponse

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because `BottomSheetDialogFragment` builds a `BottomSheetDialog` by
        // default.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded, skipping the collapsed state
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog

            // The lookup runs inside the show listener, once the dialog's content is in place; a
            // null result skips the behaviour setup.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                // Together with `skipCollapsed`, a drag downward dismisses the sheet rather than
                // stopping at a collapsed peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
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
        // The view is created first because `onCreateView` must return a non-null `View`, even on
        // the dismiss path.
        val composeView = ComposeView(requireContext())
        // A sheet that the system recreates, after a rotation for example, has no response and
        // closes.
        if (!::response.isInitialized) {
            // The state-loss variant avoids an exception if the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
            return composeView
        }
        composeView.setContent {
            MainView()
        }
        return composeView
    }

    @Composable
    private fun MainView() {
        // `background` follows `padding`, so white fills only the area inside the padding, not the
        // padded margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.spacing_large))
                .background(color = Color.White)
        ) {
            Text(
                text = stringResource(id = R.string.label_chores_list),
                color = colorResource(id = R.color.text_dark),
                fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Font
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_big)))

            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_common)),
                modifier = Modifier.fillMaxWidth()
            ) {
                // No key is supplied, so rows are identified by position in the list.
                items(response.getDistinctChoresList()) { chore ->
                    ChoreView(chore)
                }
            }
        }
    }

    @Composable
    fun ChoreView(chore: Chore) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is a square whose side reuses the `spacing_large` dimension, loaded from
            // `iconUrl` through Coil.
            CoilImage(
                chore.iconUrl,
                Modifier.size(dimensionResource(id = R.dimen.spacing_large))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_common)))
            // Vertical centering in the row keeps the name aligned with the icon even when their
            // heights differ.
            Text(
                text = chore.name,
                color = colorResource(id = R.color.text_dark),
                fontSize = dimensionResource(id = R.dimen.text_regular).value.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = Font
            )
        }
    }
}
