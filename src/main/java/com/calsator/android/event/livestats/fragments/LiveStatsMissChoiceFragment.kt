/*
 * Shows a made-or-missed overlay for an action being created and writes the answer into that
 * action before notifying the callback. isConnectedAction picks the target: false sets isMissed on
 * the action's own apiObject, and true builds a connected event for the action's connectedAction
 * instead. The host must set action, callback and isConnectedAction before the view is built,
 * since the title already depends on the flag.
 */
package com.calsator.android.event.livestats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsAPIObject
import com.calsator.android.data.ws.model.LiveStatsActionCreationObject
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.extensions.setTextColorRes

class LiveStatsMissChoiceFragment : Fragment() {

    lateinit var action: LiveStatsActionCreationObject
    lateinit var callback: LiveStatsMissChoiceCallback
    /**
     * When this is true, action.action.connectedAction must be non-null, because didValidateChoice
     * dereferences it with !!.
     */
    var isConnectedAction: Boolean = false

    private lateinit var blur: View
    private lateinit var tvTitle: TextView
    private lateinit var tvLeftChoice: TextView
    private lateinit var tvRightChoice: TextView

    private fun didValidateChoice(missed: Boolean) {
        if (isConnectedAction) {
            // A new object replaces any existing connectedEvent, so choosing twice keeps only the
            // last answer.
            action.apiObject.connectedEvent = LiveStatsAPIObject(action.action.connectedAction!!.slugName).apply {
                this.isMissed = missed
            }
        } else {
            action.apiObject.isMissed = missed
        }
        callback.didValidateChoice()
    }

    private fun dismiss() {
        callback.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_live_stats_miss_choice, container, false)

        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }

        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle.text = if (isConnectedAction) action.action.connectedAction?.localizedName else action.action.localizedName

        tvLeftChoice = view.findViewById(R.id.tv_choice_left)
        tvLeftChoice.text = getString(R.string.label_made)
        // The left button means made, so it passes false for missed, and the right button passes
        // true.
        tvLeftChoice.setOnClickListener { didValidateChoice(false) }
        tvRightChoice = view.findViewById(R.id.tv_choice_right)
        tvRightChoice.text = getString(R.string.label_missed)
        tvRightChoice.setOnClickListener { didValidateChoice(true) }

        // Both buttons start in the same unselected style. If context is null, this styling is
        // skipped and the layout's defaults remain.
        context?.let {
            tvLeftChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_not_selected)
            tvLeftChoice.setTextColorRes(R.color.primary)
            tvRightChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_not_selected)
            tvRightChoice.setTextColorRes(R.color.primary)
        }

        return view
    }
}
