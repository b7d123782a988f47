/*
 * The base card frame. It inflates card_container into itself and keeps its title, action and
 * inner container views. Subclasses inflate their own layouts into cardContainer from their init
 * blocks, which run after this one.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calsator.android.R

open class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Plain vals assigned in init, so they are set before any subclass initializer reads them.
     */
    val tvCardTitle: TextView
    val tvCardAction: TextView
    val cardContainer: FrameLayout

    init {
        val view = View.inflate(context, R.layout.card_container, this)

        tvCardTitle = view.findViewById(R.id.tv_card_title)
        tvCardAction = view.findViewById(R.id.tv_card_action)
        cardContainer = view.findViewById(R.id.card_container)
    }
}
