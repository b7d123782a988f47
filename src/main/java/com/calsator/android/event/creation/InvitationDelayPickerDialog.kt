/*
 * Dialog with two number wheels for an invitation delay in days and hours, prefilled from
 * invitationDelay or else from the fragment's default pair. OK passes both values to
 * invitationListener, which must be assigned before then, and closes the dialog.
 */
package com.calsator.android.event.creation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.calsator.android.R

class InvitationDelayPickerDialog : DialogFragment() {

    var invitationDelay: Pair<Int, Int>? = null
    lateinit var invitationListener: (days: Int, hours: Int) -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_invitation_delay, container, false)
        val daysPicker = (view.findViewById<View>(R.id.nb_days) as NumberPicker).apply {
            minValue = 0
            // Days run from 0 to 200 and hours from 0 to 23. For example, a delay of 3 to 5 opens
            // at 3 days and 5 hours, and OK sends (3, 5).
            maxValue = 200
            value = invitationDelay?.first ?: CreateEventInfoFragment.DEFAULT_INVITATION_DELAY.first
            wrapSelectorWheel = false
        }
        val hoursPicker = (view.findViewById<View>(R.id.nb_hours) as NumberPicker).apply {
            minValue = 0
            maxValue = 23
            value = invitationDelay?.second ?: CreateEventInfoFragment.DEFAULT_INVITATION_DELAY.second
            wrapSelectorWheel = false
        }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            invitationListener(
                daysPicker.value,
                hoursPicker.value
            )
            dismiss()
        }
        return view
    }
}
