/*
 * A card that shows player stats as a horizontally scrolling list. view_profile_stats is inflated
 * straight into this FrameLayout, not into a ProfileView frame. Its RecyclerView gets a horizontal
 * LinearLayoutManager and the adapter field, and callers supply data through adapter.setUp.
 */
package com.calsator.android.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R

class ProfileStatsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var tvCardTitle: TextView
    /**
     * Initialized before the init block runs, so the adapter already exists when initView attaches
     * it.
     */
    val adapter: PlayerStatsViewAdapter = PlayerStatsViewAdapter()

    init {
        val view = View.inflate(context, R.layout.view_profile_stats, this)
        initView(view)
    }

    private fun initView(view: View) {
        tvCardTitle = view.findViewById(R.id.tv_card_title)

        with(view.findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Qualified with this@ProfileStatsView because, inside with(), the bare name adapter
            // refers to the RecyclerView's own property.
            adapter = this@ProfileStatsView.adapter
        }
    }
}
