/*
 * Draws an image with an optional ring in a player's jersey colour around it. displayPlayer
 * switches the ring on or off and picks its colour, onSizeChanged records the view size, and
 * onDraw paints the ring over the image from both. displayPlayer does not call invalidate itself,
 * so a change appears on the next redraw.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calsator.android.data.ws.model.Player
import kotlin.math.min

class CircledImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initDrawingComponents()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initDrawingComponents()
    }

    constructor(context: Context) : super(context) {
        initDrawingComponents()
    }

    var circleColor: Int = 0
    var shouldDrawCircle: Boolean = false
    private lateinit var circlePaint: Paint
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private fun initDrawingComponents() {
        circlePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    fun displayPlayer(player: Player) {
        val jerseyColor = player.playerJerseyColor
        // A jersey colour of 0 counts as no colour, so the ring is hidden and circleColor keeps
        // its previous value.
        if (jerseyColor != 0) {
            shouldDrawCircle = true
            circleColor = jerseyColor
        } else {
            shouldDrawCircle = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shouldDrawCircle) {
            // Example: a 100x80 view gives radius 40 and stroke 6, so the circle is drawn with
            // radius 37 around (50, 40). The stroke then spans 34 to 40, and its outer edge stays
            // inside the view.
            val radius = (min(viewWidth, viewHeight) / 2.0f)
            val strokeWidth = radius * 0.15f
            circlePaint.strokeWidth = strokeWidth
            circlePaint.color = circleColor
            canvas.drawCircle(
                (viewWidth / 2.0f),
                (viewHeight / 2.0f),
                (radius - (strokeWidth / 2.0f)),
                circlePaint
            )
        }
    }

    /**
     * Caches the size for onDraw. Both values stay 0 until the first layout, which gives a
     * zero-radius ring.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }
}
