package com.calsator.android.dialog

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.utils.convertDPtoPx
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.isADestroyedActivity
import com.calsator.android.utils.isTrue

/**
 * Bottom sheet showing the given bitmap. It closes from its button or on its own after the timer.
 * The system recreates it, after a rotation for example, with no bitmap, and it then closes.
 */
class CustomInterstitialDialog(val bitmap: Bitmap? = null) : BottomSheetDialogFragment() {

    /**
     * In milliseconds: 10000 ms is 10 seconds before the automatic dismiss.
     */
    private val timer = 10000L
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_custom_interstitial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (bitmap == null) {
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<ImageView>(R.id.iv_main).setImageBitmap(bitmap)

        val btnClose = view.findViewById<View>(R.id.btn_close)
        val gradientDrawable = GradientDrawable()
        val radius = 12
        gradientDrawable.setColor(view.context.color(R.color.medium_grey))
        // 12 dp is converted to pixels for the current screen's display metrics.
        gradientDrawable.cornerRadius = convertDPtoPx(radius, view.context.resources.displayMetrics).toFloat()
        btnClose.background = gradientDrawable
        // dismissAllowingStateLoss lets the close run even after the host state has been saved.
        btnClose.setOnClickListener { dismissAllowingStateLoss() }
        // Closes the dialog on its own once the timer has run out
        Handler(Looper.getMainLooper()).postDelayed({
            // The delayed task can run after the fragment is detached or its activity is
            // destroyed. In both cases the dismiss is skipped.
            if (activity != null) {
                if (!activity?.isADestroyedActivity().isTrue()) {
                    dismissAllowingStateLoss()
                }
            }
        }, timer)
    }
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
