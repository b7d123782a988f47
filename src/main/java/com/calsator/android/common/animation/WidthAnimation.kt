/*
 * Animates a view's layout width toward toWidth and requests layout on every frame.
 */
package com.calsator.android.common.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class WidthAnimation(private val view: View, private val toWidth: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        // Each frame starts from the width as last laid out: with width 0, toWidth 100 and t=0.25,
        // the value set is 25.
        val newValue = view.width + ((toWidth - view.width) * interpolatedTime).toInt()

        view.layoutParams.width = newValue
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
