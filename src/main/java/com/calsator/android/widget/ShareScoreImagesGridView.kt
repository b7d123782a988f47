/*
 * Lays out a photo button followed by nine share-score images as two rows of five square tiles,
 * all sized from parentWidth. parentWidth must be set before measuring and before drawView,
 * because onMeasure and every size helper read it. drawView adds the children and places them
 * itself, while onLayout does nothing. Taps on any tile are forwarded to callback.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.calsator.android.R
import com.calsator.android.utils.NamedDrawableReference
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.layout
import java.util.Collections

class ShareScoreImagesGridView: ViewGroup {

    /**
     * Fractions of parentWidth: 4% padding on each outer edge and 2% between neighbouring tiles.
     */
    private val containerPaddingRatio = 0.04
    private val itemMarginRatio = 0.02

    /**
     * Width in pixels the grid is laid out against; while it stays 0.0 the view measures as 0 by
     * 0.
     */
    var parentWidth: Double = 0.0
    var callback: OnImageClickListener? = null

    /**
     * These three instances are also entries of imagesList, so tapping their tiles passes these
     * same references to onImageClick.
     */
    val victoryDefaultImage = NamedDrawableReference("share_image_4", R.drawable.item_share_score_4)
    val drawDefaultImage = NamedDrawableReference("share_image_3", R.drawable.item_share_score_3)
    val defeatDefaultImage = NamedDrawableReference("share_image_6", R.drawable.item_share_score_6)

    private val imagesList: List<NamedDrawableReference> by lazy {
        listOf(
            NamedDrawableReference("share_image_1", R.drawable.item_share_score_1),
            NamedDrawableReference("share_image_2", R.drawable.item_share_score_2),
            drawDefaultImage,
            victoryDefaultImage,
            NamedDrawableReference("share_image_5", R.drawable.item_share_score_5),
            defeatDefaultImage,
            NamedDrawableReference("share_image_7", R.drawable.item_share_score_7),
            NamedDrawableReference("share_image_8", R.drawable.item_share_score_8),
            NamedDrawableReference("share_image_9", R.drawable.item_share_score_9)
        )
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With parentWidth 1000: padding 40, margin 20 and itemSize 1000 * 0.84 / 5 = 168, so 40 + 5 *
     * 168 + 4 * 20 + 40 fills exactly 1000.
     */
    private fun containerPadding(width: Double) = width * containerPaddingRatio

    // Five items per row, separated by four margins, between the two container paddings
    private fun itemSize(width: Double) = width * ((1 - 2 * containerPaddingRatio - 4 * itemMarginRatio) / 5)

    private fun itemMargin(width: Double) = width * itemMarginRatio

    /**
     * First tile of the grid, showing the photo icon; its tap calls onImageButtonClick, and
     * nothing happens while callback is null.
     */
    private fun createImageButton(): ImageView {
        val imageView = ImageView(context)
        imageView.setImageDrawable(context.drawable(R.drawable.ic_photo_white))
        imageView.setOnClickListener {
            callback?.onImageButtonClick()
        }
        return imageView
    }

    private fun createImage(drawable: NamedDrawableReference): ImageView {
        val imageView = ImageView(context)
        imageView.setImageResource(drawable.drawableRes)
        imageView.setOnClickListener {
            callback?.onImageClick(drawable)
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // White rounded frame scaled to the tile: a 168 px tile gets corner radius 5.6 and an
        // inset of 6, and cropping to padding keeps the centre-cropped picture inside that frame.
        val background = GradientDrawable().apply {
            setColor(context.color(R.color.white))
            cornerRadius = (itemSize(parentWidth) / 30.0).toFloat()
        }
        imageView.background = background
        val padding = (itemSize(parentWidth) / 25).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setCropToPadding(true)
        return imageView
    }

    /**
     * Adds the button and the nine images as children and gives each its bounds right away.
     */
    fun drawView() {
        val padding = containerPadding(parentWidth)
        val margin = itemMargin(parentWidth)
        val size = itemSize(parentWidth)

        val button = createImageButton()
        addView(button)
        button.layout(
            padding,
            padding,
            padding + size,
            padding + size
        )

        // Tiles get a new random order each time drawView runs.
        Collections.shuffle(imagesList)

        var x = padding
        var y = padding
        // Indices 0 to 3 fill columns two to five of the first row beside the button, index 4
        // wraps to the left edge of the second row, and 5 to 8 fill the rest.
        imagesList.forEachIndexed { index, it ->
            if (index == 4) {
                y += size + margin
                x = padding
            } else {
                x += size + margin
            }
            val image = createImage(it)
            addView(image)
            image.layout(
                x,
                y,
                x + size,
                y + size
            )
        }
    }

    /**
     * Required because ViewGroup declares it abstract; left empty because drawView already gives
     * every child its bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val padding = containerPadding(parentWidth)
        val margin = itemMargin(parentWidth)
        val size = itemSize(parentWidth)
        // Two outer paddings, two rows and one margin between them: for width 1000 that is 80 +
        // 336 + 20 = 436.
        val height = 2 * padding + margin + 2 * size
        // The incoming measure specs are ignored here; the final size comes only from parentWidth.
        setMeasuredDimension(parentWidth.toInt(), height.toInt())
    }
}
