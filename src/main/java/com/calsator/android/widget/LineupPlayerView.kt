/*
 * Lays out a lineup slot as either a player card or an empty placeholder, sizing each child as a
 * fraction of the view's own bounds. Every onLayout records the width and height and then redraws.
 * With lineupPlayer set, it finds and positions the name, background, avatar, MVP badge and grade;
 * otherwise it hides those and shows the empty image. Children are looked up by id and cached in
 * the nullable fields, and changes to lineupPlayer or jerseyColor are only read on the next layout
 * pass.
 */
package com.calsator.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.calsator.android.R
import com.calsator.android.utils.displayLineupAvatar
import com.calsator.android.utils.getStringValue
import com.calsator.android.utils.layout
import com.calsator.android.ws.model.Player

class LineupPlayerView : RelativeLayout {

    private var ivEmpty: ImageView? = null
    private var ivAvatar: ImageView? = null
    private var ivMVP: ImageView? = null
    private var ivAvatarBackground: ImageView? = null
    private var tvName: AppCompatTextView? = null
    private var tvGrade: AppCompatTextView? = null
    var lineupPlayer: Player? = null
    /**
     * Hex colour without the leading hash, which drawAvatarBackground prepends before parsing.
     * Null selects the default top-to-bottom gradient instead.
     */
    var jerseyColor: String? = null

    // Size ratios
    private val nameHeightRatio = 0.22
    /**
     * The name text size is this fraction of the name strip's height, and that strip is 22% of the
     * view height.
     */
    private val nameSizeRatio = 0.78
    private val avatarBackgroundSizeRatio = 2.0 / 3.0
    private val avatarBackgroundTopMargin = 0.1
    private val avatarSizeMarginRatio = 0.05
    private val avatarRadiusRatio = 0.2
    private val mvpSizeRatio = 5.0 / 8.0
    private val mvpAspectRatio = 0.84
    private val mvpLeftMarginRatio = 0.1
    private val emptyImageLeftMarginRatio = 1.0 / 26.0
    private val gradeSizeRatio = 0.30
    private val gradeTextSizeRatio = 0.70

    /**
     * Bounds cached by onLayout. Every size helper below reads them, so they stay zero until the
     * first layout.
     */
    private var realWidth = 0
    private var realHeight = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        realWidth = right - left
        realHeight = bottom - top

        drawView()
    }

    private fun drawView() {
        when {
            lineupPlayer != null -> drawPlayer(lineupPlayer!!)
            else -> drawEmptyPlayer()
        }
    }

    private fun drawEmptyPlayer() {
        tvName?.visibility = View.GONE
        ivAvatarBackground?.visibility = View.GONE
        ivAvatar?.visibility = View.GONE
        ivMVP?.visibility = View.GONE
        tvGrade?.visibility = View.GONE
        drawEmptyImageView()
    }

    private fun drawPlayer(player: Player) {
        drawNameTextView(player)
        drawAvatarBackground()
        drawAvatar(player)
        drawMVP(player)
        drawGrade(player)
        ivEmpty?.visibility = View.GONE
    }

    private fun drawNameTextView(player: Player) {
        tvName = findViewById(R.id.tv_name) as AppCompatTextView?
        tvName?.let { tv ->
            val textViewAvailableSize = nameHeightRatio * realHeight
            // For a 200 px tall view, the name strip is 44 px high along the bottom edge and the
            // text size is about 34 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (nameSizeRatio * textViewAvailableSize).toFloat())
            layout(tv, 0.0, realHeight - textViewAvailableSize, realWidth.toDouble(), realHeight.toDouble())
            tv.visibility = View.VISIBLE
            // Upper-cased using the default locale.
            tv.text = player.profile.firstName.toUpperCase()
        }
    }

    /**
     * Draw the view background layer resizing it to the correct size and setting a corner radius
     * with the ivAvatarBackground
     */
    private fun drawAvatarBackground() {
        ivAvatarBackground = findViewById(R.id.iv_avatar_background) as ImageView?
        ivAvatarBackground?.let { iv ->
            val avatarBackgroundSize = avatarBackgroundSize()
            // Centres the square horizontally. For a 150 px wide view the background is 100 px,
            // leaving 25 px on each side, and its top sits at 10% of the view height.
            val sizeMargin = (realWidth - avatarBackgroundSize).div(2)
            layout(iv, sizeMargin, avatarBackgroundTopMargin(), sizeMargin + avatarBackgroundSize, avatarBackgroundTopMargin() + avatarBackgroundSize)

            if (jerseyColor != null) {
                val cornerRadius = GradientDrawable()
                // The corner radius is 20% of the background's side, for example 20 px for a 100
                // px square.
                cornerRadius.cornerRadius = (avatarBackgroundSize * avatarRadiusRatio).toFloat()
                // parseColor throws IllegalArgumentException if the hash-prefixed string is not a
                // valid colour.
                cornerRadius.setColor(Color.parseColor("#" + jerseyColor!!))
                iv.setImageDrawable(cornerRadius)
            } else {
                val gd = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(ContextCompat.getColor(context, R.color.se_lineup_border_top), ContextCompat.getColor(context, R.color.se_lineup_border_bottom)))
                gd.cornerRadius = (avatarBackgroundSize * avatarRadiusRatio).toFloat()
                iv.setImageDrawable(gd)
            }
        }
    }

    /**
     * Draw the view avatar by setting the drawable and making sure it's displayed at the right
     * location.
     */
    private fun drawAvatar(player: Player) {
        ivAvatar = findViewById(R.id.iv_avatar) as ImageView?
        ivAvatar?.let { iv ->
            val avatarSize = avatarSize()
            val avatarLeftMargin = avatarLateralMargin()
            // The avatar is inset inside the background by 5% of the background's side at the top,
            // matching avatarSize, which removes 5% on each side. With a 100 px background the
            // avatar is 90 px and sits 5 px below the background's top.
            val avatarTopMargin = avatarBackgroundTopMargin() + avatarSizeMarginRatio * avatarBackgroundSize()
            layout(iv, avatarLeftMargin, avatarTopMargin, avatarLeftMargin + avatarSize, avatarTopMargin + avatarSize)

            displayLineupAvatar(iv, player, avatarRadiusRatio.toFloat())
        }
    }

    private fun drawMVP(player: Player) {
        // A non-MVP player hides the badge, so a previously shown badge does not stay visible
        // after rebinding.
        if(player.isMVP) {
            ivMVP = findViewById(R.id.iv_mvp) as ImageView?
            ivMVP?.let { iv ->
                iv.visibility = View.VISIBLE
                // The badge is 5/8 of the avatar's side wide and 0.84 of that high, anchored to
                // the top edge. With a 90 px avatar in a 150 px view it measures 56.25 by 47.25 px
                // and starts at x = 30 + 9 = 39.
                val size = avatarSize() * mvpSizeRatio
                val verticalSize = size * mvpAspectRatio
                val horizontalMargin = avatarSize() * mvpLeftMarginRatio + avatarLateralMargin()
                val verticalMargin = 0.0
                layout(iv, horizontalMargin, verticalMargin, horizontalMargin + size, verticalSize)
            }
        } else {
            ivMVP?.visibility = View.GONE
        }
    }

    /**
     * Draw the empty ImageView making sure it's displayed at the correct location with the correct
     * size
     */
    private fun drawEmptyImageView() {
        ivEmpty = findViewById(R.id.iv_empty) as ImageView?
        ivEmpty?.let { iv ->
            iv.visibility = View.VISIBLE
            // For a 260 by 260 px view the ratio gives a 10 px left margin, the right and bottom
            // edges land at 240 px, and the top edge is 0.
            val horizontalLeftMargin = realWidth * emptyImageLeftMarginRatio
            val verticalTopMargin = 0.0
            val horizontalRightMargin = realWidth - 2 * horizontalLeftMargin
            val verticalBottomMargin = realHeight - 2 * (realHeight * emptyImageLeftMarginRatio)
            layout(iv, horizontalLeftMargin, verticalTopMargin, horizontalRightMargin, verticalBottomMargin)
        }
    }

    private fun drawGrade(player: Player) {
        // A rating of exactly 0 is read as no grade and the badge is hidden.
        if (player.globalRating != 0f) {
            tvGrade = findViewById(R.id.tv_grade) as AppCompatTextView?
            tvGrade?.let { tv ->
                tv.visibility = View.VISIBLE
                tv.text = player.globalRating.getStringValue()
                tv.gravity = Gravity.CENTER

                // The badge is a square in the top-right corner whose side is 30% of the width,
                // with text at 70% of that side. A 150 px view gives a 45 px badge starting at x =
                // 105, text of about 31.5 px and 9 px corners.
                val textViewAvailableSize = gradeSizeRatio * realWidth
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (gradeTextSizeRatio * textViewAvailableSize).toFloat())

                layout(tv, realWidth - textViewAvailableSize, 0.0, realWidth.toDouble(), textViewAvailableSize)

                val cornerRadius = GradientDrawable()
                cornerRadius.setColor(ContextCompat.getColor(context, R.color.se_lineup_grade_background))
                cornerRadius.cornerRadius = (textViewAvailableSize * avatarRadiusRatio).toFloat()
                tv.background = cornerRadius
            }
        } else {
            tvGrade?.visibility = View.GONE
        }
    }

    /**
     * All avatar geometry comes from the width, so the background stays square whatever the
     * height; only its top offset depends on the height.
     */
    private fun avatarBackgroundSize(): Double = realWidth * avatarBackgroundSizeRatio

    private fun avatarBackgroundTopMargin(): Double = avatarBackgroundTopMargin * realHeight

    // Take margins into account
    // totalSize = backgroundSize * (1 - 2 * margin) <=> totalSize + 2 * margin * backgroundSize =
    // backgroundSize
    private fun avatarSize(): Double = avatarBackgroundSize() * (1 - 2 * avatarSizeMarginRatio)

    //square (width = height)
    private fun avatarLateralMargin(): Double {
        // With a width of 150 and an avatar of 90, this gives 30 on each side.
        return (realWidth - avatarSize()).div(2.0)
    }
}
