/*
 * Base card view that inflates a frame with a title, an action and a content container into
 * itself. Subclasses such as ProfileResultsView inflate their own content into cardContainer from
 * their init blocks, which run after this one.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

open class ProfileView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val tvCardTitle: TextView
    val tvCardAction: TextView
    val cardContainer: FrameLayout

    init {
        val v = inflate(context, R.layout.view_profile_card, this)
        tvCardTitle = v.findViewById(R.id.tvCardTitle)
        tvCardAction = v.findViewById(R.id.tvCardAction)
        cardContainer = v.findViewById(R.id.cardContainer)
    }

}
