/*
 * Shows a confirmation overlay for deleting one timeline action, with its player, action name and
 * time. setUp must run before the view is created, because onCreateView reads both action and
 * callback and a lateinit field fails if it was never set. The fragment never removes itself:
 * delete, cancel and a tap on the backdrop only call back to the host, which decides what happens
 * next.
 */
package com.calsator.android.event.livestats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.TimeUtils
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.isNotNull

class LiveStatsEditActionFragment : Fragment() {

    private lateinit var action: LiveStatsTimeLineAction
    private lateinit var callback: LiveStatsEditActionCallback

    private lateinit var blur: View
    private lateinit var ivAvatar: ImageView
    private lateinit var tvPlayerName: TextView
    private lateinit var tvActionName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvDelete: TextView
    private lateinit var tvCancel: TextView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_live_stats_edit_action, container, false)
        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvPlayerName = view.findViewById(R.id.tv_player_name)
        // With no profile, the avatar and the name are both hidden rather than left blank. The !!
        // relies on isNotNull having excluded null.
        if (action.profile.isNotNull()) {
            ivAvatar.displayAvatarImage(action.profile!!)
            tvPlayerName.text = action.profile?.fullName
        } else {
            ivAvatar.visibility = View.GONE
            tvPlayerName.visibility = View.GONE
        }
        tvActionName = view.findViewById(R.id.tv_action_name)
        tvActionName.text = action.localizedName
        tvTime = view.findViewById(R.id.tv_time)
        tvTime.text = TimeUtils.convertSecondsToTime(action.time)
        tvDelete = view.findViewById(R.id.tv_delete)
        // Deletion is handed to the callback with the same action instance that was given to
        // setUp, and the overlay stays on screen until the host removes it.
        tvDelete.setOnClickListener { callback.didDeleteAction(action) }
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener { dismiss() }
        return view
    }

    fun setUp(action: LiveStatsTimeLineAction, callback: LiveStatsEditActionCallback) {
        this.action = action
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page view is recorded here, after the layout is built, so each creation of the view
        // logs one page view.
        TrackingManager.trackPageView(view, Page.LIVE_STATS_DELETE_ACTION)
    }

    private fun dismiss() {
        callback.onDismiss()
    }
}
