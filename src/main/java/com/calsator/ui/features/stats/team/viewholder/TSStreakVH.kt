/*
 * Binds one team-stats row that can show four streak sections: victory, tie victory, defeat and
 * tie defeat. Each section shows a "count / total events" label and a rounded bar drawn by
 * StreakResultDrawable. Below that it shows either a list of players or a single streak text. bind
 * reads a TSSeriesContainer from the wrapper. In player mode it fills one lazily created
 * StreakPlayerAdapter per section through populate; otherwise it asks the streaks object for a
 * formatted string. Sections with a zero count are hidden, and the whole row is hidden when none
 * of them remain.
 */
package com.calsator.ui.features.stats.team.viewholder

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
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.R
import com.calsator.data.remote.dtos.responses.TeamStatsPlayerStreakData
import com.calsator.data.remote.dtos.responses.TeamStatsResponse
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.features.stats.team.TeamStatsViewHolder
import com.calsator.ui.features.stats.team.TeamStatsWrapper

class TSStreakVH(itemView: View) : TeamStatsViewHolder(itemView) {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

    // Victory
    private val containerVictory = itemView.findViewById<View>(R.id.containerVictory)
    /**
     * Receives the "count / numEvents" label, for example "3 / 10", on each bind where this
     * section is shown.
     */
    private val tvResultVictory = itemView.findViewById<TextView>(R.id.tvResultVictory)
    /**
     * Its background is replaced by a new StreakResultDrawable on every bind, so the bar always
     * reflects the current ratio.
     */
    private val barVictory = itemView.findViewById<View>(R.id.barVictory)
    /**
     * Used only in player mode, and bind hides it in the other mode.
     */
    private val recyclerViewVictory = itemView.findViewById<RecyclerView>(R.id.recyclerViewVictory)
    /**
     * Used only in the non-player mode, and bind hides it in player mode, so at most one of this
     * view and the list above is visible.
     */
    private val tvStreakVictory = itemView.findViewById<TextView>(R.id.tvStreakVictory)

    // Tie Victory
    private val containerTieVictory = itemView.findViewById<View>(R.id.containerTieVictory)
    /**
     * These four views play the same roles as the victory views, for the tie-victory section; the
     * defeat and tie-defeat groups below follow the same pattern.
     */
    private val tvResultTieVictory = itemView.findViewById<TextView>(R.id.tvResultTieVictory)
    private val barTieVictory = itemView.findViewById<View>(R.id.barTieVictory)
    private val recyclerViewTieVictory = itemView.findViewById<RecyclerView>(R.id.recyclerViewTieVictory)
    private val tvStreakTieVictory = itemView.findViewById<TextView>(R.id.tvStreakTieVictory)

    // Defeat
    private val containerDefeat = itemView.findViewById<View>(R.id.containerDefeat)
    private val tvResultDefeat = itemView.findViewById<TextView>(R.id.tvResultDefeat)
    private val barDefeat = itemView.findViewById<View>(R.id.barDefeat)
    private val recyclerViewDefeat = itemView.findViewById<RecyclerView>(R.id.recyclerViewDefeat)
    private val tvStreakDefeat = itemView.findViewById<TextView>(R.id.tvStreakDefeat)

    // Tie Defeat
    private val containerTieDefeat = itemView.findViewById<View>(R.id.containerTieDefeat)
    private val tvResultTieDefeat = itemView.findViewById<TextView>(R.id.tvResultTieDefeat)
    private val barTieDefeat = itemView.findViewById<View>(R.id.barTieDefeat)
    private val recyclerViewTieDefeat = itemView.findViewById<RecyclerView>(R.id.recyclerViewTieDefeat)
    private val tvStreakTieDefeat = itemView.findViewById<TextView>(R.id.tvStreakTieDefeat)

    /**
     * The result labels are built by string interpolation rather than from a resource, which is
     * what this lint check reports.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(wrapper: TeamStatsWrapper) {
        // When stringRes is null the title is not touched, so a recycled holder keeps whatever
        // title it showed before.
        wrapper.stringRes?.let(tvTitle::setText)
        // Any other payload type leaves every view exactly as the previous bind left it.
        if (wrapper.data is TSSeriesContainer) {
            // Shared denominator for every label and bar ratio: 3 streak entries out of 10 events
            // gives "3 / 10" and a ratio of 0.3.
            val numEvents = wrapper.data.response.data.numEvents
            val context = itemView.context
            // Counts the sections made visible in this bind; it decides at the end whether the
            // whole row is shown.
            var displayedItems = 0

            if (wrapper.data.isPlayer) {
                val playerStreaks = wrapper.data.response.data.playerStreaks

                // Victory
                val victoriesCount = playerStreaks.victoryStreak.firstOrNull()?.streak?.size ?: 0
                // In player mode the count is the streak size of the first player entry only,
                // while the list below still receives every entry; an empty victoryStreak list
                // gives 0 and hides the section.
                if (victoriesCount == 0) {
                    containerVictory.setGone()
                } else {
                    displayedItems++
                    containerVictory.setVisible()
                    tvResultVictory.text = "$victoriesCount / $numEvents"
                    barVictory.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorButtonPrimary,
                        ratio = victoriesCount.toFloat() / numEvents
                    )
                    // Hidden explicitly because this holder may last have been bound in the
                    // non-player mode, which shows this text instead of the list.
                    tvStreakVictory.setGone()
                    // A fresh LinearLayoutManager and the same adapter instance are attached on
                    // every bind of this section.
                    recyclerViewVictory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerViewVictory.adapter = victoryAdapter
                    recyclerViewVictory.setVisible()
                    // One list row is shown per player entry; populate swaps in the whole list and
                    // refreshes it.
                    victoryAdapter.populate(playerStreaks.victoryStreak)
                }

                // Tie Victory
                val tieVictoriesCount = playerStreaks.tieVictoryStreak.firstOrNull()?.streak?.size ?: 0
                // Same flow as the victory section, drawn with the draw colour.
                if (tieVictoriesCount == 0) {
                    containerTieVictory.setGone()
                } else {
                    displayedItems++
                    containerTieVictory.setVisible()
                    tvResultTieVictory.text = "$tieVictoriesCount / $numEvents"
                    barTieVictory.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatDraw,
                        ratio = tieVictoriesCount.toFloat() / numEvents
                    )
                    tvStreakTieVictory.setGone()
                    recyclerViewTieVictory.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerViewTieVictory.adapter = tieVictoryAdapter
                    recyclerViewTieVictory.setVisible()
                    tieVictoryAdapter.populate(playerStreaks.tieVictoryStreak)
                }

                // Defeat
                val defeatsCount = playerStreaks.defeatStreak.firstOrNull()?.streak?.size ?: 0
                // Same flow again for defeats, drawn with the lose colour.
                if (defeatsCount == 0) {
                    containerDefeat.setGone()
                } else {
                    displayedItems++
                    containerDefeat.setVisible()
                    tvResultDefeat.text = "$defeatsCount / $numEvents"
                    barDefeat.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatLose,
                        ratio = defeatsCount.toFloat() / numEvents
                    )
                    tvStreakDefeat.setGone()
                    recyclerViewDefeat.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerViewDefeat.adapter = defeatAdapter
                    recyclerViewDefeat.setVisible()
                    defeatAdapter.populate(playerStreaks.defeatStreak)
                }

                // Tie Defeat
                val tieDefeatCount = playerStreaks.tieDefeatStreak.firstOrNull()?.streak?.size ?: 0
                // Same flow for tie defeats, drawn with their own colour.
                if (tieDefeatCount == 0) {
                    containerTieDefeat.setGone()
                } else {
                    displayedItems++
                    containerTieDefeat.setVisible()
                    tvResultTieDefeat.text = "$tieDefeatCount / $numEvents"
                    barTieDefeat.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatTieDefeat,
                        ratio = tieDefeatCount.toFloat() / numEvents
                    )
                    tvStreakTieDefeat.setGone()
                    recyclerViewTieDefeat.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerViewTieDefeat.adapter = tieDefeatAdapter
                    recyclerViewTieDefeat.setVisible()
                    tieDefeatAdapter.populate(playerStreaks.tieDefeatStreak)
                }
            } else {
                // In the non-player mode each count is simply the size of the corresponding streak
                // list, with no per-player breakdown.
                val streaks = wrapper.data.response.data.streaks

                // Victory
                val victoriesCount = streaks.victoryStreak.size
                if (victoriesCount == 0) {
                    containerVictory.setGone()
                } else {
                    displayedItems++
                    containerVictory.setVisible()
                    tvResultVictory.text = "$victoriesCount / $numEvents"
                    barVictory.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorButtonPrimary,
                        ratio = victoriesCount.toFloat() / numEvents
                    )
                    // Only hidden here; an adapter attached by an earlier player-mode bind keeps
                    // its old rows until the next populate.
                    recyclerViewVictory.setGone()
                    tvStreakVictory.setVisible()
                    // The text comes from the streaks object, which formats it using the context.
                    tvStreakVictory.text = streaks.getVictoryStreakString(context)
                }

                // Tie Victory
                val tieVictoriesCount = streaks.tieVictoryStreak.size
                if (tieVictoriesCount == 0) {
                    containerTieVictory.setGone()
                } else {
                    displayedItems++
                    containerTieVictory.setVisible()
                    tvResultTieVictory.text = "$tieVictoriesCount / $numEvents"
                    barTieVictory.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatDraw,
                        ratio = tieVictoriesCount.toFloat() / numEvents
                    )
                    recyclerViewTieVictory.setGone()
                    tvStreakTieVictory.setVisible()
                    tvStreakTieVictory.text = streaks.getTieVictoryStreakString(context)
                }

                // Defeat
                val defeatsCount = streaks.defeatStreak.size
                if (defeatsCount == 0) {
                    containerDefeat.setGone()
                } else {
                    displayedItems++
                    containerDefeat.setVisible()
                    tvResultDefeat.text = "$defeatsCount / $numEvents"
                    barDefeat.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatLose,
                        ratio = defeatsCount.toFloat() / numEvents
                    )
                    recyclerViewDefeat.setGone()
                    tvStreakDefeat.setVisible()
                    tvStreakDefeat.text = streaks.getDefeatStreakString(context)
                }

                // Tie Defeat
                val tieDefeatCount = streaks.tieDefeatStreak.size
                if (tieDefeatCount == 0) {
                    containerTieDefeat.setGone()
                } else {
                    displayedItems++
                    containerTieDefeat.setVisible()
                    tvResultTieDefeat.text = "$tieDefeatCount / $numEvents"
                    barTieDefeat.background = StreakResultDrawable(
                        context = context,
                        colorRes = R.color.colorStatTieDefeat,
                        ratio = tieDefeatCount.toFloat() / numEvents
                    )
                    recyclerViewTieDefeat.setGone()
                    tvStreakTieDefeat.setVisible()
                    tvStreakTieDefeat.text = streaks.getTieDefeatStreakString(context)
                }
            }

            // Both branches are needed because a reused holder may have been hidden by an earlier
            // bind whose sections were all empty.
            if (displayedItems == 0) {
                itemView.setGone()
            } else {
                itemView.setVisible()
            }
        }
    }

    /**
     * Lists one text row per player streak entry. It is an inner class, so every instance holds a
     * reference to the enclosing TSStreakVH.
     */
    inner class StreakPlayerAdapter : RecyclerView.Adapter<StreakPlayerViewHolder>() {

        /**
         * Backing list, which only populate replaces.
         */
        private val playerStreaks = ArrayList<TeamStatsPlayerStreakData>()

        override fun getItemCount(): Int = playerStreaks.size

        fun populate(streaks: List<TeamStatsPlayerStreakData>) {
            // replaceAll is a project extension that fills this list from streaks.
            // notifyDataSetChanged then redraws every row, since no per-item diff is computed.
            playerStreaks.replaceAll(streaks)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: StreakPlayerViewHolder, position: Int) {
            // The view is looked up on each bind instead of being cached in
            // StreakPlayerViewHolder, which holds no fields.
            val tvSerieTitle = holder.itemView.findViewById<TextView>(R.id.tvSerieTitle)
            val streakData = playerStreaks[position]
            // Each row's text is formatted by the entry itself using the row's context.
            tvSerieTitle.text = streakData.getStreakString(holder.itemView.context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreakPlayerViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; passing parent
            // still lets the layout params apply.
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_streak_player,
                parent,
                false
            )
            return StreakPlayerViewHolder(view)
        }

    }

    class StreakPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Payload that bind expects in wrapper.data. isPlayer selects between the per-player lists and
     * the plain streak texts.
     */
    class TSSeriesContainer(
        val response: TeamStatsResponse,
        val isPlayer: Boolean,
    )

    /**
     * Created on the first player-mode bind that shows a victory section, then kept for the
     * lifetime of this holder.
     */
    private val victoryAdapter by lazy { StreakPlayerAdapter() }

    private val tieVictoryAdapter by lazy { StreakPlayerAdapter() }

    private val defeatAdapter by lazy { StreakPlayerAdapter() }

    private val tieDefeatAdapter by lazy { StreakPlayerAdapter() }

    /**
     * Bar that first draws a full-width track in colorBackground, then a coloured segment covering
     * the ratio fraction of the width. Both are round-capped lines whose thickness equals the
     * bounds height.
     */
    class StreakResultDrawable(
        private val context: Context,
        @ColorRes private val colorRes: Int,
        private val ratio: Float,
    ) : Drawable() {
        /**
         * Colours and caps are set once in init; stroke width is set in draw because it depends on
         * the bounds at draw time.
         */
        private val backgroundPaint = Paint()
        private val mainPaint = Paint()

        init {
            backgroundPaint.apply {
                color = context.color(R.color.colorBackground)
                strokeCap = Paint.Cap.ROUND
                style = Paint.Style.STROKE
                isAntiAlias = true
            }

            mainPaint.apply {
                color = context.color(colorRes)
                strokeCap = Paint.Cap.ROUND
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        }

        override fun draw(canvas: Canvas) {
            // A stroke as thick as the bounds height fills the bar vertically. Round caps extend
            // past each end by half that width, which is why the endpoints below are inset by
            // radius.
            backgroundPaint.strokeWidth = bounds.height().toFloat()
            mainPaint.strokeWidth = bounds.height().toFloat()

            // For bounds of 200 by 20 the radius is 10, so the track runs from x=10 to 190 and its
            // caps cover x=0 to 200, centred at y=10.
            val radius = bounds.height() / 2f

            canvas.drawLine(
                radius,
                radius,
                bounds.width() - radius,
                radius,
                backgroundPaint
            )

            // With a zero ratio no coloured segment is drawn, so no round coloured dot appears on
            // the empty track.
            if (ratio == 0f) {
                return
            }

            // With a ratio of 0.3 on a 200-wide bar the segment ends at 200 × 0.3 − 10 = 50.
            // Counting the caps it covers x=0 to 60, which is 30% of the width.
            canvas.drawLine(
                radius,
                radius,
                bounds.width() * ratio - radius,
                radius,
                mainPaint
            )
        }

        /**
         * Alpha and colour filters are ignored; the paints keep the colours set in init.
         */
        override fun setAlpha(alpha: Int) = Unit

        override fun setColorFilter(colorFilter: ColorFilter?) = Unit

        /**
         * Reported as translucent because the rounded ends leave the corners of the bounds
         * unpainted.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
