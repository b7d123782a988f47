/*
 * Shows the top-voted player of an event, with avatar, full name and a vote summary, and hides
 * itself when there is no vote or no MVP list. Each constructor inflates view_mvp into this frame
 * and caches the child views. bind then fills them from a FlatEvent. The loading callbacks do
 * nothing.
 */
package com.calsator.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.cyrillrx.core.binding.Bindable
import com.calsator.android.R
import com.calsator.android.data.UserCache
import com.calsator.android.model.ContentHelper
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.displayAvatarImage

class MvpView : FrameLayout, Bindable<FlatEvent> {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Runs from every constructor and attaches the inflated layout to this view.
     */
    private fun init(context: Context) {
        val view = View.inflate(context, R.layout.view_mvp, this)

        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)

        // Checked only at construction, so the header is not updated later by bind.
        if (UserCache.isFemaleTeam()) {
            val tvHeader = view.findViewById<View>(R.id.tv_header) as TextView
            tvHeader.setText(R.string.title_mvp_f)
        }
    }

    override fun onStartLoading() {}

    override fun bind(event: FlatEvent) {
        val mvpStats = event.mvpStats
        // Hidden when the stats are missing or the total votes are 0 or fewer.
        if (mvpStats == null || mvpStats.totalVotes < 1) {
            visibility = View.GONE
            return
        }
        val mvps = mvpStats.mvps
        if (mvps == null || mvps.isEmpty()) {
            visibility = View.GONE
            return
        }

        // Restores visibility after an earlier bind that hid the view.
        visibility = View.VISIBLE

        // Only the first entry is shown, so the list order decides the MVP.
        val mvp = mvps[0]
        val profile = mvp.profile

        displayAvatarImage(ivAvatar, profile)
        tvTitle.text = profile.fullName
        // The subtitle combines the first MVP's votes with the event's total votes.
        tvSubtitle.text = ContentHelper.getVoteString(resources,
                mvps[0].votes,
                mvpStats.totalVotes)
    }

    override fun onRequestFailure() {}

    override fun onStopLoading() {}
}
