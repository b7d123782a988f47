/*
 * Lays out a football lineup inside a custom ViewGroup: starters are placed from field coordinates
 * scaled to the view width, and an optional bench sits below in wrapped rows behind a divider.
 * Sizes derive from parentWidth and the field's maxX and maxY in editLineupObject, so both must be
 * set before measuring or drawing. Children carry Int tags that later lookups rely on: the
 * starter's order, 1000 plus the bench index, -1 for the edit-mode add slot and -1000 for the
 * bench background. Clicks report those tags to playerClickListener in edit mode, or open player
 * details otherwise.
 */
package com.calsator.ui.features.event.lineup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.children

import com.calsator.R
import com.calsator.data.remote.dtos.responses.LineupCoordinates
import com.calsator.data.remote.dtos.responses.LineupOpponent
import com.calsator.data.remote.dtos.responses.LineupTactic
import com.calsator.domain.models.players.Player
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.layout
import com.calsator.ui.core.views.navigation.NavigationManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LineupView : ViewGroup, KoinComponent {
    private val eventRepository: EventRepository by inject()

    /**
     * Must be set by the caller before measuring or drawing; every size and position scales from
     * it, and onMeasure reports it as the measured width.
     */
    var parentWidth: Int = 0

    /**
     * Read in onMeasure and drawView, so it must be assigned before the first measure pass or the
     * lateinit access throws.
     */
    lateinit var editLineupObject: EditLineupObject
    /**
     * In edit mode clicks report positions instead of navigating, and the bench gains one extra
     * add slot, which benchSize also counts.
     */
    var isEdition = false
    var playerClickListener: LineupPlayerClickListener? = null

    /**
     * Defaults only; onMeasure overwrites both from the config's field coordinates.
     */
    private var lineupWidth: Int = 390
    private var lineupHeight: Int = 560

    /**
     * Read from the current lineupWidth and lineupHeight, so it follows the configured field size
     * once onMeasure replaces the 390x560 defaults.
     */
    private val ratio: Double get() = lineupHeight.toDouble() / lineupWidth.toDouble()
    private val itemRatio: Double = 0.19
    private val benchTopMarginRatio: Double = 0.05
    private val dividerHeightInDP = 40
    /**
     * Converted once at construction; at a density of 2.0 the 40 dp become 80 px.
     */
    private val dividerHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dividerHeightInDP.toFloat(),
        resources.displayMetrics
    )

    var drawWithBench = true
    /**
     * Left at -1, it disables navigation to player details in both click handlers.
     */
    var teamId: Int = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int,
    ) : super(context, attributeSet, defStyle)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // We do nothing here, children are laid out when they are drawn.
    }

    /**
     * Field height scales with width by the field's ratio, e.g. width 390 gives about 560 for 390x560.
     */
    fun startersHeight() = parentWidth * ratio

    /**
     * With parentWidth 400 a player item is 76 px square.
     */
    private fun itemSize() = parentWidth * itemRatio

    /**
     * (1 / 0.24).toInt() truncates 4.17 to 4 bench players per row.
     */
    private fun maxNumberOfBenchPlayerPerLine() = (1 / (itemRatio + benchTopMarginRatio)).toInt()
    private fun benchMargin() = parentWidth * benchTopMarginRatio
    /**
     * Rows are the ceiling of benchSize / 4; e.g. 5 players with parentWidth 400 give 2 rows, 2 *
     * (76 + 20) + 20 + dividerHeight.
     */
    private fun benchHeight(benchSize: Int): Double {
        val maxItemPerLine = maxNumberOfBenchPlayerPerLine()

        var result = benchSize / maxItemPerLine
        if (benchSize % maxItemPerLine != 0) {
            result += 1
        }

        return result.toDouble() * (itemSize() + benchMargin()) + benchMargin() + dividerHeight
    }

    /**
     * Scales field units to pixels; a 390-wide field drawn at 780 px gives 2.0.
     */
    private fun positionRatio() = parentWidth.toDouble() / lineupWidth.toDouble()
    /**
     * Lifts each starter by a fifteenth of the item size; at 76 px that is about 5 px.
     */
    private fun applyYPosOffset(yPosition: Double) =
        yPosition - itemSize() / 15

    /**
     * The measure specs are ignored: width is parentWidth, and height is the starters height plus
     * the bench height when a bench is drawn.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val field = editLineupObject.lineupResponse.config.coordinates
        lineupWidth = field.maxX
        lineupHeight = field.maxY

        val startersViewHeight = startersHeight()
        val benchSize = benchSize()

        var height = startersViewHeight
        if (benchSize() != 0 && drawWithBench) {
            height += benchHeight(benchSize).toInt()
        }

        setMeasuredDimension(parentWidth, height.toInt())
    }

    /**
     * Clears every child, divider included, so this full rebuild differs from redrawBench, which
     * keeps the divider.
     */
    fun drawView() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        drawStartersView(inflater, editLineupObject.currentLineup)
    }

    /**
     * Counts the edit-mode add slot as a bench place so the bench height and the divider's plural
     * include it.
     */
    private fun benchSize(): Int {
        val editionSize = if (isEdition) 1 else 0

        return editionSize + editLineupObject.currentLineup.bench.size
    }

    private fun drawStartersView(
        layoutInflater: LayoutInflater,
        lineupOpponent: LineupOpponent,
    ) {

        // A profileId of 0 marks an empty position, which gets a view with no player.
        for (positionCoordinates in lineupOpponent.field) {
            val playerId = positionCoordinates.profileId
            val player = if (playerId != 0) getPlayer(playerId) else null
            val order = positionCoordinates.order

            // Subtracting half the item size centres the view on the coordinate; x 195 at ratio
            // 2.0 with a 148 px item gives 316.
            val xPos = (positionCoordinates.coordinates.x * positionRatio()) - itemSize() / 2
            val yPos = applyYPosOffset((positionCoordinates.coordinates.y * positionRatio() - itemSize() / 2))

            val playerView = buildView(layoutInflater)
            playerView.tag = order
            playerView.playerNameColor = R.color.white
            addView(playerView)
            playerView.lineupPlayer = player
            playerView.jerseyColor = lineupOpponent.opponent?.jerseyColor

            layout(playerView, xPos, yPos, xPos + itemSize(), yPos + itemSize())

            // In edit mode the starter's order is reported; otherwise navigation needs both a team
            // and a filled position.
            playerView.setOnClickListener {
                if (isEdition) {
                    playerClickListener?.didClickPosition(order)
                } else if (teamId != -1 && player != null) {
                    NavigationManager.startPlayerDetails(player.profileId, true)
                }
            }
        }

        if (drawWithBench) {
            drawBench(layoutInflater)
        }
    }

    @SuppressLint("InflateParams")
    private fun buildView(layoutInflater: LayoutInflater): LineupPlayerView {
        val resultedView = layoutInflater.inflate(R.layout.lineup_item_view, null, false)
        return resultedView as LineupPlayerView
    }

    //endregion

    //region Bench logic
    private fun benchLateralMargin() =
        (parentWidth - itemSize() * maxNumberOfBenchPlayerPerLine()) / (maxNumberOfBenchPlayerPerLine() * 2)

    @SuppressLint("InflateParams")
    private fun buildDividerView(layoutInflater: LayoutInflater): TextView {
        val resultedView = layoutInflater.inflate(R.layout.item_divider, null, false)
        return resultedView as TextView
    }

    /** Call to redraw only bench view after changes */
    fun redrawBench() {
        // Removes only Int tags above 999 or below 0, meaning bench players, the background and
        // the add slot, while starters and the String-tagged divider stay.
        val views = this.children.toList()
        views.filter { it.tag is Int }.filter {
            val tag = it.tag as Int
            return@filter tag > 999 || tag < 0

        }.toList().forEach { view -> this.removeView(view) }

        val layoutInflater = LayoutInflater.from(context)
        drawBench(layoutInflater, true)
    }

    private fun drawBench(
        layoutInflater: LayoutInflater,
        redraw: Boolean = false,
    ) {
        // The lateral margin splits the leftover row width into equal gaps on both sides of each
        // item; with width 400 it is (400 - 304) / 8 = 12, so the items start at 12, 112, 212 and
        // 312.
        var xPos = benchLateralMargin()
        // The divider starts 3 px above the bottom of the starters area.
        val dividerPosY = startersHeight() - 3

        // On redraw the divider from the first draw stays, since redrawBench removes only tagged
        // bench views; its text is refreshed below.
        if (!redraw) {
            val dividerText = buildDividerView(layoutInflater)
            dividerText.tag = "benchDivider"
            dividerText.text =
                resources.getQuantityString(R.plurals.player_on_bench, this.benchSize())
            addView(dividerText)
            layout(dividerText, 0.0, dividerPosY, parentWidth.toDouble(), dividerPosY + dividerHeight)
        } else {
            findViewWithTag<TextView>("benchDivider")?.text =
                resources.getQuantityString(R.plurals.player_on_bench, this.benchSize())
        }

        val y = dividerPosY + dividerHeight
        val bg = View(this.context)
        bg.setBackgroundColor(this.context!!.color(R.color.white))
        // Tagged -1000 so redrawBench removes it; added before the bench players, it draws beneath
        // them.
        bg.tag = -1000
        addView(bg)
        layout(bg, 0.0, y, parentWidth.toDouble(), y + benchHeight(benchSize()))


        var yPos = y + benchMargin()
        var index = 0

        var line = 0
        for (position in editLineupObject.currentLineup.bench) {
            // Bench tags are 1000 plus this index, which the click handler reports and
            // updatePosition and cleanPosition look up.
            val currentIndex = index++
            val player = getPlayer(position.toInt())


            val playerView = buildView(layoutInflater)
            playerView.lineupPlayer = player
            var viewTag = 1000

            viewTag += currentIndex
            playerView.tag = viewTag
            playerView.playerNameColor = R.color.blackDarker

            layout(playerView, xPos, yPos, xPos + itemSize(), yPos + itemSize())
            addView(playerView)


            playerView.setOnClickListener {
                if (isEdition) {
                    playerClickListener?.didClickPosition(viewTag)
                } else if (teamId != -1) {
                    NavigationManager.startPlayerDetails(position.toInt(), true)
                }
            }

            if ((currentIndex + 1) / maxNumberOfBenchPlayerPerLine() > line + 0) {
                xPos = benchLateralMargin()
                yPos += itemSize() + benchMargin()
                line += 1
            } else {
                xPos += itemSize() + benchLateralMargin() * 2
            }

        }

        // The add slot takes the next free spot after the last bench player, and it reports -1 on
        // click.
        if (this.isEdition) {
            val playerView = buildView(layoutInflater)
            playerView.benchAdditionalPosition = true
            layout(playerView, xPos, yPos, xPos + itemSize(), yPos + itemSize())
            playerView.tag = -1

            addView(playerView)
            playerView.setOnClickListener {
                playerClickListener?.didClickPosition(-1)
            }
        }
    }

    /**
     * Looks the view up by its Int tag, so it takes a starter order, a bench tag of 1000 or more,
     * or -1; it clears the player and the add-slot state, then asks the view to redraw itself.
     */
    fun cleanPosition(position: Int) {
        val positionView = findViewWithTag<LineupPlayerView>(position)

        positionView.lineupPlayer = null
        positionView.benchAdditionalPosition = false
        positionView.drawView()
    }

    /**
     * Uses the same tag lookup as cleanPosition; clearing benchAdditionalPosition turns the add
     * slot into a normal filled slot.
     */
    fun updatePosition(position: Int, player: Player) {
        val positionView = findViewWithTag<LineupPlayerView>(position)

        positionView.lineupPlayer = player
        positionView.benchAdditionalPosition = false
        positionView.drawView()
    }

    fun updateTactic(tactic: LineupTactic) {
        for (position in tactic.positions) {
            val positionView = findViewWithTag<LineupPlayerView>(position.order)

            // A position missing from the current tactic counts from (0, 0), so its move equals
            // its full new coordinate.
            val oldPositionCoordinates =
                editLineupObject.currentTactic.positions.find { it.order == position.order }?.coordinates
                    ?: LineupCoordinates(0, 0)
            val currentPositionCoordinates = position.coordinates

            val xCoordinateDiff =
                (currentPositionCoordinates.x - oldPositionCoordinates.x) * positionRatio()
            val yCoordinateDiff =
                (currentPositionCoordinates.y - oldPositionCoordinates.y) * positionRatio()

            // Moves are relative to any earlier translation; old x 100 and new x 150 at ratio 2.0
            // shift the view by 100 px over 300 ms.
            positionView.animate().translationXBy(xCoordinateDiff.toFloat())
                .translationYBy(yCoordinateDiff.toFloat()).setDuration(300).start()

        }

        // Must run after the loop, since the deltas above read the old tactic from
        // editLineupObject.
        editLineupObject.updateTactic(tactic)
    }

    /**
     * Scans every attendee group of the current event and returns the first player with a matching
     * profileId, or null when there is no event or no match.
     */
    private fun getPlayer(profileId: Int): Player? {
        val event = eventRepository.currentEvent.value
        event?.attendees?.forEach { players ->
            players.players?.forEach { player ->
                if (player.profileId == profileId) {
                    return player
                }
            }
        }

        return null
    }

}
