/*
 * Animates a view's layout height toward toHeight and requests layout on every frame.
 */
package com.calsator.android.common.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class HeightAnimation(private val view: View, private val toHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // Each frame starts from the height as last laid out, not a fixed start: from 100 toward
        // 200 at t=0.5 gives 150.
        val newValue = view.height + ((toHeight - view.height) * interpolatedTime).toInt()

        view.layoutParams.height = newValue
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
