/*
 * Shows a made-or-missed prompt for one live stats action and writes the answer into that action's
 * API object. The caller must set callback and action before the view is created, because
 * onCreateView reads both, and may set isConnectedAction to target the linked action instead.
 * Tapping the backdrop only calls callback.onDismiss. Tapping a choice sets the missed flag and
 * then calls callback.didValidateChoice.
 */
package com.calsator.android.core.event.livestats.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.ws.model.LiveStatsAPIObject
import com.calsator.android.ws.model.LiveStatsActionCreationObject

class LiveStatsMissChoiceFragment: Fragment() {

    /**
     * Both lateinit properties are read in onCreateView and in the click handlers, so an unset one
     * throws on first access.
     */
    lateinit var callback: LiveStatsMissChoiceCallback
    lateinit var action: LiveStatsActionCreationObject
    /**
     * Selects which action is labelled and updated: false targets action itself, true targets its
     * connected action.
     */
    var isConnectedAction: Boolean = false

    private lateinit var blur: View
    private lateinit var tvTitle: TextView
    private lateinit var tvLeftChoice: TextView
    private lateinit var tvRightChoice: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_live_stats_miss_choice, container, false)

        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener {
            dismiss()
        }

        tvTitle = view.findViewById(R.id.tv_title)
        // A null connected action or a null localized name leaves the title empty.
        tvTitle.text = (if (isConnectedAction) action.action.connectedAction?.localizedName else action.action.localizedName)

        tvLeftChoice = view.findViewById(R.id.tv_choice_left)
        tvLeftChoice.text = getString(R.string.label_made)
        tvLeftChoice.setOnClickListener {
            didValidateChoice(false)
        }

        tvRightChoice = view.findViewById(R.id.tv_choice_right)
        tvRightChoice.text = getString(R.string.label_missed)
        tvRightChoice.setOnClickListener {
            didValidateChoice(true)
        }

        // Without an attached context the buttons keep their layout styling; both get the same
        // unselected look, so neither choice appears preselected.
        context?.let {
            tvLeftChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_not_selected)
            tvLeftChoice.setTextColor(ContextCompat.getColor(it, R.color.se_bg_blue))

            tvRightChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_not_selected)
            tvRightChoice.setTextColor(ContextCompat.getColor(it, R.color.se_bg_blue))
        }

        return view

    }

    private fun dismiss() {
        callback.onDismiss()
    }

    /**
     * missed is true for the right button and false for the left one.
     */
    private fun didValidateChoice(missed: Boolean) {

        if (isConnectedAction) {

            // A new API object is built from the connected action's slug, which must be non-null
            // here or the !! throws.
            val connectedAction = LiveStatsAPIObject(action.action.connectedAction!!.slugName)
            connectedAction.setMissed(missed)

            // Replaces any connected event stored by an earlier choice.
            action.apiObject.connectedEvent = connectedAction

        } else {
            action.apiObject.setMissed(missed)
        }

        // The flag is written first so the callback sees the updated apiObject.
        callback.didValidateChoice()

    }

}
