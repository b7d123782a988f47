/*
 * Displays the referral how-it-works explanation as a dialog closed by its dismiss button, whose
 * window is widened to the full screen width with content height.
 */
package com.calsator.android.player.profile.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.calsator.android.R

class ReferralHowItWorksDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_referral_how_it_works, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up click listeners
        view.findViewById<View>(R.id.btn_dismiss).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The window is resized in onStart because the dialog exists by then; the null-safe calls skip
     * resizing when there is no dialog or window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
