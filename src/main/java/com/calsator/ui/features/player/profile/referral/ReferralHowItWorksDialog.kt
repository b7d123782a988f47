/*
 * Shows the referral how-it-works explanation as a dialog with a single button that closes it.
 */
package com.calsator.ui.features.player.profile.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.calsator.android.R

class ReferralHowItWorksDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.referral_how_it_works_dialog_layout, container, false)
    }

    /**
     * The dialog window exists only once the fragment has started, so the full-width,
     * content-height sizing is applied here rather than in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.referral_how_it_works_button)
            .setOnClickListener {
                dismiss()
            }
    }
}
