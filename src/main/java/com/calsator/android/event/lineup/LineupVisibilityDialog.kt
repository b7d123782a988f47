/*
 * Lets the user choose whether a lineup is public or coach-only. It stores the choice on the
 * shared EditLineupObject, calls addVisibilityRequest and then notifies the caller's listener;
 * lineupObject and onClick must be assigned before the dialog is shown.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class LineupVisibilityDialog : DialogFragment() {

    lateinit var lineupObject: EditLineupObject
    lateinit var onClick: View.OnClickListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_lineup_visibility, container, false)
        // A dialog that the system recreates, after a rotation for example, has neither the lineup
        // nor the listener, and closes.
        if (!::lineupObject.isInitialized || !::onClick.isInitialized) {
            dismissAllowingStateLoss()
            return view
        }

        val coachButton = view.findViewById<RadioButton>(R.id.btn_coach)

        // OK marks the lineup public unless the coach button is checked, then makes the request
        // before notifying the caller and closing.
        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            lineupObject.lineupIsPublic = !coachButton.isChecked
            lineupObject.addVisibilityRequest()
            onClick.onClick(it)
            dismiss()
        }

        // Cancel closes without touching the lineup.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Widens the window to full screen width once the dialog exists, while its height follows
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the visibility page view each time the view is created.
        TrackingManager.trackPageView(view, Page.LINEUP_SET_VISIBILITY)
    }
}
