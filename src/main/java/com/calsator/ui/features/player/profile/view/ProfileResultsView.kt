/*
 * Fills the shared profile card with a results panel. The superclass init builds the card frame
 * first, then this class inflates the results layout into that card's cardContainer. It keeps
 * references to the game, win, draw and defeat counters, labels and containers so that callers can
 * set them.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class ProfileResultsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ProfileView(context, attrs, defStyleAttr) {

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        // cardContainer is already set here because ProfileView's init runs before this one.
        // View.inflate attaches the layout to the root it is given and returns that root, so v is
        // the container that initView searches.
        val v = inflate(context, R.layout.view_profile_results, cardContainer)
        initView(v)
    }

    /**
     * These are assigned only by initView during construction. They have no initializers, so
     * nothing resets them after the init block runs.
     */
    lateinit var tvGameNumber: TextView
    lateinit var tvGamePlayed: TextView
    lateinit var containerWin: View
    lateinit var tvWinNumber: TextView
    lateinit var tvWinText: TextView
    lateinit var containerDraw: View
    lateinit var tvDrawNumber: TextView
    lateinit var tvDrawText: TextView
    lateinit var containerDefeat: View
    lateinit var tvDefeatNumber: TextView
    lateinit var tvDefeatText: TextView

    private fun initView(card: View) {
        tvGameNumber = card.findViewById(R.id.tvGameNumber)
        tvGamePlayed = card.findViewById(R.id.tvGamePlayed)

        containerWin = card.findViewById(R.id.containerWin)
        tvWinNumber = card.findViewById(R.id.tvWinNumber)
        tvWinText = card.findViewById(R.id.tvWinText)

        containerDraw = card.findViewById(R.id.containerDraw)
        tvDrawNumber = card.findViewById(R.id.tvDrawNumber)
        tvDrawText = card.findViewById(R.id.tvDrawText)

        containerDefeat = card.findViewById(R.id.containerDefeat)
        tvDefeatNumber = card.findViewById(R.id.tvDefeatNumber)
        tvDefeatText = card.findViewById(R.id.tvDefeatText)
    }
}
