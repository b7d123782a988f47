/*
 * Holds a delete-confirmation dialog fragment built on a fixed layout. onViewCreated checks for an
 * unavailability, logs a page view, wires the delete and cancel controls, and then fills in the
 * message.
 */
package com.calsator.ui.features.player.unavailability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.LocaleUtils

/**
 * Asks the user to confirm deleting an unavailability, showing its date range. Deletion happens
 * only through onConfirm. A dialog that the system recreates, after a rotation for example, has no
 * unavailability and closes.
 */
class DeleteUnavailabilityConfirmationDialog(
        private val unavailability: PlayerUnavailability? = null,
        private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_unavailability_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        // Returning here skips tracking, listeners and text, so nothing reads the missing
        // unavailability.
        if (unavailability == null) {
            dismissAllowingStateLoss()
            return
        }
        TrackingManager.trackPageView(Page.DELETE_UNAVAILABILITY)
        // onConfirm runs before dismiss, so the caller's delete action starts while the dialog is
        // still showing. Both actions run on every tap.
        view.findViewById<Button>(R.id.btnDelete).setOnClickListener {
            onConfirm()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        setUpText(view)
    }

    private fun setUpText(view: View) {
        // This returns without setting any text when there is no unavailability, although
        // onViewCreated has already returned before reaching this call in that case.
        val unavailability = unavailability ?: return
        val start = LocaleUtils.formatShortDate(unavailability.startDate)
        val end = LocaleUtils.formatShortDate(unavailability.endDate)
        // start and end become the string resource's format arguments in that order, so the
        // resource's placeholders decide where each date appears.
        val text = view.context.getString(R.string.delete_unavailability_message, start, end)
        view.findViewById<TextView>(R.id.tvMessage).text = text
    }
}
