/*
 * Confirmation dialog for deleting one unavailability. The caller sets unavailability and
 * onConfirm before showing it. The delete button runs onConfirm and closes the dialog, cancel only
 * closes it, and the message shows the short start and end dates.
 */
package com.calsator.android.player.unavailability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.utils.LocaleUtils

/**
 * Asks the user to confirm deleting an unavailability, showing its date range. Deletion happens
 * only through onConfirm.
 */
class DeleteUnavailabilityConfirmationDialog : DialogFragment() {

    /**
     * Both are plain properties rather than fragment arguments, so they are lost when the
     * framework recreates the fragment.
     */
    lateinit var unavailability: PlayerUnavailability
    lateinit var onConfirm: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_unavailability_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an unavailability there is nothing to show, for example after recreation, so the
        // dialog closes itself; the state-loss variant avoids failing if the state was already
        // saved.
        if (!::unavailability.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<Button>(R.id.btnDelete).setOnClickListener {
            onConfirm()
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        val start = LocaleUtils.formatShortDate(unavailability.startDate)
        val end = LocaleUtils.formatShortDate(unavailability.endDate)
        view.findViewById<TextView>(R.id.tvMessage).text = view.context.getString(R.string.delete_unavailability_message, start, end)
    }
}
