/*
 * Draws one lineup slot, either a player card or an empty placeholder, by sizing and placing its
 * child views by hand from its own laid-out width and height. Each onLayout stores those
 * dimensions and calls drawView, which picks the player path or the empty path from lineupPlayer.
 * The draw helpers look up their children by id on first use and keep them in fields. Callers set
 * lineupPlayer, jerseyColor, playerNameColor and isBenchAdditionalPosition, then call drawView or
 * wait for the next layout. Before the first layout both stored sizes are zero, so every child is
 * laid out at zero size.
 */
package com.calsator.android.event.lineup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.utils.displayLineupAvatar
import com.calsator.android.utils.getStringValue
import com.calsator.android.utils.isNull
import com.calsator.android.utils.layout
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.setTextColorRes
import java.util.Locale

class LineupPlayerView : RelativeLayout {

    /**
     * Size from the last onLayout; every size and margin below is a fraction of these two values.
     */
    private var realWidth: Int = 0
    private var realHeight: Int = 0

    var isBenchAdditionalPosition = false

    var lineupPlayer: Player? = null

    var jerseyColor: String? = null

    var playerNameColor = R.color.white

    private var tvName: AppCompatTextView? = null
    private val nameHeightRatio = 0.22
    private val nameSizeRatio = 0.78

    private var ivAvatarBackground: ImageView? = null
    /**
     * The background is a square whose side is two thirds of the width, so a width of 90 gives a
     * 60 px square.
     */
    private fun avatarBackgroundSize() = realWidth * avatarBackgroundSizeRatio
    private val avatarBackgroundSizeRatio = 2.0/3.0
    private fun avatarBackgroundTopMargin() = realHeight * avatarBackgroundTopMargin
    private val avatarBackgroundTopMargin = 0.1

    private var ivAvatar: ImageView? = null
    /**
     * Centres the avatar horizontally inside the background, which is shrunk by 5% on each side:
     * for width 90 the avatar is 60 × 0.9 = 54 and this margin is (90 − 54) / 2 = 18.
     */
    private fun avatarLateralMargin() = (realWidth - avatarSize()) / 2
    private fun avatarSize() = avatarBackgroundSize()*(1 - 2*avatarSizeMarginRatio)
    private val avatarSizeMarginRatio = 0.05
    private val avatarRadiusRatio = 0.2

    private var ivEmpty: ImageView? = null
    private val emptyBackgroundStrokeWidthRatio = 0.05f
    private val emptyBackgroundDashWidthRatio = 0.14f
    private val emptyBackgroundDashGapRatio = 0.07f

    private var ivMVP: ImageView? = null
    private val mvpSizeRatio = 0.625
    private val mvpAspectRatio = 0.84
    private val mvpLeftMarginRatio = 0.1

    private var tvGrade: AppCompatTextView? = null
    private val gradeSizeRatio = 0.3
    private val gradeTextSizeRatio = 0.7

    private var ivRedbull: ImageView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The size is stored before drawing because all helper geometry reads realWidth and
        // realHeight.
        realWidth = r - l
        realHeight = b - t
        drawView()
    }

    fun drawView() {
        // A null player shows the dashed empty placeholder instead of a card.
        if (lineupPlayer != null) drawPlayer(lineupPlayer!!)
        else drawEmptyPlayer()
    }

    private fun drawEmptyPlayer() {
        tvName?.setGone()
        ivAvatarBackground?.setGone()
        ivAvatar?.setGone()
        ivMVP?.setGone()
        tvGrade?.setGone()
        ivEmpty?.setVisible()
        ivRedbull?.setGone()

        drawEmptyImageView()
    }

    private fun drawPlayer(lineupPlayer: Player) {
        drawNameTextView(lineupPlayer)
        drawAvatarBackground()
        drawAvatar(lineupPlayer)
        drawMVP(lineupPlayer)
        drawGrade(lineupPlayer)

        tvName?.setVisible()
        ivAvatarBackground?.setVisible()
        ivAvatar?.setVisible()
        // The badge and grade are shown only for an MVP or a non-zero rating; drawMVP and
        // drawGrade skip their layout in the other case.
        if (lineupPlayer.isMVP) ivMVP?.setVisible() else ivMVP?.setGone()
        if (lineupPlayer.globalRating != 0f) tvGrade?.setVisible() else tvGrade?.setGone()
        ivEmpty?.setGone()
        ivRedbull?.setVisible()
    }

    private fun drawNameTextView(lineupPlayer: Player) {
        if (tvName.isNull())
            tvName = findViewById(R.id.tv_name)
        tvName?.let { name ->
            val nameHeightI = realHeight * nameHeightRatio
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (nameHeightI * nameSizeRatio).toFloat())
            name.layout(0.0, realHeight - nameHeightI, realWidth.toDouble(), realHeight.toDouble())
            name.visibility = VISIBLE
            name.text = lineupPlayer.profile.firstName.uppercase(Locale.getDefault())
            name.setTextColorRes(playerNameColor)
        }
    }

    private fun drawAvatarBackground() {
        if (ivAvatarBackground.isNull())
            ivAvatarBackground = findViewById(R.id.iv_avatar_background)
        ivAvatarBackground?.let { avatarBackground ->
            val backgroundWidth = avatarBackgroundSize()
            val leftMargin = (realWidth - backgroundWidth) / 2
            avatarBackground.layout(
                leftMargin,
                avatarBackgroundTopMargin(),
                leftMargin + backgroundWidth,
                avatarBackgroundTopMargin() + backgroundWidth
            )
            // The colour gets a '#' prefix before Color.parseColor, so it must be hex digits
            // without '#'; parseColor throws IllegalArgumentException on an unknown format.
            // Without a colour the background is white. The corner radius is 20% of the square's
            // side.
            if (jerseyColor != null) {
                val shape = GradientDrawable()
                shape.cornerRadius = (avatarBackgroundSize() * avatarRadiusRatio).toFloat()
                shape.setColor(Color.parseColor("#$jerseyColor"))
                avatarBackground.setImageDrawable(shape)
            } else {
                val shape = GradientDrawable()
                shape.cornerRadius = (avatarBackgroundSize() * avatarRadiusRatio).toFloat()
                shape.setColor(Color.parseColor("#FFFFFF"))
                avatarBackground.setImageDrawable(shape)
            }
        }
    }

    private fun drawAvatar(lineupPlayer: Player) {
        if (ivAvatar.isNull())
            ivAvatar = findViewById(R.id.iv_avatar)
        ivAvatar?.let { avatar ->
            avatar.layout(
                avatarLateralMargin(),
                avatarBackgroundTopMargin() + avatarBackgroundSize() * avatarSizeMarginRatio,
                avatarLateralMargin() + avatarSize(),
                avatarBackgroundTopMargin() + avatarBackgroundSize() * avatarSizeMarginRatio + avatarSize()
            )
            avatar.displayLineupAvatar(lineupPlayer, avatarRadiusRatio.toFloat())
        }
    }

    private fun drawEmptyImageView() {
        if (ivEmpty.isNull())
            ivEmpty = findViewById(R.id.iv_empty)
        ivEmpty?.let { empty ->
            empty.setVisible()
            // The placeholder takes the same square as the avatar background, so both states line
            // up.
            val backgroundWidth = avatarBackgroundSize()
            val leftMargin = (realWidth - backgroundWidth) / 2
            empty.layout(
                leftMargin,
                avatarBackgroundTopMargin(),
                leftMargin + backgroundWidth,
                avatarBackgroundTopMargin() + backgroundWidth
            )

            // Stroke width, dash length and gap are 5%, 14% and 7% of the square's side; a side of
            // 60 gives a 3 px stroke with 8.4 px dashes and 4.2 px gaps.
            val shape = GradientDrawable()
            shape.cornerRadius = (avatarBackgroundSize() * avatarRadiusRatio).toFloat()
            shape.setStroke(
                (avatarBackgroundSize() * emptyBackgroundStrokeWidthRatio).toInt(),
                context.color(R.color.se_lineup_border_top),
                avatarBackgroundSize().toFloat() * emptyBackgroundDashWidthRatio,
                avatarBackgroundSize().toFloat() * emptyBackgroundDashGapRatio
            )

            empty.background = shape

            // The bench icon is shown only while this flag is set and cleared otherwise.
            if (isBenchAdditionalPosition) empty.setImageResource(R.drawable.ic_lineup_bench_add)
            else empty.setImageDrawable(null)
        }
    }

    private fun drawMVP(lineupPlayer: Player) {
        if (lineupPlayer.isMVP) {
            if (ivMVP.isNull())
                ivMVP = findViewById(R.id.iv_mvp)
            ivMVP?.let { mvp ->
                mvp.visibility = VISIBLE
                // The badge is 62.5% of the avatar size wide and 84% of that tall, sits at the top
                // edge, and starts 10% of the avatar size past the avatar's left edge; an avatar
                // of 54 gives 33.75 × 28.35 starting at x = 18 + 5.4 = 23.4.
                val size = avatarSize() * mvpSizeRatio
                val height = size * mvpAspectRatio
                val leftMargin = avatarLateralMargin() + avatarSize() * mvpLeftMarginRatio
                mvp.layout(
                    leftMargin,
                    0.0,
                    leftMargin + size,
                    height
                )
            }
        }
    }

    private fun drawGrade(lineupPlayer: Player) {
        if (lineupPlayer.globalRating != 0f) {
            if (tvGrade.isNull())
                tvGrade = findViewById(R.id.tv_grade)
            tvGrade?.let { grade ->
                grade.visibility = VISIBLE
                grade.text = lineupPlayer.globalRating.toDouble().getStringValue()
                grade.gravity = Gravity.CENTER
                // The grade is a square 30% of the width, pinned to the top-right corner, with
                // text 70% of its side; a width of 90 gives a 27 px square from x = 63 with 18.9
                // px text.
                val size = realWidth * gradeSizeRatio
                grade.setTextSize(TypedValue.COMPLEX_UNIT_PX, (size * gradeTextSizeRatio).toFloat())
                grade.layout(
                    realWidth - size,
                    0.0,
                    realWidth.toDouble(),
                    size
                )
                val shape = GradientDrawable()
                shape.setColor(context.color(R.color.se_lineup_grade_background))
                // The corner radius uses the same 20% ratio as the avatar, applied to the grade
                // square's own side.
                shape.cornerRadius = (size * avatarRadiusRatio).toFloat()
                grade.background = shape
            }
        }
    }
}
