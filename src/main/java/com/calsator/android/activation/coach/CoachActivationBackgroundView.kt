/*
 * Clips the drawing of a RelativeLayout's children to a wide oval, so their lower edge curves.
 */
package com.calsator.android.activation.coach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout

class CoachActivationBackgroundView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Rebuilt on every access from the current size, spanning -0.6w to 1.6w and -h to h. For a
     * 1000×500 view, the side edges keep about 445 px.
     */
    private val path: Path
        get() {
            val left: Float = (-width * 0.6f)
            val top: Float = -height.toFloat()
            val right: Float = (width * 1.6f)
            val bottom: Float = height.toFloat()
            val path = Path()
            path.addOval(
                left,
                top,
                right,
                bottom,
                Path.Direction.CW
            )
            return path
        }

    override fun dispatchDraw(canvas: Canvas?) {
        // Only the children are clipped, since the layout's own background is drawn before
        // dispatchDraw.
        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }
}
