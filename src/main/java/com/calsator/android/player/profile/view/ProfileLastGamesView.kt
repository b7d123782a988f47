/*
 * A card that lists five recent game entries inside the ProfileView frame. view_profile_last_games
 * is inflated into cardContainer, and its five TextViews are bound to public fields that callers
 * set directly.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ProfileLastGamesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProfileView(context, attrs, defStyleAttr) {

    lateinit var tvGame1: TextView
    lateinit var tvGame2: TextView
    lateinit var tvGame3: TextView
    lateinit var tvGame4: TextView
    lateinit var tvGame5: TextView

    /**
     * Depends on the superclass init having already set cardContainer, because the layout is
     * inflated into it.
     */
    init {
        val view = View.inflate(context, R.layout.view_profile_last_games, cardContainer)
        initView(view)
    }

    private fun initView(view: View) {
        tvGame1 = view.findViewById(R.id.tv_game_1)
        tvGame2 = view.findViewById(R.id.tv_game_2)
        tvGame3 = view.findViewById(R.id.tv_game_3)
        tvGame4 = view.findViewById(R.id.tv_game_4)
        tvGame5 = view.findViewById(R.id.tv_game_5)
    }
}
