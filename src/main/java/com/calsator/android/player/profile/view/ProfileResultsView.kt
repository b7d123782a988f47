/*
 * A card that shows game totals and win, draw and defeat counts inside the ProfileView frame.
 * view_profile_results is inflated into cardContainer, and eleven views are bound to public
 * fields. Each outcome has a container with its own number and text views.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ProfileResultsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProfileView(context, attrs, defStyleAttr) {

    lateinit var tvGameNumber: TextView
    lateinit var tvGamePlayed: TextView
    /**
     * The outcome containers are typed as plain View, so callers get only View members such as
     * visibility or click listeners on the whole group.
     */
    lateinit var containerWin: View
    lateinit var tvWinNumber: TextView
    lateinit var tvWinText: TextView
    lateinit var containerDraw: View
    lateinit var tvDrawNumber: TextView
    lateinit var tvDrawText: TextView
    lateinit var containerDefeat: View
    lateinit var tvDefeatNumber: TextView
    lateinit var tvDefeatText: TextView

    init {
        val view = View.inflate(context, R.layout.view_profile_results, cardContainer)
        initView(view)
    }

    /**
     * All ids must exist in view_profile_results, because each lateinit field is assigned only
     * here, once, during construction.
     */
    private fun initView(view: View) {
        tvGameNumber = view.findViewById(R.id.tv_game_number)
        // The field tvGamePlayed is bound to the id tv_games_played.
        tvGamePlayed = view.findViewById(R.id.tv_games_played)
        containerWin = view.findViewById(R.id.container_win)
        tvWinNumber = view.findViewById(R.id.tv_win_number)
        tvWinText = view.findViewById(R.id.tv_win_text)
        containerDraw = view.findViewById(R.id.container_draw)
        tvDrawNumber = view.findViewById(R.id.tv_draw_number)
        tvDrawText = view.findViewById(R.id.tv_draw_text)
        containerDefeat = view.findViewById(R.id.container_defeat)
        tvDefeatNumber = view.findViewById(R.id.tv_defeat_number)
        tvDefeatText = view.findViewById(R.id.tv_defeat_text)
    }
}
