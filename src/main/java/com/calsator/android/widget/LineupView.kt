/*
 * Lays out a lineup as absolutely positioned player item views: starters are placed on a field
 * scaled from yard coordinates to this view's width, and an optional bench grid goes below a
 * divider. onMeasure reads the field bounds from lineupResponse into lineupWidth/lineupHeight, and
 * ratio and positionRatio then use them, so drawView should run after a measure pass. Callers must
 * set parentWidth, opponent and lineupResponse first. drawView creates and places every child
 * itself, and onLayout does nothing.
 */
package com.calsator.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calsator.android.R
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.layout
import com.calsator.android.ws.model.Player
import com.calsator.android.ws.response.EventLineupResponse
import com.calsator.android.ws.response.LineupOpponent
import com.calsator.android.ws.response.getPlayer

class LineupView : ViewGroup {

    /**
     * Supplies the field bounds and the player lookup; while null, the view measures 0 x 0 and no
     * players resolve.
     */
    var lineupResponse: EventLineupResponse? = null

    /**
     * Defaults in yards, replaced in onMeasure by config.coordinates maxX/maxY.
     */
    private var lineupWidth = 390 // Yard
    private var lineupHeight = 560 // Yard

    /**
     * Computed from the current lineupWidth and lineupHeight (about 1.436 for the 390 x 560
     * defaults), so the starters height follows the field size in use.
     */
    private val ratio: Double get() = lineupHeight.toDouble() / lineupWidth.toDouble()

    /**
     * Item side is 19% of parentWidth, e.g. 190 px for a 1000 px width.
     */
    private val itemRatio = 0.19 // percentage of the screen width
    /**
     * Bench row gap as a share of parentWidth: 50 px for a 1000 px width.
     */
    private val benchTopMarginRatio = 0.05

    private val dividerHeightInDP = 40
    /**
     * 40 dp converted to pixels with the display density.
     */
    private val dividerHeight: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeightInDP.toFloat(), resources.displayMetrics)

    /**
     * Every size scales from this value, and it is also the measured width; the width measure spec
     * is not used.
     */
    var parentWidth: Int = 0

    /**
     * Must be set before drawView, and before onMeasure whenever lineupResponse is non-null, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var opponent: LineupOpponent

    var drawWithBench: Boolean = true
    /**
     * -1 turns off the player click navigation.
     */
    var teamId: Int = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.lineupResponse?.let {
            lineupWidth = it.config.coordinates.maxX
            lineupHeight = it.config.coordinates.maxY

            val startersSize = startersHeight()

            val benchSize = opponent.bench.size
            var benchHeight = 0.0
            // Bench height is cut to whole pixels and counted only for a non-empty bench with
            // drawWithBench. Example at width 1000 and 390 x 560 yards: the starters take about
            // 1435.9 px, and 7 bench players in 2 rows take 50 + 2 × 240 + dividerHeight.
            if (benchSize != 0 && drawWithBench) benchHeight = benchHeight(benchSize).toInt().toDouble()
            setMeasuredDimension(parentWidth, (startersSize + benchHeight).toInt())
        }
        ?: setMeasuredDimension(0, 0)
    }

    /**
     * Empty on purpose: children keep the bounds drawView gave them, and a later layout pass does
     * not move them.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    }

    fun drawView() {
        // Clears earlier children so that repeated calls do not stack views.
        removeAllViews()

        val inflater = LayoutInflater.from(context)

        for (position in opponent.field) {
            // Get data
            val player: Player? = if (position.profileId != 0) lineupResponse?.let { getPlayer(it, position.profileId) } else null
            // Compute position in px
            val x = position.coordinates.x * positionRatio() - itemSize() / 2f
            // y is shifted up by a fifteenth of the item size.
            val y = applyYPosOffset(position.coordinates.y * positionRatio() - itemSize() / 2f)

            // Draw view
            val v: LineupPlayerView = buildView(inflater)
            addView(v)
            v.lineupPlayer = player
            v.jerseyColor = opponent.opponent?.jerseyColor
            layout(v, x, y, x + itemSize(), y + itemSize())

            // click listeners
            v.setOnClickListener {
                if (teamId != -1 && player != null)
                    NavigationUtils.startPlayerExtendedActivity(context, player, null, teamId, false, false)
            }
        }
        if (!opponent.bench.isEmpty() && drawWithBench) {
            var dx = benchLateralMargin()
            // Starts 3 px above the end of the starters area, so the divider slightly overlaps the
            // field.
            var dy = startersHeight() - 3
            // Bench divider
            val divider = buildDividerView(inflater)
            divider.text = resources.getQuantityString(R.plurals.label_bench, opponent.bench.size)
            addView(divider)
            layout(divider, 0.0, dy, parentWidth.toDouble(), dy + dividerHeight)
            // Bench Background
            dy += dividerHeight
            val background = View(context)
            background.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            addView(background)
            // The white background covers benchHeight for the current bench size.
            layout(background, 0.0, dy, parentWidth.toDouble(), dy + benchHeight(opponent.bench.size))

            dy += benchMargin()
            var currenLine = 0
            for (i in opponent.bench.indices) {
                // get player
                val p = lineupResponse?.let { getPlayer(it, opponent.bench[i]) }
                // draw player view
                val v = buildView(inflater)
                v.lineupPlayer = p
                layout(v, dx, dy, dx + itemSize(), dy + itemSize())
                addView(v)
                // click listener
                v.setOnClickListener {
                    if (teamId != -1 && p != null) NavigationUtils.startPlayerExtendedActivity(context, p, null, teamId, false, false)
                }
                // Compute next i position
                if ((i + 1) / maxNumberOfBenchPlayerPerLine() > currenLine) {
                    currenLine += 1
                    dx = benchLateralMargin()
                    dy += itemSize() + benchMargin()
                } else {
                    // Each item sits in a cell of item size plus two lateral margins.
                    dx += itemSize() + 2 * benchLateralMargin()
                }
            }
        }
    }

    /**
     * @return the ratio to apply on input position in yards
     */
    private fun positionRatio(): Double = parentWidth.toDouble() / lineupWidth.toDouble()

    /**
     * @return the height in order to display the starters on the field
     */
    private fun startersHeight() = parentWidth * ratio

    /**
     * @return the size of a player item
     */
    private fun itemSize() = parentWidth * itemRatio

    /**
     * @return the maximum number of substitute per line on the bench section
     */
    private fun maxNumberOfBenchPlayerPerLine(): Int = (1 / (itemRatio + benchTopMarginRatio)).toInt()

    private fun benchMargin() = parentWidth * benchTopMarginRatio

    private fun applyYPosOffset(y: Double) = y - itemSize() / 15f

    private fun benchHeight(benchSize: Int): Double {
        val maxPerLine = maxNumberOfBenchPlayerPerLine()
        // Ceiling division: 7 players at 4 per row gives 1 + 1 = 2 rows.
        val numberOfLine = benchSize / maxPerLine + if (benchSize % maxPerLine == 0) 0 else 1
        return benchMargin() + numberOfLine * (itemSize() + benchMargin()) + dividerHeight
    }

    /**
     * Spare width split into 2 × maxPerLine gaps: (1000 − 4 × 190) / 8 = 30 px.
     */
    private fun benchLateralMargin(): Double = (parentWidth - maxNumberOfBenchPlayerPerLine() * itemSize()) / (2f * maxNumberOfBenchPlayerPerLine())

    @SuppressLint("InflateParams")
    private fun buildView(inflater: LayoutInflater) = inflater.inflate(R.layout.item_lineup_player, null, false) as LineupPlayerView

    @SuppressLint("InflateParams")
    private fun buildDividerView(inflater: LayoutInflater) = inflater.inflate(R.layout.textview_divider, null, false) as TextView
}
