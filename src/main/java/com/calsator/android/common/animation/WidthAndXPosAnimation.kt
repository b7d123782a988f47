/*
 * Animates a view's layout width toward toWidth while moving its x toward toXPos, and requests
 * layout on every frame.
 */
package com.calsator.android.common.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class WidthAndXPosAnimation(
    private val view: View,
    private val toWidth: Int,
    private val toXPos: Int,
) :
    Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        val newWidth = view.width + ((toWidth - view.width) * interpolatedTime).toInt()
        // x is a Float and the step is truncated with toInt, so from x=10 toward 15 at t=0.5 the
        // view moves by 2, not 2.5.
        val newX = view.x + ((toXPos - view.x) * interpolatedTime).toInt()

        view.layoutParams.width = newWidth
        view.x = newX.toFloat()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
