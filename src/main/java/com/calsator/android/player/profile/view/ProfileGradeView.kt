/*
 * A card that shows max, average and min grades inside the shared ProfileView frame. It inflates
 * view_profile_grade into the parent's cardContainer and exposes the three TextViews for callers
 * to fill.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calsator.android.R

class ProfileGradeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ProfileView(context, attrs, defStyleAttr) {

    lateinit var tvMaxGrade: TextView
    lateinit var tvAverageGrade: TextView
    lateinit var tvMinGrade: TextView

    /**
     * Runs after ProfileView's init, so cardContainer is already assigned and the layout is
     * attached as its child.
     */
    init {
        val view = View.inflate(context, R.layout.view_profile_grade, cardContainer)
        initView(view)
    }

    private fun initView(view: View) {
        tvMaxGrade = view.findViewById(R.id.tv_grade_max)
        tvAverageGrade = view.findViewById(R.id.tv_grade_average)
        tvMinGrade = view.findViewById(R.id.tv_grade_min)
    }
}
