/*
 * Shows a player list for one live-stats action, with an optional made/missed toggle, and forwards
 * the pick to callback. The host sets callback, event and action, and optionally isConnectedAction
 * and opponent, before the view is created. onCreateView fills the list from the event's
 * attendees, sets the title, then shows or hides the toggle. When isConnectedAction is true, every
 * label and flag is read from action.action.connectedAction instead of action.action.
 */
package com.calsator.android.event.livestats.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.data.ws.model.LiveStatsActionCreationObject
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.livestats.adapters.LiveStatsChoosePlayerAdapter
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.extensions.setTextColorRes
import com.calsator.android.utils.isTrue

class LiveStatsChoosePlayerFragment : Fragment() {

    private lateinit var blur: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvTitle: TextView
    private lateinit var tvLeftChoice: TextView
    private lateinit var tvRightChoice: TextView
    private lateinit var choiceContainer: View
    lateinit var callback: LiveStatsChoosePlayerCallback
    lateinit var event: FlatEvent
    lateinit var action: LiveStatsActionCreationObject
    var isConnectedAction = false
    /**
     * In challenge matches, only players whose opponent field equals this value are listed.
     */
    var opponent: String = ""
    /**
     * True means the left "made" button is selected. setUpChoice resets it to true whenever the
     * toggle is shown.
     */
    private var leftChoiceIsSelected = true
    private val adapter by lazy {
        LiveStatsChoosePlayerAdapter(object : LiveStatsChoosePlayerCallback {
            override fun didSelectPlayer(playerId: Int, isMissed: Boolean?) {

                // The adapter's own isMissed is discarded. When the toggle is shown, the flag is
                // the inverse of the left selection: with "missed" selected, leftChoiceIsSelected
                // is false, so true is sent. Without the toggle, null is sent.
                callback.didSelectPlayer(playerId, if (shouldDisplayChoice()) !leftChoiceIsSelected else null)
            }

            override fun didSkipPlayerChoice() {
                callback.didSkipPlayerChoice()
            }

            override fun onDismiss() {
                // ignore
            }
        })
    }

    private fun dismiss() {
        callback.onDismiss()
    }

    private fun selectLeftChoice() {
        leftChoiceIsSelected = true
        // If the fragment is detached, the styling is skipped, but the selection flag is still
        // updated.
        context?.let {
            tvLeftChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_selected)
            tvLeftChoice.setTextColorRes(R.color.white)

            tvRightChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_not_selected)
            tvRightChoice.setTextColorRes(R.color.primary)
        }
    }

    private fun selectRightChoice() {
        leftChoiceIsSelected = false
        context?.let {
            tvLeftChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_not_selected)
            tvLeftChoice.setTextColorRes(R.color.primary)

            tvRightChoice.background = it.drawable(R.drawable.bg_live_stats_choice_button_selected)
            tvRightChoice.setTextColorRes(R.color.white)
        }
    }

    private fun setUpChoice() {
        choiceContainer.visibility = View.VISIBLE

        selectLeftChoice()
        tvLeftChoice.text = getString(R.string.label_made)
        // Tapping the side that is already selected does nothing.
        tvLeftChoice.setOnClickListener {
            if (!leftChoiceIsSelected) selectLeftChoice()
        }

        tvRightChoice.text = getString(R.string.label_missed)
        tvRightChoice.setOnClickListener {
            if (leftChoiceIsSelected) selectRightChoice()
        }
    }

    private fun setUpRecyclerView() {
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        // In challenge matches, players are picked one by one from every attendee group by their
        // own attendance and opponent. For other events, a whole group is taken by its slug name.
        val players = if (event.category?.isChallengeMatch == true) {
            val players = arrayListOf<Player>()
            event.attendees?.forEach {
                it.players.forEach { player ->
                    if ((player.attendance == "played" || player.attendance == "available" || player.attendance == "participant" || player.attendance == "present") && player.opponent == opponent) {
                        players.add(player)
                    }
                }
            }
            // An empty result becomes null, so the adapter is never populated with an empty list.
            if (players.isNotEmpty()) {
                players.toTypedArray()
            } else {
                null
            }
        } else {
            // The last matching attendance group wins
            var players: Array<Player>? = null
            event.attendees?.forEach {
                // If several groups match, the last one in attendee order replaces the earlier
                // ones rather than being merged with them.
                if (it.groupSlugName == "played" || it.groupSlugName == "available" || it.groupSlugName == "participant" || it.groupSlugName == "present") {
                    players = it.players
                }
            }
            players
        }
        // With no matching players, the adapter is left untouched, including its canSkip and
        // actionName.
        players?.let {
            // Skipping is offered only for a connected action whose connectedAction is marked
            // skippable. Main actions never offer it.
            adapter.canSkip = if (isConnectedAction) action.action.connectedAction?.isSkippable.isTrue() else false
            adapter.actionName = if (isConnectedAction) action.action.connectedAction?.localizedName else action.action.localizedName
            adapter.populate(it)
        }
    }

    private fun setUpTitle() {
        val text = if (isConnectedAction) {
            // Substitutions read as the localized name followed by "by", and other actions as the
            // name followed by "from". The first letter is then capitalized.
            if (action.action.connectedAction?.isSubstitution == true) {
                "${action.action.connectedAction?.localizedName} ${context?.getString(R.string.label_by)}"
            } else {
                "${action.action.connectedAction?.localizedName} ${context?.getString(R.string.label_from)}"
            }
        } else {
            "${action.action.localizedName} ${context?.getString(R.string.label_from)}"
        }.capitalizeFirstLetter()
        tvTitle.text = text
    }

    /**
     * This one result decides both whether the toggle is shown and whether didSelectPlayer sends a
     * made/missed flag.
     */
    private fun shouldDisplayChoice(): Boolean {
        return if (isConnectedAction) {
            action.action.connectedAction?.isMissable.isTrue()
        } else {
            action.action.isMissable.isTrue()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_live_stats_choose_player, container, false)
        blur = view.findViewById(R.id.blur)
        blur.setOnClickListener { dismiss() }
        tvTitle = view.findViewById(R.id.tv_title)
        recyclerView = view.findViewById(R.id.recycler_view)
        // setUpRecyclerView and setUpTitle use only recyclerView, tvTitle and the properties set
        // by the host. That is why they can run before the choice views are bound.
        setUpRecyclerView()
        setUpTitle()
        choiceContainer = view.findViewById(R.id.choice_container)
        tvLeftChoice = view.findViewById(R.id.tv_choice_left)
        tvRightChoice = view.findViewById(R.id.tv_choice_right)

        // When shown, the toggle always starts on "made".
        if (shouldDisplayChoice()) setUpChoice() else choiceContainer.visibility = View.GONE
        return view
    }
}
