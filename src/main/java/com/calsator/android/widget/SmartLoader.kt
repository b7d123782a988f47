/*
 * Shows a progress indicator only when loading outlasts a delay, then keeps it visible for a
 * minimum time. `show` posts a delayed `setVisible`, which does nothing if `hide` ran in between.
 * Once visible, `canHide` stays false for `DELAY_TIME`, and during that window `hide` posts
 * `setGone` for the remaining time. Callbacks run on the looper of the thread that created each
 * `Handler`.
 */
package com.calsator.android.widget

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.calsator.android.R

class SmartLoader : FrameLayout {

    private var shouldSetVisible: Boolean = false
    private var canHide: Boolean = true
    private var displayTime: Long = 0

    companion object {
        /**
         * Serves both as the wait before showing and as the minimum display time, in milliseconds.
         */
        const val DELAY_TIME = 1000L
    }

    private lateinit var loader: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context): View {
        val view = View.inflate(context,  R.layout.view_smart_loader, this)
        loader = view.findViewById(android.R.id.progress)
        return view
    }

    fun show() {
        shouldSetVisible = true
        Handler().postDelayed({ setVisible() }, DELAY_TIME)
    }

    fun hide() {
        shouldSetVisible = false
        if (canHide) {
            setGone()
        } else {
            // Keep the loader displayed for at least DELAY_TIME once it is shown
            val timeDisplayed = SystemClock.elapsedRealtime() - displayTime
            // Example: shown at 0 ms and hidden at 300 ms gives 1000 - 300 = 700 ms before
            // `setGone`.
            val remainingTime = DELAY_TIME - timeDisplayed
            Handler().postDelayed({ setGone() }, remainingTime)
        }
    }

    private fun setVisible() {
        if (shouldSetVisible) {
            loader.visibility = View.VISIBLE
            canHide = false
            displayTime = SystemClock.elapsedRealtime()
            Handler().postDelayed({ canHide() }, DELAY_TIME)
        }
    }

    private fun setGone() {
        loader.visibility = View.GONE
    }

    private fun canHide() {
        canHide = true
    }
}
