/*
 * Shows a bottom sheet that explains the health check. The sheet opens fully expanded, shows a
 * localized string rendered as HTML, and either of two close views dismisses it.
 */
package com.calsator.android.player.healthcheck

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.utils.prepareForHTML
import com.calsator.android.utils.toHtml

class HealthCheckExplanationDialog : BottomSheetDialogFragment() {
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The expansion is applied once the dialog is shown, so the sheet starts at full height.
        // With skipCollapsed set, dragging it down dismisses it instead of stopping at the
        // collapsed height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            // If the sheet view is not found, the dialog keeps the default bottom sheet behavior.
            bottomSheet?.let {
                val bottomSheetBehavior = BottomSheetBehavior.from(it)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.skipCollapsed = true
            }
        }
        return dialog
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_health_check_explanation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }

        // The string first goes through prepareForHTML with false, and toHtml then turns the
        // result into styled text for the view.
        val text = view.context.getString(R.string.label_health_check_explanation_text).prepareForHTML(false)
        view.findViewById<TextView>(R.id.tv_text).text = text.toHtml()
    }
}
