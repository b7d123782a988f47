/*
 * Shows a titled, horizontally scrolling list. The layout is inflated straight into this
 * FrameLayout, and its RecyclerView gets a horizontal LinearLayoutManager and the public adapter,
 * so callers supply items through adapter.
 */
package com.calsator.ui.features.player.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProfileStatsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    // Created before the init block, which hands it to the RecyclerView
    val adapter = PlayerStatsViewAdapter()

    init {
        val v = inflate(context, R.layout.view_profile_stats, this)
        initView(v)
    }

    /**
     * initView sets this during construction. It is this class's own field, because the class
     * extends FrameLayout rather than ProfileView.
     */
    lateinit var tvCardTitle: TextView

    private fun initView(root: View) {
        tvCardTitle = root.findViewById(R.id.tvCardTitle)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Passing false for reverseLayout keeps the first item at the start edge.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }


}
