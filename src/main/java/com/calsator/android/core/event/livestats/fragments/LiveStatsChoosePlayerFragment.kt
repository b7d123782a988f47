/*
 * Shows an overlay listing the players who can be credited with a live-stats action, and reports
 * the pick through a callback. The host must set callback, event and action, plus
 * isConnectedAction and opponent when needed, before the view is created, because onCreateView
 * reads them to fill the list and the title. Player taps from the adapter pass through an inner
 * callback that replaces the adapter's choice with the made/missed toggle state. Tapping the blur
 * is the only path that forwards onDismiss.
 */
package com.calsator.android.core.event.livestats.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calsator.android.R
import com.calsator.android.core.event.livestats.adapters.LiveStatsChoosePlayerAdapter
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.isTrue
import com.calsator.android.ws.model.LiveStatsActionCreationObject
import com.calsator.android.ws.model.Player

class LiveStatsChoosePlayerFragment : Fragment () {

    private lateinit var blur : View
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var choiceContainer : View
    private lateinit var tvLeftChoice : TextView
    private lateinit var tvRightChoice : TextView

    lateinit var callback : LiveStatsChoosePlayerCallback
    lateinit var event : FlatEvent
    lateinit var action : LiveStatsActionCreationObject
    /**
     * When true, the title, skippability, action name and missable flag all come from
     * action.action.connectedAction instead of action.action.
     */
    var isConnectedAction : Boolean = false
    /**
     * Used only for challenge matches: only players whose opponent field equals this string are
     * listed.
     */
    var opponent : String = ""
    /**
     * True means "made" is selected; setUpChoice resets it to true whenever the toggle is shown.
     */
    internal var leftChoiceIsSelected = true

    /**
     * Lazy, so the adapter is built once, on its first use in setUpRecyclerView.
     */
    private val adapter by lazy {
        LiveStatsChoosePlayerAdapter(object : LiveStatsChoosePlayerCallback {
            override fun didSkipPlayerChoice() {
                this@LiveStatsChoosePlayerFragment.callback.didSkipPlayerChoice()
            }

            // The adapter's choice is ignored: with "made" selected this sends false, with
            // "missed" it sends true, and for actions that are not missable it sends null.
            override fun didSelectPlayer(position: Int, choice: Boolean?) {
                val choiceToSend = if (shouldDisplayChoice()) {
                    !leftChoiceIsSelected
                } else {
                    null
                }
                this@LiveStatsChoosePlayerFragment.callback.didSelectPlayer(position, choiceToSend)
            }

            // Dismissals coming from the adapter are dropped, so only a blur tap reaches
            // callback.onDismiss.
            override fun onDismiss() {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_live_stats_choose_player, container, false)
        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener {
            dismiss()
        }
        tvTitle = view.findViewById(R.id.tv_title)
        recyclerView = view.findViewById(R.id.recycler_view)
        // These two calls read event and action, so both must already be assigned or the lateinit
        // access throws.
        setUpRecyclerView()
        setUpTitle()
        choiceContainer = view.findViewById(R.id.choice_container)
        tvLeftChoice = view.findViewById(R.id.tv_choice_left)
        tvRightChoice = view.findViewById(R.id.tv_choice_right)
        if (shouldDisplayChoice()) {
            setUpChoice()
        } else {
            choiceContainer.visibility = View.GONE
        }
        return view
    }

    private fun setUpRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // Challenge matches gather, from every attendee group, the players with an allowed
        // attendance and a matching opponent; an empty result becomes null so that nothing is
        // populated.
        val players: Array<Player>? = if(event.category != null && event.category!!.isChallengeMatch) {
            val playerList = ArrayList<Player>()
            event.attendees.forEach { attendee ->
                playerList.addAll(attendee.players.filter { player ->
                    (player.attendance == "played" ||
                            player.attendance == "available" ||
                            player.attendance == "participant" ||
                            player.attendance == "present")
                            && player.opponent == opponent
                })
            }
            if (playerList.isNotEmpty()) {
                playerList.toTypedArray()
            } else null
        } else {
            // The last matching attendance group wins
            event.attendees
                .lastOrNull { attendee ->
                    attendee.groupSlugName == "played" ||
                            attendee.groupSlugName == "available" ||
                            attendee.groupSlugName == "participant" ||
                            attendee.groupSlugName == "present"
                }
                ?.players
        }

        // If no players are found, the adapter is never populated, and canSkip and actionName are
        // not set.
        players?.let {
            // Skipping is offered only for connected actions whose isSkippable flag holds.
            adapter.canSkip = isConnectedAction && action.action.connectedAction?.isSkippable.isTrue()
            adapter.actionName = if (isConnectedAction) action.action.connectedAction?.localizedName else action.action.localizedName
            adapter.populate(it)
        }
    }

    private fun setUpTitle() {
        // A connected substitution joins its name with label_by; every other case, including plain
        // actions, uses label_from.
        val title = if (isConnectedAction) {
            if (action.action.connectedAction?.isSubstitution == true) {
                "" + action.action.connectedAction?.localizedName + " " + context?.getString(R.string.label_by)
            } else {
                "" + action.action.connectedAction?.localizedName + " " + context?.getString(R.string.label_from)
            }.trim()
        } else {
            ("" + action.action.localizedName + " " + context?.getString(R.string.label_from)).trim()
        }
        tvTitle.text = title
    }

    /**
     * This test decides both whether the made/missed toggle appears and whether didSelectPlayer
     * sends a Boolean or null.
     */
    internal fun shouldDisplayChoice(): Boolean {
        return if (isConnectedAction) {
            action.action.connectedAction?.isMissable.isTrue()
        } else {
            action.action.isMissable.isTrue()
        }
    }

    private fun setUpChoice() {
        choiceContainer.visibility = View.VISIBLE
        // Every new view starts on "made", so a "missed" choice from an earlier view is not
        // carried over.
        selectLeftChoice()

        tvLeftChoice.text = getString(R.string.label_made)
        tvLeftChoice.setOnClickListener {
            // The guard skips restyling when the tapped side is already selected.
            if(!leftChoiceIsSelected) {
                selectLeftChoice()
            }
        }
        tvRightChoice.text = getString(R.string.label_missed)
        tvRightChoice.setOnClickListener {
            if(leftChoiceIsSelected) {
                selectRightChoice()
            }
        }
    }

    private fun selectLeftChoice() {
        leftChoiceIsSelected = true
        // When the fragment has no context, the styling is skipped, but the flag still changes.
        context?.let {
            tvLeftChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_selected)
            tvLeftChoice.setTextColor(ContextCompat.getColor(it, android.R.color.white))
            tvRightChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_not_selected)
            tvRightChoice.setTextColor(ContextCompat.getColor(it, R.color.se_bg_blue))
        }
    }

    private fun selectRightChoice() {
        leftChoiceIsSelected = false
        context?.let {
            tvLeftChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_not_selected)
            tvLeftChoice.setTextColor(ContextCompat.getColor(it, R.color.se_bg_blue))
            tvRightChoice.background = ContextCompat.getDrawable(it, R.drawable.bg_live_stats_choice_button_selected)
            tvRightChoice.setTextColor(ContextCompat.getColor(it, android.R.color.white))
        }
    }

    private fun dismiss() {
        callback.onDismiss()
    }
}
