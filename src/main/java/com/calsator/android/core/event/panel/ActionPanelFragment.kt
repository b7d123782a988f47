/*
 * Shows a panel of actions for one event and carries them out: attendance, stats, rating,
 * inviting, messaging and editing or cancelling the event. onCreateView looks up every view, and
 * onViewCreated then reads the team id and the serialized FlatEvent from the arguments. It calls
 * bind, which shows or hides each row and attaches or detaches the shared click listener according
 * to the event's can* checks. onClick sends each tapped row to an activity, a dialog or an
 * attendance request, and most branches remove the panel through closePanel. The mutable event
 * field and the isRequesting flag are shared by bind, updatePresence and changeAttendance.
 */
package com.calsator.android.core.event.panel

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrillrx.core.binding.Bindable
import com.cyrillrx.logger.Logger
import com.cyrillrx.serialization.Serializer
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.core.dialog.DialogManager
import com.calsator.android.core.dialog.InstructionDialog
import com.calsator.android.core.dialog.RateGameDialog
import com.calsator.android.core.dialog.ReminderDialog
import com.calsator.android.core.event.InviteAttendeesActivity
import com.calsator.android.core.event.InviteSMSAttendeesActivity
import com.calsator.android.core.event.edition.actions.CancelEventDialog
import com.calsator.android.core.event.edition.actions.DeleteEventDialog
import com.calsator.android.core.event.edition.actions.PostponeEventDialog
import com.calsator.android.core.event.edition.actions.UncancelEventDialog
import com.calsator.android.core.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.core.event.edition.player.PlayerStatCategoriesActivity
import com.calsator.android.core.event.past.RatePlayerActivity
import com.calsator.android.core.event.past.VoteMvpActivity
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.onboarding.tracking.GlobalTrackingHelper
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.putExtra
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.response.ChangeAttendanceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is its own click listener for every row. onClick therefore tells rows apart by view
 * id, so each id handled there must exist in fragment_action_panel.
 */
class ActionPanelFragment : Fragment(), View.OnClickListener, Bindable<FlatEvent> {

    //////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////

    private var teamId = 0
    /**
     * Deserialized once from the arguments. updatePresence changes userStatus on this same
     * instance and broadcasts it, so later clicks see the changed status.
     */
    private var event: FlatEvent? = null
    /**
     * True from startLoading until either Retrofit callback calls stopLoading. While it is true,
     * changeAttendance ignores taps, so only one attendance request runs at a time.
     */
    private var isRequesting = false

    /**
     * These lateinit views are assigned only in onCreateView. bind and updatePresence use them, so
     * neither may run before the view exists.
     */
    private lateinit var panelAttendance: View
    private lateinit var btnPresent: View
    private lateinit var btnAbsent: View
    private lateinit var panelShadow: View
    private lateinit var panelStats: View
    private lateinit var tvUpdateEventStats: View
    private lateinit var tvUpdatePlayerStats: TextView
    private lateinit var tvMvpVote: TextView
    private lateinit var tvRatePlayers: TextView
    private lateinit var tvRateGame: View
    private lateinit var tvTitlePlayers: TextView
    private lateinit var tvInvite: TextView
    private lateinit var tvRemind: View
    private lateinit var tvMessage: TextView
    private lateinit var tvSMSConvocation: View
    private lateinit var panelUpdateEvent: View
    private lateinit var tvUpdateEventHeader: TextView
    private lateinit var tvUpdateEvent: View
    private lateinit var tvCancelEvent: TextView
    private lateinit var tvPostponeEvent: View
    private lateinit var tvDeleteEvent: View

    //////////////////////////////////////////////////
    // Fragment lifecycle
    //////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_action_panel, container, false)

        panelShadow = view.findViewById(R.id.action_panel_shadow)
        panelStats = view.findViewById(R.id.panel_stats)
        tvUpdateEventStats = view.findViewById(R.id.tv_update_event_stats)
        tvUpdatePlayerStats = view.findViewById(R.id.tv_update_player_stats)
        tvMvpVote = view.findViewById(R.id.tv_mvp_vote)
        tvRatePlayers = view.findViewById(R.id.tv_rate_players)
        tvRateGame = view.findViewById(R.id.tv_rate_game)
        tvTitlePlayers = view.findViewById(R.id.tv_header_players)
        tvInvite = view.findViewById(R.id.tv_invite_players)
        tvRemind = view.findViewById(R.id.tv_send_reminder)
        tvMessage = view.findViewById(R.id.tv_send_message)
        tvSMSConvocation = view.findViewById(R.id.tv_send_convocation_sms)
        panelUpdateEvent = view.findViewById(R.id.panel_update_event)
        tvUpdateEventHeader = view.findViewById(R.id.tv_header_update_event)
        tvUpdateEvent = view.findViewById(R.id.tv_update_event)
        tvCancelEvent = view.findViewById(R.id.tv_cancel_event)
        tvPostponeEvent = view.findViewById(R.id.tv_postpone_event)
        tvDeleteEvent = view.findViewById(R.id.tv_delete_event)
        panelAttendance = view.findViewById(R.id.panel_attendance)
        btnPresent = view.findViewById(R.id.btn_present)
        btnAbsent = view.findViewById(R.id.btn_absent)

        // Female teams get feminine wording for the player-related labels. bindPlayerActions sets
        // tvInvite's text again on every bind, because it also depends on whether the event is
        // past.
        if (UserCache.isFemaleTeam()) {
            tvUpdatePlayerStats.setText(R.string.action_edit_player_stats_f)
            tvMvpVote.setText(R.string.action_mvp_vote_f)
            tvRatePlayers.setText(R.string.action_rate_players_f)
            tvTitlePlayers.setText(R.string.title_players_f)
            tvInvite.setText(R.string.action_invite_player_f)
            tvMessage.setText(R.string.action_send_message_to_players_f)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are required: "team_id" as an int and "event" as a serialized FlatEvent
        // string. Without a Bundle this line throws.
        val args = arguments!!
        teamId = args.getInt("team_id")
        // The event is rebuilt from its serialized string. Actions that launch other screens
        // serialize it again so they receive the current userStatus.
        event = Serializer.deserialize<FlatEvent>(args.getString("event"), FlatEvent::class.java)

        // Bind event data
        bind(event)

        // The header shows the event's type, taken from the category slug. For example, slug
        // "basic" or "simple" gives game_type_event. A null category becomes "", which falls to
        // the else branch and shows game_type_match.
        val category = event!!.category
        val slug: String = if (category != null) category.slug else ""
        val gameTypeRes = when (slug) {
            "training" -> R.string.game_type_training
            "tournament" -> R.string.game_type_tournament
            "basic", "simple" -> R.string.game_type_event
            else -> R.string.game_type_match
        }

        tvUpdateEventHeader.text = getString(gameTypeRes)

        // Tapping the shadow area outside the panel closes it through onClick.
        panelShadow.setOnClickListener(this)
    }

    //////////////////////////////////////////////////
    // Bindable
    //////////////////////////////////////////////////

    override fun bind(data: FlatEvent?) {
        val event = data

        // A null event yields "", which leaves both attendance buttons unselected. updatePresence
        // writes to the event field, not to this local copy.
        val userStatus = event?.userStatus ?: ""
        updatePresence(userStatus)

        // The row bindings run only for a non-null event. The attendance panel is shown only when
        // canUpdateAttendance allows it, and its listeners are detached otherwise.
        if (event != null) {

            // Stat action
            bindStatActions(event)

            // Player action
            bindPlayerActions(event)

            // Update event action
            bindUpdateEventActions(event)

            // Presence
            if (event.canUpdateAttendance()) {
                panelAttendance.visibility = View.VISIBLE
                btnPresent.setOnClickListener(this)
                btnAbsent.setOnClickListener(this)
            } else {
                panelAttendance.visibility = View.GONE
                btnPresent.setOnClickListener(null)
                btnAbsent.setOnClickListener(null)
            }
        }
    }

    private fun bindStatActions(event: FlatEvent) {
        // The stats panel shows only for a past event where at least one of the four stat or
        // rating checks passes. Otherwise it is hidden and its row listeners are cleared before
        // returning. The opponent-stats and player-stats rows then apply their own separate
        // checks.
        if (!event.isPast || !(
            event.canUpdateStats() || event.canUpdateMvp() || event.canRatePlayer() || event.canRateGame()
            )
        ) {

            panelStats.visibility = View.GONE
            tvUpdateEventStats.setOnClickListener(null)
            tvMvpVote.setOnClickListener(null)
            tvRatePlayers.setOnClickListener(null)
            tvRateGame.setOnClickListener(null)

            return
        }

        panelStats.visibility = View.VISIBLE

        if (event.canUpdateEventStatsOpponents()) {
            tvUpdateEventStats.setOnClickListener(this)
            tvUpdateEventStats.visibility = View.VISIBLE
        } else {
            tvUpdateEventStats.setOnClickListener(null)
            tvUpdateEventStats.visibility = View.GONE
        }

        if (event.canUpdatePlayerStats()) {
            tvUpdatePlayerStats.setOnClickListener(this)
            tvUpdatePlayerStats.visibility = View.VISIBLE
        } else {
            tvUpdatePlayerStats.setOnClickListener(null)
            tvUpdatePlayerStats.visibility = View.GONE
        }

        if (event.canUpdateMvp()) {
            tvMvpVote.setOnClickListener(this)
            tvMvpVote.visibility = View.VISIBLE
        } else {
            tvMvpVote.setOnClickListener(null)
            tvMvpVote.visibility = View.GONE
        }

        if (event.canRatePlayer()) {
            tvRatePlayers.setOnClickListener(this)
            tvRatePlayers.visibility = View.VISIBLE
        } else {
            tvRatePlayers.setOnClickListener(null)
            tvRatePlayers.visibility = View.GONE
        }

        if (event.canRateGame()) {
            tvRateGame.setOnClickListener(this)
            tvRateGame.visibility = View.VISIBLE
        } else {
            tvRateGame.setOnClickListener(null)
            tvRateGame.visibility = View.GONE
        }
    }

    private fun bindPlayerActions(event: FlatEvent) {

        // The "players" header shows if at least one of invite, reminder or message is allowed.
        // The SMS convocation row below has its own check and does not affect the header.
        tvTitlePlayers.visibility = if (event.canInvite() || event.canSendReminder() || event.canSendMessage()) View.VISIBLE else View.GONE

        if (event.canInvite()) {
            tvInvite.setOnClickListener(this)
            tvInvite.visibility = View.VISIBLE

            if (UserCache.isFemaleTeam()) {
                // Each invite label has a past and an upcoming form, chosen from isPast. The
                // female-team variants mirror the ones set in onCreateView.
                tvInvite.setText(if (event.isPast) R.string.action_invite_player_past_f else R.string.action_invite_player_f)
            } else {
                tvInvite.setText(if (event.isPast) R.string.action_invite_player_past else R.string.action_invite_player)
            }
        } else {
            tvInvite.setOnClickListener(null)
            tvInvite.visibility = View.GONE
        }

        if (event.canSendReminder()) {
            tvRemind.setOnClickListener(this)
            tvRemind.visibility = View.VISIBLE
        } else {
            tvRemind.setOnClickListener(null)
            tvRemind.visibility = View.GONE
        }

        if (event.canSendMessage()) {
            tvMessage.setOnClickListener(this)
            tvMessage.visibility = View.VISIBLE
        } else {
            tvMessage.setOnClickListener(null)
            tvMessage.visibility = View.GONE
        }

        if (event.canSendSMSReminder()) {
            tvSMSConvocation.setOnClickListener(this)
            tvSMSConvocation.visibility = View.VISIBLE
        } else {
            tvSMSConvocation.setOnClickListener(null)
            tvSMSConvocation.visibility = View.GONE
        }
    }

    private fun bindUpdateEventActions(event: FlatEvent) {

        // One permission, canUpdateEvent, controls the whole edit group: edit, cancel, postpone
        // and delete.
        if (event.canUpdateEvent()) {
            panelUpdateEvent.visibility = View.VISIBLE
            tvUpdateEvent.setOnClickListener(this)
            tvCancelEvent.setOnClickListener(this)
            tvPostponeEvent.setOnClickListener(this)
            tvDeleteEvent.setOnClickListener(this)
            // The row shows for a canceled event too; onClick checks isCanceled to pick between
            // cancel and uncancel.
            tvCancelEvent.visibility = View.VISIBLE
        } else {
            panelUpdateEvent.visibility = View.GONE
            tvUpdateEvent.setOnClickListener(null)
            tvCancelEvent.setOnClickListener(null)
            tvPostponeEvent.setOnClickListener(null)
            tvDeleteEvent.setOnClickListener(null)
        }
    }

    //////////////////////////////////////////////////
    // Click listener
    //////////////////////////////////////////////////

    override fun onClick(v: View) {

        // This reads the host activity once for every branch. It is null when the fragment is
        // detached, which is why the invite and SMS branches check it before use.
        val activity = activity

        when (v.id) {

            R.id.action_panel_shadow -> closePanel()

            R.id.tv_update_event_stats -> {
                closePanel()
                // Request code 1 is sent through the host activity, so its onActivityResult
                // receives the result. must_define_opponent tells the opponent screen whether an
                // opponent still has to be set.
                val intent = Intent(context, OpponentStatsActivity::class.java)
                intent.putExtra("team_id", teamId)
                intent.putExtra("event", Serializer.serialize(event))
                intent.putExtra("must_define_opponent", event!!.mustDefineOpponent())
                activity!!.startActivityForResult(intent, 1)
            }

            R.id.tv_update_player_stats -> {
                closePanel()
                val intent = Intent(activity, PlayerStatCategoriesActivity::class.java)
                intent.putExtra("team_id", teamId)
                intent.putExtra("event", Serializer.serialize(event))
                // Request code 3 is delivered to the host activity.
                activity!!.startActivityForResult(intent, 3)
            }

            R.id.tv_mvp_vote -> {
                closePanel()
                val intent = Intent(activity, VoteMvpActivity::class.java)
                intent.putExtra("team_id", teamId)
                intent.putExtra("event", Serializer.serialize(event))
                // This screen is started without a request code, so no result comes back.
                startActivity(intent)
            }

            R.id.tv_rate_players -> {
                closePanel()
                val intent = Intent(activity, RatePlayerActivity::class.java)
                intent.putExtra("team_id", teamId)
                intent.putExtra("event", Serializer.serialize(event))
                // Request code 4 is started from the host activity, so the host activity receives
                // the result.
                activity!!.startActivityForResult(intent, 4)
            }

            R.id.tv_rate_game -> {
                val args = Bundle()
                args.putInt("team_id", teamId)
                args.putString("event", Serializer.serialize(event))

                // The dialog is shown before closePanel. It takes the team id and the serialized
                // event as arguments and uses the STYLE_NO_TITLE style.
                val fragment = RateGameDialog()
                fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                fragment.arguments = args
                fragment.show(fragmentManager!!, RateGameDialog::class.java.simpleName)
                closePanel()
            }

            R.id.tv_invite_players -> {
                closePanel()
                if (activity != null) {
                    val intent = Intent(activity, InviteAttendeesActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    intent.putExtra("event_id", event!!.id)
                    intent.putExtra("is_past", event!!.isPast)
                    // Request code 2 is started from the host activity. Only the event id and the
                    // past flag are passed, not the whole serialized event.
                    activity.startActivityForResult(intent, 2)
                }
            }

            R.id.tv_send_convocation_sms -> {
                closePanel()
                if (activity != null && event != null) {
                    GlobalTrackingHelper.trackEventKey("send_sms_invite")
                    val intent = Intent(activity, InviteSMSAttendeesActivity::class.java)
                    intent.putExtra("team_id", teamId)
                    // Unlike the other actions, this passes the event object itself rather than
                    // its serialized string.
                    intent.putExtra("event", event!!)
                    activity.startActivity(intent)
                }
            }

            R.id.tv_send_message -> {
                closePanel()
                openInstructionsDialog()
            }

            R.id.tv_send_reminder -> {
                closePanel()
                openReminderDialog()
            }

            R.id.tv_update_event -> {
                // This opens the event editor with the current event and team, then tracks the
                // edit before the panel closes.
                NavigationUtils.startCreateEventActivity(activity, event, teamId)
                GlobalTrackingHelper.trackEventKey("edit_event")
                closePanel()
            }

            R.id.tv_cancel_event -> {
                // A single row serves both directions. A canceled event opens the uncancel dialog,
                // and only the cancel direction is tracked.
                if (event!!.isCanceled) {
                    displayUncancelEventDialog()
                } else {
                    displayCancelEventDialog()
                    GlobalTrackingHelper.trackEventKey("cancel_event")
                }
                closePanel()
            }

            R.id.tv_postpone_event -> {
                displayPostponeEventDialog()
                GlobalTrackingHelper.trackEventKey("postpone_event")
                closePanel()
            }

            R.id.tv_delete_event -> {
                displayDeleteEventDialog()
                GlobalTrackingHelper.trackEventKey("delete_event")
                closePanel()
            }

            // Both attendance buttons go through changeAttendance, which drops a tap that would
            // not change the status.
            R.id.btn_present -> changeAttendance("present")

            R.id.btn_absent -> {
                // Already absent no need to update
                if (btnAbsent.isSelected) {
                    return
                }

                // Just to be safe, if withdraw warn the user about the consequences
                if (btnPresent.isSelected) {
                    AlertDialog.Builder(activity)
                            .setMessage(R.string.warn_withdraw)
                            .setPositiveButton(android.R.string.yes) { dialog, which -> changeAttendance("absent") }
                            .setNegativeButton(android.R.string.no, null)
                            .show()
                } else {
                    changeAttendance("absent")
                }
            }
        }
    }

    private fun openReminderDialog() {
        val fragmentManager = fragmentManager
        // Any earlier fragment tagged "dialog" is removed in the same transaction that adds the
        // reminder dialog. show(ft, "dialog") commits that transaction, so both changes form one
        // back-stack entry.
        val ft = fragmentManager!!.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val newFragment = ReminderDialog()

        val bundle = Bundle()
        // The reminder dialog gets only the event id and the team id, not the serialized event.
        bundle.putInt("event_id", event!!.id)
        bundle.putInt("team_id", teamId)
        newFragment.arguments = bundle
        newFragment.show(ft, "dialog")
    }

    private fun openInstructionsDialog() {
        val fragmentManager = fragmentManager
        val ft = fragmentManager!!.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // The removal of the old "dialog" fragment is committed as a back-stack entry of its own.
        // The instruction dialog is then shown with a separate transaction under
        // InstructionDialog.TAG.
        ft.commit()
        val instructionDialog = InstructionDialog()
        val args = Bundle()
        args.putString("event", Serializer.serialize(event))
        args.putInt("event_id", event!!.id)
        args.putInt("team_id", teamId)
        instructionDialog.setArguments(args)
        instructionDialog.show(fragmentManager, InstructionDialog.TAG)
    }

    //////////////////////////////////////////////////
    // Private methods
    //////////////////////////////////////////////////

    private fun closePanel() {

        // The panel removes itself with a slide-out-to-bottom exit animation.
        // executePendingTransactions applies the removal right away instead of on a later
        // main-loop pass.
        val manager = fragmentManager
        manager!!.beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_bottom)
                .remove(this)
                .commit()
        manager.executePendingTransactions()
    }

    /**
     * Updates attendance if :
     * - the new status is not the current status
     * - a change request is not already running
     *
     * @param newStatus The status that will be applied to the user
     */
    private fun changeAttendance(newStatus: String) {

        // Example: with teamId -1 nothing is sent, and the button state stays as it was.
        if (teamId == -1) {
            return
        }

        if (isRequesting) {
            return
        }

        // Example: when the status is already "present", tapping present returns here without any
        // request or UI change.
        val currentStatus = event!!.userStatus
        if (newStatus == currentStatus) {
            return
        }

        val activity = activity
        val eventId = event!!.id
        // The new status is shown at once, before the server replies. currentStatus is captured
        // above so the failure paths can restore the previous state.
        updatePresence(newStatus)

        // Sets isRequesting and announces loading for this event id. Both callbacks undo this
        // through stopLoading before doing anything else.
        startLoading(activity, eventId)

        val api = CalsaTorApp.getApi()
        // The request is queued asynchronously. The callbacks keep the activity, event id and
        // status values captured above, so they do not read them again from the fragment.
        api.changeMyAttendance(teamId, eventId, newStatus).enqueue(object : Callback<ChangeAttendanceResponse> {
            override fun onResponse(call: Call<ChangeAttendanceResponse>, response: Response<ChangeAttendanceResponse>) {

                stopLoading(activity, eventId)

                if (response.isSuccessful) {
                    Logger.log("Success : status = $newStatus")
                    updatePresence(newStatus)

                    // The refresh broadcasts go out only if the fragment still has a context. The
                    // panel has usually been closed by the time the reply comes back.
                    context?.let {
                        // Send an update event request
                        UpdateEventBroadcast.sendRefreshRequest(it, teamId, eventId)
                        RefreshCalendarBroadcast.requestCalendarRefresh(it)
                    }

                } else {
                    WsErrorHandler.handleError("changeMyAttendance()", response, context)
                    // On an HTTP error the error handler is called and the buttons return to the
                    // status held before the tap.
                    updatePresence(currentStatus)
                }
            }

            override fun onFailure(call: Call<ChangeAttendanceResponse>, t: Throwable) {
                stopLoading(activity, eventId)
                WsErrorHandler.handleRequestFailure("changeMyAttendance()", t)
                updatePresence(currentStatus)
            }
        })

        // The panel closes right after the request is queued, without waiting for the reply.
        closePanel()
    }

    /**
     * The Bindable loading and failure callbacks are left empty. Loading state for attendance
     * changes is announced through UpdateEventBroadcast in startLoading and stopLoading instead.
     */
    override fun onStartLoading() {

    }

    override fun onStopLoading() {

    }

    override fun onRequestFailure() {

    }

    /**
     * Selects at most one button: "present" selects present, "absent" selects absent, and any
     * other value clears both. The status is written into the event field and the updated event is
     * broadcast.
     */
    private fun updatePresence(status: String) {

        btnPresent.isSelected = "present" == status
        btnAbsent.isSelected = "absent" == status
        event!!.userStatus = status

        UpdateEventBroadcast.sendUpdateEvent(context, event)
    }

    //////////////////////////////////////////////////
    // Dialog
    //////////////////////////////////////////////////

    private fun displayCancelEventDialog() {
        // DialogManager gets the dialog class's simple name with the event, team id and fragment
        // manager. The same call pattern is used for cancel, uncancel, postpone and delete.
        DialogManager.displayDialog(CancelEventDialog::class.java.simpleName, event!!, teamId, fragmentManager!!)
    }

    private fun displayUncancelEventDialog() {
        DialogManager.displayDialog(UncancelEventDialog::class.java.simpleName, event!!, teamId, fragmentManager!!)
    }

    private fun displayPostponeEventDialog() {
        DialogManager.displayDialog(PostponeEventDialog::class.java.simpleName, event!!, teamId, fragmentManager!!)
    }

    private fun displayDeleteEventDialog() {
        DialogManager.displayDialog(DeleteEventDialog::class.java.simpleName, event!!, teamId, fragmentManager!!)
    }

    //////////////////////////////////////////////////
    // Utils
    //////////////////////////////////////////////////

    private fun startLoading(context: Context?, eventId: Int) {
        // The loading broadcast goes out before the flag is set. Both happen before the request is
        // queued.
        UpdateEventBroadcast.startLoading(context, eventId)
        isRequesting = true
    }

    private fun stopLoading(context: Context?, eventId: Int) {
        // Clearing the flag allows the next attendance tap to send a new request.
        UpdateEventBroadcast.stopLoading(context, eventId)
        isRequesting = false
    }

    //////////////////////////////////////////////////
    // Companion object
    //////////////////////////////////////////////////

    companion object {

        /**
         * The class's simple name, exposed for host code to use as a fragment tag.
         */
        val TAG: String = ActionPanelFragment::class.java.simpleName
    }
}
