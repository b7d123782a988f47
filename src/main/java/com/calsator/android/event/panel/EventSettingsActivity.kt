/*
 * Shows a settings screen for the current event from EventManager.event, as a list built with
 * Epoxy and grouped into stats, players, game and lineup sections that appear only when the
 * event's permission checks allow them. Each row carries an EventSettingsAction and this activity
 * as its listener, so a tap comes back through performAction. performAction then opens another
 * screen (usually finishing this one), shows a dialog, or, for lineup visibility, asks for
 * confirmation and sends a network update. Inside each section, every row works out its own
 * rounded-corner position (TOP, MIDDLE, BOTTOM or SINGLE) from the same permission checks that
 * decide which of its neighbours are shown. The binding has to be set before the models are built,
 * because the list and the loader both hang off it.
 */
package com.calsator.android.event.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.airbnb.epoxy.EpoxyController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.ContentHelper
import com.calsator.android.common.epoxymodels.SettingsActionListener
import com.calsator.android.common.epoxymodels.SettingsEntryModel
import com.calsator.android.common.epoxymodels.sectionHeader
import com.calsator.android.common.epoxymodels.settingsEntry
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.databinding.ActivitySettingsBinding
import com.calsator.android.dialog.InstructionDialog
import com.calsator.android.dialog.RateGameDialog
import com.calsator.android.dialog.ReminderDialog
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.event.chores.AssignChoresActivity
import com.calsator.android.event.edition.actions.CancelEventDialog
import com.calsator.android.event.edition.actions.DeleteEventDialog
import com.calsator.android.event.edition.actions.PostponeEventDialog
import com.calsator.android.event.edition.opponent.OpponentStatsActivity
import com.calsator.android.event.edition.player.PlayerStatCategoriesActivity
import com.calsator.android.event.invitation.InviteAttendeesActivity
import com.calsator.android.event.invitation.InviteSMSAttendeesActivity
import com.calsator.android.event.past.RatePlayerActivity
import com.calsator.android.event.past.VoteMvpActivity
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.extensions.startActivityAndFinish
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Event settings screen: it renders the allowed actions for EventManager.event and handles taps on
 * them as their SettingsActionListener.
 */
class EventSettingsActivity : TeamEndActivity(), SettingsActionListener {

    /**
     * Set in onCreate before anything reads it; buildModels uses its recyclerView and
     * updateLineupVisibility shows and hides its loader.
     */
    lateinit var binding: ActivitySettingsBinding;

    /**
     * One constant per possible row. performAction switches on these exhaustively, so a new
     * constant needs both a row that emits it and a branch that handles it.
     */
    enum class EventSettingsAction : SettingsActionListener.SettingsAction {
        UPDATE_EVENT_STATS,
        UPDATE_PLAYER_STATS,
        MVP_VOTE,
        RATE_PLAYERS,
        RATE_GAME,
        INVITE_PLAYERS,
        SEND_REMINDER,
        SEND_MESSAGE,
        SEND_CONVOCATION_SMS,
        EVENT_CHORES,
        UPDATE_EVENT,
        CANCEL_EVENT,
        POSTPONE_EVENT,
        DELETE_EVENT,
        SHARE_EVENT,
        EDIT_LINEUP,
        LINEUP_VISIBILITY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before buildModels, which reaches the list through binding; an earlier access
        // would throw because the lateinit property is not yet initialised.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        buildModels();

        TrackingManager.trackPageView(this, Page.EVENT_SETTINGS);
    }

    private fun buildModels() {
        // With no current event nothing is added, so the screen shows an empty list. The event is
        // read once here and captured by the model-building lambda.
        EventManager.event?.let { event ->
            binding.recyclerView.withModels {
                // The stats section appears only for past events with at least one of these four
                // permissions. The header is emitted whenever this gate passes, even though the
                // rows inside addStats check their own conditions.
                if (event.isPast && (event.canUpdateStats() || event.canUpdateMvp() || event.canRatePlayer() || event.canRateGame())) {
                    addStats(event)
                }

                // The players section header appears if any of the five player actions is allowed;
                // addPlayers then adds only the rows whose own check passes.
                if (event.canInvite() || event.canSendReminder() || event.canSendMessage() || event.canSendSMSReminder() || event.canEditChores()) {
                    addPlayers(event)
                }

                // Both flags are computed once and passed to addGame, so the decision to show the
                // header and the rows inside it use the same values.
                val canUpdateEvent = event.canUpdateEvent()
                val displayScoreShareButton = ContentHelper.displayScoreShareButton(event)
                if(canUpdateEvent || displayScoreShareButton) {
                    addGame(event, canUpdateEvent, displayScoreShareButton)
                }

                // The lineup section is added last, below the game section.
                if(event.canEditLineup()) {
                    addLineup(event)
                }
            }
        }
    }

    /**
     * Adds the stats rows in a fixed order: opponent stats, player stats, MVP vote, rate players,
     * rate game. A row is TOP when only later rows are shown, MIDDLE when both earlier and later
     * rows are shown, BOTTOM when only earlier rows are shown, and SINGLE when it is alone. Each
     * row repeats the checks for its neighbours, so adding or reordering a row means updating
     * every sibling's position expression.
     */
    private fun EpoxyController.addStats(event: FlatEvent) {

        sectionHeader {
            val stats = getString(R.string.title_stats)
            // The localized title doubles as the Epoxy model id, so each header and row title must
            // differ from all the others in the list.
            id(stats)
            title(stats)
        }

        if(event.canUpdateEventStatsOpponents()) {
            settingsEntry {
                val updateStatistics = getString(R.string.action_edit_event_stats)
                id(updateStatistics)
                title(updateStatistics)
                iconRes(R.drawable.ic_score_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.UPDATE_EVENT_STATS)
                // TOP if any later stats row is shown. For example, with only opponent stats and
                // rate game allowed, this row is TOP and the rate-game row becomes BOTTOM.
                position(if (event.canRateGame() || event.canRatePlayer() || event.canUpdateMvp() || event.canUpdatePlayerStats()) {
                    SettingsEntryModel.Position.TOP
                } else {
                    SettingsEntryModel.Position.SINGLE
                })
            }
        }

        if(event.canUpdatePlayerStats()) {
            settingsEntry {
                // Female teams get a different string variant; the same switch is used for the
                // MVP, rate-players and players-header labels.
                val updatePlayerStatistics = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_edit_player_stats_f else R.string.action_edit_player_stats)
                id(updatePlayerStatistics)
                title(updatePlayerStatistics)
                iconRes(R.drawable.ic_stats_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.UPDATE_PLAYER_STATS)
                // Outer test: are there later rows (rate game, rate player, MVP)? Inner test: is
                // the earlier opponent-stats row shown? Example: opponent stats, player stats and
                // MVP all allowed gives MIDDLE here.
                position(if (event.canRateGame() || event.canRatePlayer() || event.canUpdateMvp()) {
                    if(event.canUpdateEventStatsOpponents()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canUpdateEventStatsOpponents()){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canUpdateMvp()) {
            settingsEntry {
                val mvpVote = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_mvp_vote_f else R.string.action_mvp_vote)
                id(mvpVote)
                title(mvpVote)
                iconRes(R.drawable.ic_vote_mvp_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.MVP_VOTE)
                // Later rows are rate game and rate players; earlier rows are opponent stats and
                // player stats. With only player stats and MVP allowed, the MVP row is BOTTOM.
                position(if (event.canRateGame() || event.canRatePlayer()) {
                    if(event.canUpdateEventStatsOpponents() || event.canUpdatePlayerStats()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canUpdateEventStatsOpponents() || event.canUpdatePlayerStats()){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canRatePlayer()) {
            settingsEntry {
                val ratePlayers = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_rate_players_f else R.string.action_rate_players)
                id(ratePlayers)
                title(ratePlayers)
                iconRes(R.drawable.ic_rate_players_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.RATE_PLAYERS)
                // The only later row is rate game. With MVP and rate players allowed but rate game
                // not, this row is BOTTOM.
                position(if (event.canRateGame()) {
                    if(event.canUpdateEventStatsOpponents() || event.canUpdatePlayerStats() || event.canUpdateMvp()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canUpdateEventStatsOpponents() || event.canUpdatePlayerStats() || event.canUpdateMvp()){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canRateGame()) {
            settingsEntry {
                val rateGame = getString(R.string.action_rate_game)
                id(rateGame)
                title(rateGame)
                iconRes(R.drawable.ic_rate_game_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.RATE_GAME)
                // Rate game is always the last stats row, so it can only be BOTTOM (some earlier
                // row shown) or SINGLE.
                position(if (event.canUpdateEventStatsOpponents() || event.canUpdatePlayerStats() || event.canUpdateMvp() || event.canRatePlayer()) {
                    SettingsEntryModel.Position.BOTTOM
                } else {
                    SettingsEntryModel.Position.SINGLE
                })
            }
        }
    }

    /**
     * Both lineup rows are always added together, so their positions are fixed as TOP and BOTTOM
     * with no conditions.
     */
    private fun EpoxyController.addLineup(event: FlatEvent) {
        sectionHeader {
            val title = getString(R.string.title_lineup)
            id(title)
            title(title)
        }

        settingsEntry {
            val updateLineup = getString(R.string.action_edit_lineups)
            id(updateLineup)
            title(updateLineup)
            iconRes(R.drawable.ic_lineup_edit)
            iconTint(R.color.primary)
            position(SettingsEntryModel.Position.TOP)
            actionListener(this@EventSettingsActivity)
            action(EventSettingsAction.EDIT_LINEUP)
        }

        settingsEntry {
            // The label describes the toggle's effect: a public lineup offers "make invisible", a
            // private one offers "make visible". showLineupVisibilityAlert uses the same choice
            // for its dialog title.
            val updateLineup = if (event.isLineupPublic) {
                getString(R.string.action_make_lineup_invisible)
            } else {
                getString(R.string.action_make_lineup_visible)
            }
            // The id follows the label, so the row's id changes when the visibility flips.
            id(updateLineup)
            title(updateLineup)
            iconRes(R.drawable.ic_lineup_visibility)
            iconTint(R.color.primary)
            position(SettingsEntryModel.Position.BOTTOM)
            actionListener(this@EventSettingsActivity)
            action(EventSettingsAction.LINEUP_VISIBILITY)
        }
    }

    /**
     * Adds the player rows in the order invite, reminder, message, SMS convocation, chores, using
     * the same TOP/MIDDLE/BOTTOM/SINGLE rule as addStats, based on which neighbours are shown.
     */
    private fun EpoxyController.addPlayers(event: FlatEvent) {

        sectionHeader {
            val players = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_players_f else R.string.title_players)
            id(players)
            title(players)
        }

        if(event.canInvite()) {
            settingsEntry {
                // Picks one of four labels from two flags: female team and past event. A past
                // event for a non-female team uses action_invite_player_past.
                var invitePlayersStringId = if (UserDataManager.currentTeamIsFemaleTeam()) {
                    if (event.isPast) R.string.action_invite_player_past_f else R.string.action_invite_player_f
                } else {
                    if (event.isPast) R.string.action_invite_player_past else R.string.action_invite_player
                }
                val invitePlayers = getString(invitePlayersStringId)
                id(invitePlayers)
                title(invitePlayers)
                iconRes(R.drawable.ic_invite_players_email)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.INVITE_PLAYERS)
                // Invite is the first player row, so it is TOP when any later player action is
                // allowed and SINGLE otherwise.
                position(if (event.canSendReminder() || event.canSendMessage() || event.canSendSMSReminder() || event.canEditChores()) {
                    SettingsEntryModel.Position.TOP
                } else {
                    SettingsEntryModel.Position.SINGLE
                })
            }
        }

        if(event.canSendReminder()) {
            settingsEntry {
                val sendReminder = getString(R.string.action_send_reminder)
                id(sendReminder)
                title(sendReminder)
                iconRes(R.drawable.ic_send_alert_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.SEND_REMINDER)
                // Example: with reminder and chores allowed but invite not, there is a later row
                // and no earlier one, so this is TOP.
                position(if (event.canSendMessage() || event.canSendSMSReminder() || event.canEditChores()) {
                    if(event.canInvite()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canInvite()){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canSendMessage()) {
            settingsEntry {
                val sendMessage = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_send_message_to_players_f else R.string.action_send_message_to_players)
                id(sendMessage)
                title(sendMessage)
                iconRes(R.drawable.ic_send_message_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.SEND_MESSAGE)
                // Later rows are SMS and chores; earlier rows are invite and reminder. With
                // invite, message and SMS allowed, this row is MIDDLE.
                position(if (event.canSendSMSReminder() || event.canEditChores()) {
                    if(event.canInvite() || event.canSendReminder()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canInvite() || event.canSendReminder() ){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canSendSMSReminder()) {
            settingsEntry {
                val sendSMS = getString(R.string.action_send_sms_convocation)
                id(sendSMS)
                title(sendSMS)
                iconRes(R.drawable.ic_sms_invite_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.SEND_CONVOCATION_SMS)
                // The only later row is chores. With message and SMS allowed but not chores, this
                // row is BOTTOM.
                position(if (event.canEditChores()) {
                    if(event.canInvite() || event.canSendReminder() || event.canSendMessage()){
                        SettingsEntryModel.Position.MIDDLE
                    } else {
                        SettingsEntryModel.Position.TOP
                    }
                } else {
                    if(event.canInvite() || event.canSendReminder() || event.canSendMessage() ){
                        SettingsEntryModel.Position.BOTTOM
                    } else {
                        SettingsEntryModel.Position.SINGLE
                    }
                })
            }
        }

        if(event.canEditChores()) {
            settingsEntry {
                val assignChore = getString(R.string.action_assign_chore)
                id(assignChore)
                title(assignChore)
                iconRes(R.drawable.ic_assign_chore_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.EVENT_CHORES)
                // Chores is always the last player row, so it is BOTTOM when any earlier player
                // row is shown and SINGLE otherwise.
                position(if (event.canInvite() || event.canSendReminder() || event.canSendMessage() || event.canSendSMSReminder()) {
                    SettingsEntryModel.Position.BOTTOM
                } else {
                    SettingsEntryModel.Position.SINGLE
                })
            }
        }
    }

    /**
     * Adds the game section. Edit, cancel, postpone and delete appear together only when
     * canUpdateEvent is true, and share is added after them when displayScoreShareButton is true.
     */
    private fun EpoxyController.addGame(event: FlatEvent, canUpdateEvent: Boolean, displayScoreShareButton: Boolean) {
        sectionHeader {
            // The header follows the category slug. A null or unrecognised slug falls back to the
            // match title, the same as "match".
            val title = getString(when (event.category?.slug) {
                "match" -> R.string.game_type_match
                "training" -> R.string.game_type_training
                "tournament" -> R.string.game_type_tournament
                "simple", "basic" -> R.string.game_type_event
                else -> R.string.game_type_match
            })
            id(title)
            title(title)
        }

        if (canUpdateEvent) {
            settingsEntry {
                val updateEvent = getString(R.string.action_edit_event)
                id(updateEvent)
                title(updateEvent)
                iconRes(R.drawable.ic_edit)
                iconTint(R.color.primary)
                // Edit is the first row of the section whenever it is shown, so its position is
                // fixed to TOP. The cancel and postpone rows below set no position.
                position(SettingsEntryModel.Position.TOP)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.UPDATE_EVENT)
            }

            settingsEntry {
                val cancelEvent = getString(R.string.action_cancel_event)
                id(cancelEvent)
                title(cancelEvent)
                iconRes(R.drawable.ic_event_cancel_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.CANCEL_EVENT)
            }

            settingsEntry {
                val postponeEvent = getString(R.string.action_postpone_event)
                id(postponeEvent)
                title(postponeEvent)
                iconRes(R.drawable.ic_event_postpone_blue)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.POSTPONE_EVENT)
            }

            settingsEntry {
                val deleteEvent = getString(R.string.action_delete_event)
                id(deleteEvent)
                title(deleteEvent)
                iconRes(R.drawable.ic_delete)
                iconTint(R.color.primary)
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.DELETE_EVENT)
                // Delete is MIDDLE when the share row follows it and BOTTOM when it ends the
                // section.
                position(if (displayScoreShareButton) {
                    SettingsEntryModel.Position.MIDDLE
                } else {
                    SettingsEntryModel.Position.BOTTOM
                })
            }
        }

        // share button
        if (displayScoreShareButton) {
            settingsEntry {
                val shareEvent = getString(R.string.label_share_match)
                id(shareEvent)
                title(shareEvent)
                iconRes(R.drawable.ic_share)
                iconTint(R.color.primary)
                // BOTTOM under the edit group, or SINGLE when share is the only row in the game
                // section.
                position(if (canUpdateEvent) {
                    SettingsEntryModel.Position.BOTTOM
                } else {
                    SettingsEntryModel.Position.SINGLE
                })
                actionListener(this@EventSettingsActivity)
                action(EventSettingsAction.SHARE_EVENT)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/up button behaves like back and the event counts as handled; other
        // menu items go to the superclass.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Reads the current event again at tap time and ignores the tap if there is none. Actions that
     * are not EventSettingsAction fall through with no effect. Navigation branches close this
     * screen, dialog branches leave it open, and RATE_GAME and POSTPONE_EVENT pass
     * shouldFinishActivity = true to their dialogs.
     */
    override fun performAction(action: SettingsActionListener.SettingsAction) {
        val event = EventManager.event ?: return

        if (action is EventSettingsAction) {
            when (action) {
                EventSettingsAction.UPDATE_EVENT_STATS -> {
                    val intent = Intent(this, OpponentStatsActivity::class.java)
                    // The stats screen receives this flag under the "must_define_opponent" key;
                    // the key string has to match the one the receiving screen reads.
                    intent.putExtra("must_define_opponent", event.mustDefineOpponent())
                    startActivityAndFinish(intent)

                }
                EventSettingsAction.UPDATE_PLAYER_STATS -> {
                    startActivityAndFinish(Intent(this, PlayerStatCategoriesActivity::class.java))
                }
                EventSettingsAction.MVP_VOTE -> {
                    startActivityAndFinish(Intent(this, VoteMvpActivity::class.java))
                }
                EventSettingsAction.RATE_PLAYERS -> {
                    startActivityAndFinish(Intent(this, RatePlayerActivity::class.java))
                }
                EventSettingsAction.RATE_GAME -> {
                    val dialog = RateGameDialog()
                    // The flag is set before show so the dialog already has it when it is
                    // displayed.
                    dialog.shouldFinishActivity = true
                    dialog.show(supportFragmentManager, "RateGameDialog")
                }
                EventSettingsAction.INVITE_PLAYERS -> {
                    val intent = Intent(this, InviteAttendeesActivity::class.java)
                    // Passes whether the event is past, under "is_past", to the invite screen.
                    intent.putExtra("is_past", event.isPast)
                    startActivityAndFinish(intent)
                }
                EventSettingsAction.SEND_REMINDER -> {
                    // Reminder and message dialogs are shown without finishing, so this screen
                    // stays underneath them.
                    ReminderDialog().show(supportFragmentManager, "ReminderDialog")
                }
                EventSettingsAction.SEND_MESSAGE -> {
                    InstructionDialog().show(supportFragmentManager, "InstructionDialog")
                }
                EventSettingsAction.SEND_CONVOCATION_SMS -> {
                    // The tracking event is sent before navigating, because startActivityAndFinish
                    // finishes this activity.
                    TrackingManager.trackEvent(Action.SEND_SMS_INVITE)
                    startActivityAndFinish(Intent(this, InviteSMSAttendeesActivity::class.java))
                }
                EventSettingsAction.EVENT_CHORES -> {
                    TrackingManager.trackChoreEvent(Action.DISPLAY_NEW_CHORE, Label.FROM_SETTINGS)
                    startActivityAndFinish(
                            Intent(this, AssignChoresActivity::class.java))
                }
                EventSettingsAction.UPDATE_EVENT -> {
                    TrackingManager.trackEvent(Action.EDIT_EVENT)
                    // The edit flow is started with the event's id, and this screen is finished
                    // afterwards.
                    NavigationManager.startCreateEventActivity(this, event.id)
                    finish()
                }
                EventSettingsAction.CANCEL_EVENT -> {
                    TrackingManager.trackEvent(Action.CANCEL_EVENT)
                    // Cancel and delete dialogs are shown with no finish flag; postpone, below,
                    // sets one.
                    CancelEventDialog().show(supportFragmentManager, "CancelEventDialog")
                }
                EventSettingsAction.POSTPONE_EVENT -> {
                    TrackingManager.trackEvent(Action.POSTPONE_EVENT)
                    val dialog = PostponeEventDialog()
                    dialog.shouldFinishActivity = true
                    dialog.show(supportFragmentManager, "PostponeEventDialog")
                }
                EventSettingsAction.DELETE_EVENT -> {
                    TrackingManager.trackEvent(Action.DELETE_EVENT)
                    DeleteEventDialog().show(supportFragmentManager, "DeleteEventDialog")
                }
                EventSettingsAction.SHARE_EVENT -> {
                    // Goes to the score-sharing destination through NavigationManager and closes
                    // this screen.
                    NavigationManager.goTo(this, Destination.SHARE_SCORE)
                    finish()
                }
                EventSettingsAction.EDIT_LINEUP -> {
                    // Broadcasts a switch to the lineups tab before opening the lineup editor,
                    // then finishes.
                    UpdateEventBroadcast.switchToLineupsTab(this)
                    NavigationManager.goTo(this, Destination.EDIT_LINEUP)
                    finish()
                }
                EventSettingsAction.LINEUP_VISIBILITY -> {
                    // Does not navigate; it first asks for confirmation through an alert.
                    showLineupVisibilityAlert(event)
                }
            }
        }
    }

    /**
     * Builds a confirmation alert from the lineup's current visibility. Confirming requests the
     * opposite value. Example: a public lineup gives the "make invisible" title and the coach-only
     * message, and confirming sends is_lineup_public = false.
     */
    private fun showLineupVisibilityAlert(event: FlatEvent) {
        val lineupIsPublic = event.isLineupPublic

        val title = if (lineupIsPublic) {
            R.string.action_make_lineup_invisible
        } else {
            R.string.action_make_lineup_visible
        }
        // The message describes who will see the lineup after the change: coach only when it is
        // currently public, everyone when it is currently private.
        val message = if (lineupIsPublic) {
            R.string.label_lineup_visible_coach
        } else {
            R.string.label_lineup_visible_all
        }

        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material).apply {
            setTitle(title)
            setMessage(message)
            // Reads the value captured when the alert was built, not the event's state at click
            // time.
            setPositiveButton(R.string.action_confirm) { dialog, _ ->
                updateLineupVisibility(this@EventSettingsActivity, !lineupIsPublic)
                dialog.dismiss()
            }
            setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()

        // The page view is recorded when the alert opens, whether or not the user confirms.
        TrackingManager.trackPageView(this, Page.LINEUP_CHANGE_VISIBILITY)
    }

    /**
     * Shows the loader and sends the new visibility asynchronously. On success it asks for an
     * event refresh and finishes this screen. On failure or an error response it reports through
     * WsErrorHandler and hides the loader so the user can try again.
     */
    private fun updateLineupVisibility(context: Context, isLineupPublic: Boolean) {
        binding.loader.setVisible()
        NetworkManager.eventAPI.updateLineupVisibility(
                body = mapOf("is_lineup_public" to isLineupPublic)
        ).run {
            // The request URL is captured before enqueueing and used as the request id in both
            // error paths.
            val requestId = this.request().url.toString()
            this.enqueue(object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure(requestId, t, null)
                    binding.loader.setGone()
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        // The refresh broadcast is sent before finishing, so other screens can
                        // reload the event with the new visibility.
                        UpdateEventBroadcast.sendRefreshRequest(context)
                        finish()
                        // Returning here skips hiding the loader, since the screen is closing.
                        return
                    }
                    // A non-2xx response goes to the error handler with this activity; the loader
                    // is then hidden.
                    WsErrorHandler.handleError(requestId, response, null, this@EventSettingsActivity)
                    binding.loader.setGone()
                }
            })
        }
    }

}
