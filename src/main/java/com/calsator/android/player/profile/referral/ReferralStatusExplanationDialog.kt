/*
 * Displays the referral status explanation as a dialog from its own layout, closed by its OK
 * button; unlike the how-it-works dialog, it keeps the default window size.
 */
package com.calsator.android.player.profile.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.calsator.android.R

class ReferralStatusExplanationDialog : DialogFragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.dialog_referral_status_explanation, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Set up click listeners
    view.findViewById<View>(R.id.btn_ok).setOnClickListener { dismiss() }
  }
}
