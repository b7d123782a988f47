/*
 * Shows a bottom sheet with an optional image over a rounded, translucent background, and closes
 * it when the background is tapped or when a fixed delay runs out. The image must be passed to
 * setUp before the view is created, because it is only read in onViewCreated. Both ways of closing
 * use dismissAllowingStateLoss. The delayed close is skipped when there is no host activity or
 * when that activity reports itself destroyed.
 */
package com.calsator.ui.core.views.dialogs

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.R
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.isADestroyedActivity
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.convertDPtoPx
import com.calsator.ui.core.utils.doDelayed

class CustomInterstitialDialog : BottomSheetDialogFragment() {

    private var drawable: Drawable? = null
    /**
     * Delay given to doDelayed before the sheet closes itself.
     */
    private val timer : Long = 10000

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.custom_interstitial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied once here, so a drawable set through setUp after the view exists never reaches
        // the ImageView.
        drawable?.run { view.findViewById<ImageView>(R.id.loadMoreButtonImageView).setImageDrawable(this) }

        view.findViewById<View>(R.id.backgroundView).apply {
            GradientDrawable().apply {
                setColor(view.context.color(R.color.blackTransparent))
                // 12 dp is converted to pixels with the screen's display metrics, so the corner
                // looks the same on every density.
                cornerRadius = 12.convertDPtoPx(view.context.resources.displayMetrics)
            }.also { background = it }

            setOnClickListener {
                // dismissAllowingStateLoss does not throw if the fragment state was already saved.
                dismissAllowingStateLoss()
            }
        }
        doDelayed(timer) {
            // If activity is null, takeIf returns null and run is skipped, so nothing is dismissed
            // without a host.
            activity.takeIf { !activity?.isADestroyedActivity.isTrue }?.run { dismissAllowingStateLoss() }
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    fun setUp(drawable: Drawable) {
        this.drawable = drawable
    }
}
