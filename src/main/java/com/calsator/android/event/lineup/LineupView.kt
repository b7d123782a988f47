/*
 * Draws a team lineup as a custom ViewGroup. Starters are placed at server coordinates scaled to
 * parentWidth, and an optional bench grid, with a divider and a white background, is stacked below
 * them. Each child is inflated and given absolute bounds as it is added, so onLayout does nothing
 * and onMeasure only reports the total height. Views are found again by integer tags: starters use
 * their order, bench players 1000 plus their index, the extra bench slot -1 and the background
 * -1000. editLineupObject and parentWidth must be set before drawView or measurement.
 */
package com.calsator.android.event.lineup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.calsator.android.R
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.LineupCoordinates
import com.calsator.android.data.ws.response.LineupOpponent
import com.calsator.android.data.ws.response.LineupTactic
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.layout
import com.calsator.android.utils.extensions.color

class LineupView : ViewGroup {

    lateinit var editLineupObject: EditLineupObject
    /**
     * When true, clicks report the tapped position's tag to playerClickListener, and the bench
     * gets one extra empty slot.
     */
    var isEdition = false
    /**
     * Width in pixels that every size and position is scaled from; onMeasure reports it as the
     * view's width whatever the measure spec says.
     */
    var parentWidth = 0
    var playerClickListener: LineupPlayerClickListener? = null

    /**
     * Lineup bounds in server coordinate units; onMeasure overwrites them from the config.
     */
    private var lineupWidth = 390
    private var lineupHeight = 560

    private val ratio: Double get() = lineupHeight / lineupWidth.toDouble()
    /**
     * Each player view is a square 19% of parentWidth wide.
     */
    private val itemRatio: Double = 0.19
    private val benchTopMarginRatio: Double = 0.05
    private val dividerHeightInDP: Int = 40
    /**
     * The 40 dp divider converted to pixels once, with the display density at construction.
     */
    private val dividerHeight: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dividerHeightInDP.toFloat(),
            resources.displayMetrics
        )

    var drawWithBench: Boolean = true
    /**
     * -1 means no team; outside edition, clicks then open nothing.
     */
    var teamId: Int = -1

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Pixels per server coordinate unit; for example, parentWidth 1000 over lineupWidth 390 gives
     * about 2.56.
     */
    private fun positionRatio() = parentWidth / lineupWidth.toDouble()

    private fun itemSize() = parentWidth * itemRatio

    /**
     * Nudges a starter up by a fifteenth of the item size.
     */
    private fun applyYPosOffset(yPosition: Double) = yPosition - itemSize() / 15.0

    /**
     * 1 / (0.19 + 0.05) is about 4.17, which truncates to 4 players per bench row.
     */
    private fun maxNumberOfBenchPlayerPerLine() = (1 / (itemRatio + benchTopMarginRatio)).toInt()

    private fun benchMargin() = parentWidth * benchTopMarginRatio

    /**
     * Rounds the row count up: 5 bench slots need 2 rows, and with parentWidth 1000 each row is
     * 190 + 50 px, giving 480 + 50 + dividerHeight.
     */
    private fun benchHeight(benchSize: Int): Double =
        (if (benchSize % maxNumberOfBenchPlayerPerLine() != 0)
            benchSize / maxNumberOfBenchPlayerPerLine() + 1 else benchSize / maxNumberOfBenchPlayerPerLine()) * (itemSize() + benchMargin()) + benchMargin() + dividerHeight

    fun startersHeight() = parentWidth * ratio

    /**
     * Counts the extra add slot while editing, so the heights and the bench label include it.
     */
    private fun benchSize() = editLineupObject.currentLineup.bench.size + if (isEdition) 1 else 0

    /**
     * Splits the width a full row leaves over into equal margins on both sides of each item: (1000
     * - 4 × 190) / 8 = 30 px, so items step by 190 + 60 = 250 px.
     */
    private fun benchLateralMargin() : Double = (parentWidth - maxNumberOfBenchPlayerPerLine() * itemSize()) / (maxNumberOfBenchPlayerPerLine() * 2)

    /**
     * Inflated without a parent because this view sets bounds by hand rather than through layout
     * params.
     */
    @SuppressLint("InflateParams")
    private fun buildView(layoutInflater: LayoutInflater): LineupPlayerView {
        return layoutInflater.inflate(R.layout.item_lineup_player,
            null,
            false
        ) as LineupPlayerView
    }

    @SuppressLint("InflateParams")
    private fun buildDividerView(layoutInflater: LayoutInflater): TextView {
        return layoutInflater.inflate(R.layout.textview_divider,
            null,
            false
        ) as TextView
    }

    /**
     * Lays out the bench below the starters, row by row; isRedraw skips the divider, which
     * redrawBench keeps because it has no tag.
     */
    private fun drawBench(inflater: LayoutInflater, isRedraw: Boolean = false) {
        var currentLine = 0
        var currentTopMargin = startersHeight() - 3
        var currentLeftMargin = benchLateralMargin()

        // divider
        if (!isRedraw) {
            val divider = buildDividerView(inflater)
            divider.text = resources.getQuantityString(R.plurals.label_bench, benchSize())
            addView(divider)
            divider.layout(0.0, currentTopMargin, parentWidth.toDouble(), currentTopMargin + dividerHeight)
        }
        currentTopMargin += dividerHeight
        // background
        val backgroundView = View(context)
        backgroundView.setBackgroundColor(context.color(R.color.white))
        // Negative tag so redrawBench removes this background along with the bench views.
        backgroundView.tag = -1000
        addView(backgroundView)
        backgroundView.layout(0.0, currentTopMargin, parentWidth.toDouble(), currentTopMargin + benchHeight(benchSize()))
        currentTopMargin += benchMargin()
        for ((i, benchOrder) in editLineupObject.currentLineup.bench.withIndex()) {
            val player = getPlayer(benchOrder)
            // Bench tags start at 1000 so redrawBench can pick them out by range, above 999.
            val viewTag = 1000 + i
            val view = buildView(inflater)
            view.lineupPlayer = player
            view.tag = viewTag
            view.playerNameColor = R.color.medium_grey
            view.layout(
                currentLeftMargin,
                currentTopMargin,
                currentLeftMargin + itemSize(),
                currentTopMargin + itemSize()
            )
            addView(view)
            view.setOnClickListener {
                // The captured viewTag and player bind each listener to this slot; outside
                // edition, navigation needs both a team and a player.
                if (isEdition) {
                    playerClickListener?.didClickPosition(viewTag)
                } else if (teamId != -1) {
                    if (player != null) {
                        NavigationManager.startPlayerInformation(
                            context,
                            player,
                            null,
                            false,
                            false
                        )
                    }
                }
            }
            if ((i + 1) / maxNumberOfBenchPlayerPerLine() > currentLine) {
                currentLine += 1
                currentLeftMargin = benchLateralMargin()
                currentTopMargin += itemSize() + benchMargin()
            } else {
                currentLeftMargin += itemSize() + 2 * benchLateralMargin()
            }
        }
        // The add slot takes the next free cell left by the loop, and its tag -1 tells the
        // listener it is a new bench position.
        if (isEdition) {
            val view = buildView(inflater)
            view.isBenchAdditionalPosition = true
            view.layout(
                currentLeftMargin,
                currentTopMargin,
                currentLeftMargin + itemSize(),
                currentTopMargin + itemSize()
            )
            view.tag = -1
            addView(view)
            view.setOnClickListener {
                playerClickListener?.didClickPosition(-1)
            }
        }
    }

    private fun drawStartersView(
        inflater: LayoutInflater,
        formation: LineupOpponent
    ) {
        formation.field.forEach {
            // A profileId of 0 marks an empty position, which is drawn without a player.
            val currentPlayerId = if (it.profileId != 0) it.profileId else null
            val player = currentPlayerId?.let { item -> getPlayer(item) }
            val tagOrder = it.order
            // Coordinates are centres, so half an item is subtracted; x = 195 with ratio 2.56 and
            // item size 190 gives a left edge of 500 - 95 = 405.
            val tagLeft = it.coordinates.x * positionRatio() - itemSize() / 2
            val tagTop = applyYPosOffset(it.coordinates.y * positionRatio() - itemSize() / 2)
            val view = buildView(inflater)
            view.tag = tagOrder
            view.playerNameColor = R.color.white
            addView(view)
            view.lineupPlayer = player
            view.jerseyColor = formation.opponent?.jerseyColor
            view.layout(tagLeft, tagTop, tagLeft + itemSize(), tagTop + itemSize())
            view.setOnClickListener { _ ->
                if (isEdition) {
                    playerClickListener?.didClickPosition(tagOrder)
                } else if (teamId != -1) {
                    if (player != null) {
                        NavigationManager.startPlayerInformation(
                            context,
                            player,
                            null,
                            false,
                            false
                        )
                    }
                }
            }
        }
        if (drawWithBench) {
            drawBench(inflater)
        }
    }

    fun drawView() {
        // Clears all children first, since every call inflates a full new set.
        this.removeAllViews()
        val inflater = LayoutInflater.from(context)
        drawStartersView(inflater, editLineupObject.currentLineup)
    }

    fun redrawBench() {
        // Copies the children before removing any, so the loop does not walk a list it is
        // changing; only tags above 999 or below 0 go, which leaves the starters and the untagged
        // divider.
        for (view in this.children.toList()) {
            if (view.tag is Int) {
                if ((view.tag as Int) > 999 || (view.tag as Int) < 0)
                    this.removeView(view)
            }
        }
        val inflater = LayoutInflater.from(context)
        drawBench(inflater, true)
    }

    /**
     * Searches each attendee of the current event in order and returns the first player with this
     * profileId, or null if none matches or no event is loaded.
     */
    private fun getPlayer(profileId: Int) : Player? {
        EventManager.event?.attendees?.forEach {
            val p = it.players.firstOrNull { player -> player.profileId == profileId }
            if (p != null)
                return p
        }
        return null
    }

    /**
     * The tag must belong to a drawn player view; clearing isBenchAdditionalPosition turns the add
     * slot into a normal one before it redraws.
     */
    fun updatePosition(tag: Int, player: Player) {
        val view = findViewWithTag<LineupPlayerView>(tag)
        view.lineupPlayer = player
        view.isBenchAdditionalPosition = false
        view.drawView()
    }

    fun updateTactic(tactic: LineupTactic) {
        for (position in tactic.positions) {
            val view = findViewWithTag<LineupPlayerView>(position.order)
            // Deltas are taken against the tactic still stored, so this must run before
            // updateTactic below; a position the stored tactic lacks is treated as starting at (0,
            // 0).
            val currentPosition = editLineupObject.currentTactic.positions.find { it.order == position.order }?.coordinates
                ?: LineupCoordinates(0, 0)
            val positionX = (position.coordinates.x - currentPosition.x) * positionRatio()
            val positionY = (position.coordinates.y - currentPosition.y) * positionRatio()
            // translationXBy adds to any earlier translation, so repeated tactic changes build on
            // where each view ended up.
            view.animate().translationXBy(positionX.toFloat())
                .translationYBy(positionY.toFloat())
                .setDuration(300)
                .start()
        }
        // Stores the new tactic so the next call measures its deltas from it.
        editLineupObject.updateTactic(tactic)
    }

    /**
     * Empties the slot with the given tag and redraws it without a player.
     */
    fun cleanPosition(tag: Int) {
        val view = findViewWithTag<LineupPlayerView>(tag)
        view.lineupPlayer = null
        view.isBenchAdditionalPosition = false
        view.drawView()
    }

    /**
     * The lineup bounds come from the server config, so they replace the 390 by 560 defaults
     * before the heights are derived, and ratio follows them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Reads editLineupObject, so it must be set before the first measure pass.
        val config = editLineupObject.lineupResponse.config
        lineupWidth = config.coordinates.maxX
        lineupHeight = config.coordinates.maxY
        val starterHeight = startersHeight()
        val finalHeight =
            if (benchSize() != 0 && drawWithBench)
                starterHeight + benchHeight(benchSize()).toInt()
            else starterHeight
        setMeasuredDimension(parentWidth, finalHeight.toInt())
    }

    /**
     * Empty because children get absolute bounds when they are drawn, so a layout pass does not
     * move them.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }
}
