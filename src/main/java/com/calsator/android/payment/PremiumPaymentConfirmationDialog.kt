/*
 * Shows a title-less confirmation dialog whose OK button dismisses it. The title feature is
 * removed before the layout is inflated, because window features must be requested before content
 * is added.
 */
package com.calsator.android.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.calsator.android.R
import androidx.fragment.app.DialogFragment

class PremiumPaymentConfirmationDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val v = inflater.inflate(
            R.layout.dialog_premium_payment_confirmation, container, false
        )
        v.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
        return v
    }
}
