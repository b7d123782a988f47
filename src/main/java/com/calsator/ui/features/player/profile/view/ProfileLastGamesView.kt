/*
 * Shows five recent-game entries in a card. It inflates its layout into the inherited
 * cardContainer, then binds each TextView by id so callers can set one text per game.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class ProfileLastGamesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProfileView(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * These stay uninitialized until the init block runs initView, so they are set once the
     * constructor returns.
     */
    lateinit var tvGame1: TextView
    lateinit var tvGame2: TextView
    lateinit var tvGame3: TextView
    lateinit var tvGame4: TextView
    lateinit var tvGame5: TextView

    init {
        val view = inflate(context, R.layout.profile_last_games_card_layout, cardContainer)
        initView(view)
    }

    private fun initView(view: View) {
        tvGame1 = view.findViewById(R.id.tvGame1)
        tvGame2 = view.findViewById(R.id.tvGame2)
        tvGame3 = view.findViewById(R.id.tvGame3)
        tvGame4 = view.findViewById(R.id.tvGame4)
        tvGame5 = view.findViewById(R.id.tvGame5)
    }
}
