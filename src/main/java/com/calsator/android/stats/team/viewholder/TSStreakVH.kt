/*
 * Fills one team-stats row with up to four streak categories: victory, tie victory, defeat and tie
 * defeat. Each category shows a "count / numEvents" label, a rounded bar drawn by
 * StreakResultDrawable, and either a nested per-player list or one line of text. bind reads a
 * TSSeriesContainer from the wrapper, and its isPlayer flag picks between the response's
 * playerStreaks, shown through StreakPlayerAdapter lists, and its team streaks, shown as text. A
 * category with a count of zero is hidden, and the whole row is hidden when all four are. Each
 * category keeps its own adapter for the holder's lifetime, so rebinding only swaps that adapter's
 * contents.
 */
package com.calsator.android.stats.team.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.response.TeamStatsPlayerStreakData
import com.calsator.android.data.ws.response.TeamStatsResponse
import com.calsator.android.stats.team.TeamStatsViewHolder
import com.calsator.android.stats.team.TeamStatsWrapper
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.android.utils.extensions.color

class TSStreakVH(itemView: View) : TeamStatsViewHolder(itemView) {

    /**
     * Views are looked up once, when the holder is built. Each category has the same five views: a
     * container, a result label, a bar, a nested list and a text line.
     */
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val containerVictory: View = itemView.findViewById(R.id.container_victory)
    private val tvResultVictory: TextView = itemView.findViewById(R.id.tv_result_victory)
    private val barVictory: View = itemView.findViewById(R.id.bar_victory)
    private val recyclerViewVictory: RecyclerView = itemView.findViewById(R.id.recycler_view_victory)
    private val tvStreakVictory: TextView = itemView.findViewById(R.id.tv_streak_victory)
    private val containerTieVictory: View = itemView.findViewById(R.id.container_tie_victory)
    private val tvResultTieVictory: TextView = itemView.findViewById(R.id.tv_result_tie_victory)
    private val barTieVictory: View = itemView.findViewById(R.id.bar_tie_victory)
    private val recyclerViewTieVictory: RecyclerView =
        itemView.findViewById(R.id.recycler_view_tie_victory)
    private val tvStreakTieVictory: TextView = itemView.findViewById(R.id.tv_streak_tie_victory)
    private val containerDefeat: View = itemView.findViewById(R.id.container_defeat)
    private val tvResultDefeat: TextView = itemView.findViewById(R.id.tv_result_defeat)
    private val barDefeat: View = itemView.findViewById(R.id.bar_defeat)
    private val recyclerViewDefeat: RecyclerView = itemView.findViewById(R.id.recycler_view_defeat)
    private val tvStreakDefeat: TextView = itemView.findViewById(R.id.tv_streak_defeat)
    private val containerTieDefeat: View = itemView.findViewById(R.id.container_tie_defeat)
    private val tvResultTieDefeat: TextView = itemView.findViewById(R.id.tv_result_tie_defeat)
    private val barTieDefeat: View = itemView.findViewById(R.id.bar_tie_defeat)
    private val recyclerViewTieDefeat: RecyclerView =
        itemView.findViewById(R.id.recycler_view_tie_defeat)
    private val tvStreakTieDefeat: TextView = itemView.findViewById(R.id.tv_streak_tie_defeat)

    /**
     * Adapters are created on first use and then reused on every bind. A later bind only refills
     * them through populate and does not create new ones.
     */
    private val victoryAdapter by lazy { StreakPlayerAdapter() }
    private val tieVictoryAdapter by lazy { StreakPlayerAdapter() }
    private val defeatAdapter by lazy { StreakPlayerAdapter() }
    private val tieDefeatAdapter by lazy { StreakPlayerAdapter() }

    @SuppressLint("SetTextI18n")
    override fun bind(wrapper: TeamStatsWrapper) {
        // The title is only set when stringRes is non-null, so otherwise the label keeps whatever
        // text it already had.
        wrapper.stringRes?.let { tvTitle.setText(it) }
        // Any other data type returns here before any visibility is touched, so the row keeps its
        // state from the previous bind.
        val container = wrapper.data as? TSSeriesContainer ?: return
        // Shared denominator for all four bars. The ratio division is done in Float, so a zero
        // numEvents yields Infinity or NaN rather than throwing.
        val numEvents: Int = container.response.data.numEvents
        val context: Context = itemView.context
        // Counts how many categories end up visible, and that count decides at the end whether the
        // row is shown at all.
        var numContainer = 0
        if (container.isPlayer) {
            val playerStreaks = container.response.data.playerStreaks
            // In player mode the count is the length of the first entry's streak. An empty list or
            // a null streak gives 0 and hides the category. Example: a first entry with a 4-game
            // streak and numEvents 10 gives "4 / 10" and a bar ratio of 0.4.
            val victoryStreak = playerStreaks.victoryStreak.firstOrNull()?.streak?.size ?: 0
            if (victoryStreak == 0) {
                containerVictory.setGone()
            } else {
                numContainer++
                containerVictory.setVisible()
                tvResultVictory.text = "$victoryStreak / $numEvents"
                barVictory.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_victory,
                    victoryStreak / numEvents.toFloat()
                )
                // Player mode hides the text line and shows the list. The team branch does the
                // opposite for the same views, so a holder that switches modes never shows both.
                tvStreakVictory.setGone()
                // A fresh LinearLayoutManager is assigned on every bind, replacing the one from
                // the previous bind.
                recyclerViewVictory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerViewVictory.adapter = victoryAdapter
                recyclerViewVictory.setVisible()
                // The whole list is passed in, so every player entry gets its own row, even though
                // the count above uses only the first entry.
                victoryAdapter.populate(playerStreaks.victoryStreak)
            }
            // Same rule as the victory category: the first entry's streak length, or 0 when there
            // is none.
            val tieVictoryStreak = playerStreaks.tieVictoryStreak.firstOrNull()?.streak?.size ?: 0
            if (tieVictoryStreak == 0) {
                containerTieVictory.setGone()
            } else {
                numContainer++
                containerTieVictory.setVisible()
                tvResultTieVictory.text = "$tieVictoryStreak / $numEvents"
                barTieVictory.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_tie_victory,
                    tieVictoryStreak / numEvents.toFloat()
                )
                tvStreakTieVictory.setGone()
                recyclerViewTieVictory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerViewTieVictory.adapter = tieVictoryAdapter
                recyclerViewTieVictory.setVisible()
                tieVictoryAdapter.populate(playerStreaks.tieVictoryStreak)
            }
            // Same rule again for defeats: the first entry's streak length, or 0 when there is
            // none.
            val defeatStreak = playerStreaks.defeatStreak.firstOrNull()?.streak?.size ?: 0
            if (defeatStreak == 0) {
                containerDefeat.setGone()
            } else {
                numContainer++
                containerDefeat.setVisible()
                tvResultDefeat.text = "$defeatStreak / $numEvents"
                barDefeat.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_defeat,
                    defeatStreak / numEvents.toFloat()
                )
                tvStreakDefeat.setGone()
                recyclerViewDefeat.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerViewDefeat.adapter = defeatAdapter
                recyclerViewDefeat.setVisible()
                defeatAdapter.populate(playerStreaks.defeatStreak)
            }
            // Same rule for tie defeats. A count of 0 hides the container.
            val tieDefeatStreak = playerStreaks.tieDefeatStreak.firstOrNull()?.streak?.size ?: 0
            if (tieDefeatStreak == 0) {
                containerTieDefeat.setGone()
            } else {
                numContainer++
                containerTieDefeat.setVisible()
                tvResultTieDefeat.text = "$tieDefeatStreak / $numEvents"
                barTieDefeat.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_tie_defeat,
                    tieDefeatStreak / numEvents.toFloat()
                )
                tvStreakTieDefeat.setGone()
                recyclerViewTieDefeat.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                recyclerViewTieDefeat.adapter = tieDefeatAdapter
                recyclerViewTieDefeat.setVisible()
                tieDefeatAdapter.populate(playerStreaks.tieDefeatStreak)
            }
        } else {
            // In team mode each category's count is simply the size of its streak list.
            val streaks = container.response.data.streaks
            val victoryStreak = streaks.victoryStreak.size
            if (victoryStreak == 0) {
                containerVictory.setGone()
            } else {
                numContainer++
                containerVictory.setVisible()
                tvResultVictory.text = "$victoryStreak / $numEvents"
                barVictory.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_victory,
                    victoryStreak / numEvents.toFloat()
                )
                // Team mode swaps the nested list for a single formatted line built by the streaks
                // object.
                recyclerViewVictory.setGone()
                tvStreakVictory.setVisible()
                tvStreakVictory.text = streaks.getVictoryStreakString(context)
            }
            val tieVictoryStreak = streaks.tieVictoryStreak.size
            if (tieVictoryStreak == 0) {
                containerTieVictory.setGone()
            } else {
                numContainer++
                containerTieVictory.setVisible()
                tvResultTieVictory.text = "$tieVictoryStreak / $numEvents"
                barTieVictory.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_tie_victory,
                    tieVictoryStreak / numEvents.toFloat()
                )
                recyclerViewTieVictory.setGone()
                tvStreakTieVictory.setVisible()
                tvStreakTieVictory.text = streaks.getTieVictoryStreakString(context)
            }
            val defeatStreak = streaks.defeatStreak.size
            if (defeatStreak == 0) {
                containerDefeat.setGone()
            } else {
                numContainer++
                containerDefeat.setVisible()
                tvResultDefeat.text = "$defeatStreak / $numEvents"
                barDefeat.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_defeat,
                    defeatStreak / numEvents.toFloat()
                )
                recyclerViewDefeat.setGone()
                tvStreakDefeat.setVisible()
                tvStreakDefeat.text = streaks.getDefeatStreakString(context)
            }
            val tieDefeatStreak = streaks.tieDefeatStreak.size
            if (tieDefeatStreak == 0) {
                containerTieDefeat.setGone()
            } else {
                numContainer++
                containerTieDefeat.setVisible()
                tvResultTieDefeat.text = "$tieDefeatStreak / $numEvents"
                barTieDefeat.background = StreakResultDrawable(
                    context,
                    R.color.team_stats_streak_tie_defeat,
                    tieDefeatStreak / numEvents.toFloat()
                )
                recyclerViewTieDefeat.setGone()
                tvStreakTieDefeat.setVisible()
                tvStreakTieDefeat.text = streaks.getTieDefeatStreakString(context)
            }
        }
        // Hides the row when all four categories are empty. Otherwise it is explicitly made
        // visible, so a row hidden on an earlier bind reappears.
        if (numContainer == 0) {
            itemView.setGone()
        } else {
            itemView.setVisible()
        }
    }

    /**
     * Carries the response along with the flag that tells bind which of its two streak sets to
     * read.
     */
    class TSSeriesContainer(
        val response: TeamStatsResponse,
        val isPlayer: Boolean
    )

    /**
     * Lists the entries of one category, one row each. Rows are inflated from
     * item_team_stats_player_streak and hold a single text view.
     */
    inner class StreakPlayerAdapter : RecyclerView.Adapter<StreakPlayerViewHolder>() {

        /**
         * The adapter owns this backing list, and populate refills it in place.
         */
        private val playerStreaks = mutableListOf<TeamStatsPlayerStreakData>()

        override fun getItemCount(): Int = playerStreaks.size

        /**
         * Replaces the contents with the given list, then calls notifyDataSetChanged so every
         * visible row is rebound.
         */
        fun populate(streaks: List<TeamStatsPlayerStreakData>) {
            playerStreaks.replaceAll(streaks)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(
            holder: StreakPlayerViewHolder,
            position: Int
        ) {
            // The text view is looked up on each bind because StreakPlayerViewHolder stores no
            // views.
            val tvText = holder.itemView.findViewById<TextView>(R.id.tv_text)
            val streak = playerStreaks[position]
            val context = holder.itemView.context
            // Each row shows the entry's own formatted string, built with the row's context.
            tvText.text = streak.getStreakString(context)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StreakPlayerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_team_stats_player_streak,
                parent,
                false
            )
            // The view is inflated without being attached, and RecyclerView adds it to the parent
            // itself.
            return StreakPlayerViewHolder(view)
        }

    }

    /**
     * A plain holder with no fields of its own, so onBindViewHolder finds its views directly.
     */
    class StreakPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Draws a horizontal pill-shaped bar: a full-width track in the background color, overlaid by
     * a segment in colorRes covering the given fraction of the width. ratio is expected as count /
     * numEvents.
     */
    class StreakResultDrawable(
        private val context: Context,
        private val colorRes: Int,
        private val ratio: Float
    ) : Drawable() {

        /**
         * Both paints are set up once in init. Their stroke width depends on the bounds, so it is
         * only set in draw.
         */
        private val backgroundPaint = Paint()
        private val mainPaint = Paint()

        init {
            backgroundPaint.color = context.color(R.color.game_results_stats_background)
            // Round caps on a stroke as thick as the bounds give the ends of each line a
            // semicircular shape.
            backgroundPaint.strokeCap = Paint.Cap.ROUND
            backgroundPaint.style = Paint.Style.STROKE
            backgroundPaint.isAntiAlias = true
            mainPaint.color = context.color(colorRes)
            mainPaint.strokeCap = Paint.Cap.ROUND
            mainPaint.style = Paint.Style.STROKE
            mainPaint.isAntiAlias = true
        }

        override fun draw(canvas: Canvas) {
            // The stroke is as thick as the drawable is tall, and lines run at mid-height, inset
            // by half the height at each end so the round caps stay inside the bounds. Example:
            // bounds 200x20 give a stroke of 20 and a midpoint of 10. The track then runs from
            // x=10 to x=190, and its caps cover 0 to 200.
            backgroundPaint.strokeWidth = bounds.height().toFloat()
            mainPaint.strokeWidth = bounds.height().toFloat()
            val midHeight: Float = bounds.height() / 2F
            canvas.drawLine(midHeight, midHeight, bounds.width() - midHeight, midHeight, backgroundPaint)
            // With a ratio of zero only the track is drawn; without this return a lone colored cap
            // would appear at the left end.
            if (ratio == 0F) return
            // With ratio 0.4 on the 200-wide example, the colored line runs from x=10 to x=70, and
            // its caps cover 0 to 80, which is 40% of the width.
            canvas.drawLine(midHeight, midHeight, bounds.width() * ratio - midHeight, midHeight, mainPaint)
        }

        /**
         * Alpha and color filters are ignored, so neither changes how the bar is drawn.
         */
        override fun setAlpha(alpha: Int) = Unit

        override fun setColorFilter(filter: ColorFilter?) = Unit

        /**
         * getOpacity is deprecated in the platform, hence the suppression. It reports translucent
         * because the rounded ends leave the corners unpainted.
         */
        @Suppress("DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    }

}
