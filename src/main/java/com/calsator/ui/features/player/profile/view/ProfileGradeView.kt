/*
 * Shows the highest, average and lowest grade in a card. It inflates its layout into cardContainer
 * from ProfileView and exposes the three TextViews as public fields for callers to fill.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class ProfileGradeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProfileView(
    context,
    attrs,
    defStyleAttr,
) {

    lateinit var tvAverageGrade: TextView
    lateinit var tvMaxGrade: TextView
    lateinit var tvMinGrade: TextView

    init {
        // cardContainer belongs to ProfileView, whose initializers run before this block.
        val view = inflate(context, R.layout.profile_grades_card_layout, cardContainer)
        initView(view)
    }

    private fun initView(view: View) {
        tvMaxGrade = view.findViewById(R.id.tvHighestGradeNumber)
        tvAverageGrade = view.findViewById(R.id.tvAverageGradeNumber)
        tvMinGrade = view.findViewById(R.id.tvLowestGradeNumber)
    }
}
