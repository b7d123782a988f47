/*
 * Shows the attendees of the current event in a RecyclerView, with EventManager.event as the
 * source. sendRequest calls bind, which copies each profile's chores onto the matching players,
 * builds the sections, sets the top padding and fills the adapter, all between onStartLoading and
 * onStopLoading. onStopLoading then chooses between the list, the generic tvEmpty text and an
 * invite empty state, based on the adapter's item count and whether the event allows invites. The
 * empty-state strings and the invite button use female-team variants. initView must assign the
 * lateinit views before onStopLoading or showEmptyContainer run.
 */
package com.calsator.android.event.tab.player

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.adapter.section.Sections
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.invitation.InviteAttendeesActivity
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.isTrue

class EventTabPlayerFragment : RecyclerFragment<EventTabPlayerAdapter>() {

    /**
     * Read once when the fragment is created. If the current team changes later, the invite intent
     * still carries this id.
     */
    private val teamId = UserDataManager.currentTeamId
    private lateinit var layoutManager: LinearLayoutManager

    override val layoutRes: Int
        get() = R.layout.fragment_tab_event_attendees

    override val recyclerViewRes: Int
        get() = R.id.recycler_view

    /**
     * Taken from EventManager when the fragment is created, then replaced by each bind call.
     */
    private var event = EventManager.event

    // Empty state
    private lateinit var emptyContainer: View
    private lateinit var tvEmptyText1: TextView
    private lateinit var tvEmptyText2: TextView
    private lateinit var tvEmptyText3: TextView

    override fun initView(root: View) {
        super.initView(root)

        emptyContainer = root.findViewById(R.id.empty_container)
        tvEmptyText1 = root.findViewById(R.id.tv_empty_text_1)
        tvEmptyText2 = root.findViewById(R.id.tv_empty_text_2)
        tvEmptyText3 = root.findViewById(R.id.tv_empty_text_3)

        // The button's label depends on currentTeamIsFemaleTeam, read when the view is created.
        root.findViewById<Button>(R.id.btn_invite).also { btn ->
            btn.setOnClickListener { startInvitePlayers() }
            btn.setText(
                if (UserDataManager.currentTeamIsFemaleTeam()) R.string.label_no_player_invited_button_f
                else R.string.label_no_player_invited_button
            )
        }
    }

    private fun showEmptyContainer() {
        emptyContainer.visibility = View.VISIBLE
        // When registration is open, three lines are shown: the opening date, "or", then the
        // invite prompt. Otherwise the invite prompt alone goes on the first line and the other
        // two are hidden.
        if (event?.registrationIsOpened().isTrue()) {
            tvEmptyText2.visibility = View.VISIBLE
            tvEmptyText3.visibility = View.VISIBLE

            tvEmptyText1.text = getString(
                R.string.label_no_player_invited_text_1,
                LocaleUtils.formatDateTime(event?.registrationOpenAt)
            )
            tvEmptyText2.setText(R.string.or)
            tvEmptyText3.setText(
                if (!UserDataManager.currentTeamIsFemaleTeam()) R.string.label_no_player_invited_text_2
                else R.string.label_no_player_invited_text_2_f
            )
        } else {
            tvEmptyText2.visibility = View.GONE
            tvEmptyText3.visibility = View.GONE
            tvEmptyText1.setText(
                if (!UserDataManager.currentTeamIsFemaleTeam()) R.string.label_no_player_invited_text_2
                else R.string.label_no_player_invited_text_2_f
            )
        }
    }

    override fun onStopLoading() {
        super.onStopLoading()
        // With a null event this changes no visibility at all, so whatever state was shown before
        // stays on screen.
        event?.let { event ->
            if (adapter.itemCount > 0) {
                emptyContainer.visibility = View.GONE
            } else {
                // Only events that allow invites get the invite call to action. All others fall
                // back to the plain tvEmpty text.
                if (event.canInvite()) {
                    tvEmpty.visibility = View.GONE
                    showEmptyContainer()
                } else {
                    tvEmpty.visibility = View.VISIBLE
                    emptyContainer.visibility = View.GONE
                }
            }
        }
    }

    override fun sendRequest() {
        bind(event)
    }

    override fun setupRecycler() {
        layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        // A new adapter is created here. bind only repopulates this instance and never recreates
        // it.
        adapter = EventTabPlayerAdapter()
        recyclerView.adapter = adapter
    }

    private fun startInvitePlayers() {
        activity?.let { context ->
            val intent = Intent(activity, InviteAttendeesActivity::class.java).apply {
                putExtra("team_id", teamId)
                putExtra("is_past", event!!.isPast())
            }
            context.startActivity(intent)
        }
        // Tracking runs even when activity is null and no screen is started.
        TrackingManager.trackTeamTapEvent(
            Action.TAP_EMPTY_STATE_CTA,
            Label.EMPTY_STATE_CTA_EVENT_SHEET_ATTENDEES
        )
    }

    /**
     * Public, so it can be called with a fresh event from outside. The event given here replaces
     * the field that onStopLoading and startInvitePlayers later read.
     */
    fun bind(event: FlatEvent?) {
        this.event = event

        onStartLoading()

        // Attach to each attending player the chores assigned to their profile
        event?.chores?.let { chores ->
            event.attendees?.forEach { attendeeArray ->
                attendeeArray.players.forEach { player ->
                    for (choreProfile in chores) {
                        if (choreProfile.profile.id == player.profileId) {
                            player.chores = choreProfile.chores.toTypedArray()
                            break
                        }
                    }
                }
            }
        }

        // A null event or null sections skip populate, so the adapter keeps its earlier rows, and
        // onStopLoading picks the empty state from that existing count.
        if (event == null) return onStopLoading()
        val data = Sections.buildPlayerSections(event) ?: return onStopLoading()

        // Adds spacing_common of top padding only when the event allows invites, and none
        // otherwise.
        recyclerView.setPadding(
            0,
            if (!event.canInvite()) 0 else recyclerView.context.resources.getDimension(R.dimen.spacing_common)
                .toInt(),
            0,
            0
        )

        adapter.populate(data)

        onStopLoading()
    }
}
