/*
 * Shows one timeline action with its player, name and time, and offers delete and cancel. setUp
 * must run before the view is created, because onCreateView reads both fields. Delete passes the
 * action to callback.didDeleteAction. Cancel and a tap on the blur both go through dismiss to
 * callback.onDismiss. The fragment removes or closes nothing itself; the callback decides what
 * happens next.
 */
package com.calsator.android.core.event.livestats.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.utils.TimeUtils
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.isNotNull
import com.calsator.android.ws.model.LiveStatsTimeLineAction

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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_live_stats_edit_action, container, false)

        blur = rootView.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }
        // Avatar & Player name
        ivAvatar = rootView.findViewById(R.id.iv_avatar)
        tvPlayerName = rootView.findViewById(R.id.tv_player_name)
        // Without a profile, both the avatar and the name are set to GONE, so the layout collapses
        // around the action name; the !! below relies on this check.
        if (action.profile.isNotNull()) {
            ivAvatar.displayAvatarImage(action.profile!!)
            tvPlayerName.text = action.profile?.fullName
        } else {
            ivAvatar.visibility = View.GONE
            tvPlayerName.visibility = View.GONE
        }

        // Action name
        tvActionName = rootView.findViewById(R.id.tv_action_name)
        tvActionName.text = action.localizedName

        // Action Time
        tvTime = rootView.findViewById(R.id.tv_time)
        // action.time holds seconds, and TimeUtils turns it into display text.
        tvTime.text = TimeUtils.convertSecondsToTime(action.time)

        // Delete
        tvDelete = rootView.findViewById(R.id.tv_delete)
        tvDelete.setOnClickListener {
            // Hands back the same action object given to setUp; the fragment does not close itself
            // after a delete.
            callback.didDeleteAction(action)
        }

        // Cancel
        tvCancel = rootView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dismiss()
        }

        return rootView
    }

    /**
     * Call this before the fragment's view is created; otherwise onCreateView hits an
     * uninitialized lateinit and throws.
     */
    fun setUp(action: LiveStatsTimeLineAction, callback: LiveStatsEditActionCallback) {
        this.action = action
        this.callback = callback
    }

    /**
     * Shared by the blur and the cancel button, so both close the fragment the same way.
     */
    private fun dismiss() {
        callback.onDismiss()
    }
}
