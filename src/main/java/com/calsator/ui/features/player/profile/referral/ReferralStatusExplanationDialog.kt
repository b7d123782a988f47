/*
 * Shows the explanation of referral statuses as a dialog whose only button dismisses it.
 */
package com.calsator.ui.features.player.profile.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calsator.android.R

/**
 * Unlike the how-it-works dialog it never resizes its window, so the default dialog width applies.
 */
class ReferralStatusExplanationDialog: DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.referral_dialog_status_explanation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.referral_status_explanation_button)
            .setOnClickListener {
                dismiss()
            }
    }
}
