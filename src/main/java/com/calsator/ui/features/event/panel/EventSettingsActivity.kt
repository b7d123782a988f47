/*
 * Shows a settings screen for the event held in EventRepository.currentEvent as an Epoxy list of
 * sections (stats, event, invitations, lineups). Permission checks on that event decide which rows
 * appear and give each row a TOP, MIDDLE, BOTTOM or SINGLE position. Every row carries an
 * EventSettingsAction and reports taps to performAction, which opens another screen, shows a
 * dialog, navigates, or sends a request that changes hidden attendance or lineup visibility.
 * onCreate must set the binding before buildModels runs, because the model callback draws into
 * binding.recyclerView. The hiddenAttendanceIsChecked flag links the switch row, performAction and
 * updateHiddenAttendances: it is flipped before a request, flipped back on failure, and
 * requestModelBuild redraws the switch after each change.
 */
package com.calsator.ui.features.event.panel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.airbnb.epoxy.withModels
import com.calsator.android.R
import com.calsator.android.databinding.ActivityEventSettingsBinding
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Event
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.startActivityAndFinish
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Label
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.adapters.epoxy.models.SettingsActionListener
import com.calsator.ui.core.views.adapters.epoxy.models.SettingsEntryModel
import com.calsator.ui.core.views.adapters.epoxy.models.sectionHeader
import com.calsator.ui.core.views.adapters.epoxy.models.settingsEntry
import com.calsator.ui.core.views.dialogs.InstructionDialog
import com.calsator.ui.core.views.dialogs.RateGameDialog
import com.calsator.ui.core.views.dialogs.ReminderDialog
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.chores.AssignChoresActivity
import com.calsator.ui.features.event.edition.actions.CancelEventDialog
import com.calsator.ui.features.event.edition.actions.DeleteEventDialog
import com.calsator.ui.features.event.edition.actions.PostponeEventDialog
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsActivity
import com.calsator.ui.features.event.edition.stats.categories.PlayerStatCategoriesActivity
import com.calsator.ui.features.event.invitation.InviteAttendeesActivity
import com.calsator.ui.features.event.invitation.InviteSMSAttendeesActivity
import com.calsator.ui.features.event.lineup.ConfirmLineupVisibilityDialog
import com.calsator.ui.features.event.other.OpponentChoiceActivity
import com.calsator.ui.features.event.past.RatePlayerActivity
import com.calsator.ui.features.event.past.VoteMvpActivity
import org.koin.android.ext.android.inject

/**
 * Serves as both the screen and the SettingsActionListener for every row it builds, so each tap
 * comes back to performAction on this activity.
 */
class EventSettingsActivity : TeamEndActivity(), SettingsActionListener {

    private val eventRepository: EventRepository by inject()
    private lateinit var binding: ActivityEventSettingsBinding

    /**
     * Seeded once, when the activity instance is created, from the event's hideAttendance flag
     * turned into a plain Boolean by isTrue. After that it is UI state only. performAction and
     * updateHiddenAttendances change it, and each model rebuild reads it into the switch row.
     */
    private var hiddenAttendanceIsChecked: Boolean = eventRepository.currentEvent.value?.registrationParameters?.hideAttendance.isTrue()

    /**
     * Tokens handed to each row through action(...) and matched in performAction. A new entry
     * needs a row in buildModels and a branch in the when there, because that when lists every
     * entry.
     */
    enum class EventSettingsAction: SettingsActionListener.SettingsAction {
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
        LINEUP_VISIBILITY,
        EDIT_OPPONENT,
        HIDDEN_ATTENDANCES
    }

    /**
     * Returns without building anything when there is no current event. The event is read once,
     * outside withModels, so later requestModelBuild calls rerun the block against that same Event
     * object and only see a fresh hiddenAttendanceIsChecked. In each section, a row's position
     * depends on which sibling rows come before and after it. For example, on a past event where
     * only canUpdatePlayerStats and canUpdateMvp hold, the player stats row is TOP and the MVP row
     * is BOTTOM.
     */
    private fun buildModels() {
        val event = eventRepository.currentEvent.value ?: return

        binding.recyclerView.withModels {

            // Stats
            if (event.isPast && (event.canUpdateStats() || event.canUpdateMvp() || event.canRatePlayer() || event.canRateGame())) {

                sectionHeader {
                    // Every id here is the row's own title string. Epoxy tells models apart by id,
                    // so the titles within one build must differ.
                    id(getString(R.string.event_edit_title_stats))
                    title(getString(R.string.event_edit_title_stats))
                }

                if (event.canUpdateEventStatsOpponents()) {
                    settingsEntry {
                        id(getString(R.string.event_edit_stats_action))
                        title(getString(R.string.event_edit_stats_action))
                        iconRes(R.drawable.ic_edit_goblet)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.UPDATE_EVENT_STATS)
                        // This is the first possible stats row. It is SINGLE only when none of the
                        // four rows that can follow it will show; otherwise it is TOP.
                        position(if (!event.canRateGame() && !event.canRatePlayer() && !event.canUpdateMvp() && !event.canUpdatePlayerStats()) {
                            SettingsEntryModel.Position.SINGLE
                        } else {
                            SettingsEntryModel.Position.TOP
                        })
                    }
                }

                if (event.canUpdatePlayerStats()) {
                    settingsEntry {
                        // Female teams get their own wording. Male and mixed teams share one
                        // string.
                        id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.event_edit_player_stats_action_female
                        } else {
                            R.string.event_edit_player_stats_action_male_and_coed
                        }))
                        title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.event_edit_player_stats_action_female
                        } else {
                            R.string.event_edit_player_stats_action_male_and_coed
                        }))
                        iconRes(R.drawable.ic_edit_stats)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.UPDATE_PLAYER_STATS)
                        // The outer test asks whether any row follows (MVP, rate players, rate
                        // game), which picks the end state BOTTOM/SINGLE or the inner state
                        // MIDDLE/TOP. The inner test asks whether the opponent stats row sits
                        // above. For example, with the opponent row shown and MVP allowed, this
                        // row is MIDDLE.
                        position(if (!event.canRateGame() && !event.canRatePlayer() && !event.canUpdateMvp()) {
                            if (event.canUpdateEventStatsOpponents()) { SettingsEntryModel.Position.BOTTOM } else { SettingsEntryModel.Position.SINGLE }
                        } else {
                            if (event.canUpdateEventStatsOpponents()) { SettingsEntryModel.Position.MIDDLE } else { SettingsEntryModel.Position.TOP }
                        })
                    }
                }

                if (event.canUpdateMvp()) {
                    settingsEntry {
                        // The wording uses three cases: female, then mixed, then male as the
                        // fallback for any other team.
                        id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.qm_vote_mvp_action_female
                        } else if (UserDataManager.currentTeamIsCoedTeam()) {
                            R.string.qm_vote_mvp_action_coed
                        } else {
                            R.string.qm_vote_mvp_action_male
                        }))
                        title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.qm_vote_mvp_action_female
                        } else if (UserDataManager.currentTeamIsCoedTeam()) {
                            R.string.qm_vote_mvp_action_coed
                        } else {
                            R.string.qm_vote_mvp_action_male
                        }))
                        iconRes(R.drawable.ic_edit_mvp)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.MVP_VOTE)
                        // Same pattern one row further down: the rows that can follow are rate
                        // players and rate game, and the rows that can precede are both stats
                        // rows. For example, with only canUpdateMvp and canRateGame true, this row
                        // is TOP and rate game is BOTTOM.
                        position(if (!event.canRateGame() && !event.canRatePlayer()) {
                            if (!event.canUpdateEventStatsOpponents() && !event.canUpdatePlayerStats()) { SettingsEntryModel.Position.SINGLE } else { SettingsEntryModel.Position.BOTTOM }
                        } else {
                            if (!event.canUpdateEventStatsOpponents() && !event.canUpdatePlayerStats()) { SettingsEntryModel.Position.TOP } else { SettingsEntryModel.Position.MIDDLE }
                        })
                    }
                }

                if (event.canRatePlayer()) {
                    settingsEntry {
                        id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.rating_rate_action_female
                        } else {
                            R.string.rating_rate_action_male
                        }))
                        title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.rating_rate_action_female
                        } else {
                            R.string.rating_rate_action_male
                        }))
                        iconRes(R.drawable.ic_edit_rating)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.RATE_PLAYERS)
                        // Only rate game can follow this row. Opponent stats, player stats and MVP
                        // can precede it.
                        position(if (!event.canRateGame()) {
                            if (!event.canUpdateEventStatsOpponents() && !event.canUpdatePlayerStats() && !event.canUpdateMvp()) { SettingsEntryModel.Position.SINGLE } else { SettingsEntryModel.Position.BOTTOM }
                        } else {
                            if (!event.canUpdateEventStatsOpponents() && !event.canUpdatePlayerStats() && !event.canUpdateMvp()) { SettingsEntryModel.Position.TOP } else { SettingsEntryModel.Position.MIDDLE }
                        })
                    }
                }

                if (event.canRateGame()) {
                    settingsEntry {
                        id(getString(R.string.rating_rate_game_action))
                        title(getString(R.string.rating_rate_game_action))
                        iconRes(R.drawable.ic_menu_item_complete)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.RATE_GAME)
                        // Rate game is always last in the section, so it can only be SINGLE or
                        // BOTTOM.
                        position(if (!event.canUpdateEventStatsOpponents() && !event.canUpdatePlayerStats() && !event.canUpdateMvp() && !event.canRatePlayer()) {
                            SettingsEntryModel.Position.SINGLE
                        } else {
                            SettingsEntryModel.Position.BOTTOM
                        })
                    }
                }
            }

            // Event
            if (event.canUpdateEvent() || ContentHelper.displayScoreShareButton(event)) {
                // The section is shown when the event is editable or has a shareable score. Its
                // header wording follows the category slug, and the same mapping is repeated for
                // id and title.
                sectionHeader {
                    // Both "simple" and "basic" map to the game title. A null category or any
                    // other slug falls back to the generic event title.
                    id(getString(when (event.category?.slug) {
                        "tournament" -> R.string.event_edit_title_tournament
                        "training" -> R.string.event_edit_title_training
                        "simple" -> R.string.event_edit_title_game
                        "basic" -> R.string.event_edit_title_game
                        else -> R.string.event_edit_title_event
                    }))
                    title(getString(when (event.category?.slug) {
                        "tournament" -> R.string.event_edit_title_tournament
                        "training" -> R.string.event_edit_title_training
                        "simple" -> R.string.event_edit_title_game
                        "basic" -> R.string.event_edit_title_game
                        else -> R.string.event_edit_title_event
                    }))
                }

                if (event.canUpdateEvent()) {
                    // Opponent editing is offered only for match categories. When that row appears
                    // it takes TOP and the information row moves to MIDDLE. For a training, for
                    // example, the information row is TOP.
                    var currentPosition = SettingsEntryModel.Position.TOP
                    if (event.category?.isAMatch.isTrue()) {
                        settingsEntry {
                            id(getString(R.string.event_edit_opponent_action))
                            title(getString(R.string.event_edit_opponent_action))
                            iconRes(R.drawable.ic_edit_shield)
                            iconTint(R.color.colorGrey)
                            position(currentPosition)
                            actionListener(this@EventSettingsActivity)
                            action(EventSettingsAction.EDIT_OPPONENT)
                        }
                        currentPosition = SettingsEntryModel.Position.MIDDLE
                    }

                    settingsEntry {
                        id(getString(R.string.event_edit_simple_action))
                        title(getString(R.string.event_edit_simple_action))
                        iconRes(R.drawable.ic_edit_information)
                        iconTint(R.color.colorGrey)
                        position(currentPosition)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.UPDATE_EVENT)
                    }

                    // The cancel and postpone rows pass no position, so they keep whatever default
                    // SettingsEntryModel applies.
                    settingsEntry {
                        id(getString(R.string.qm_event_cancel))
                        title(getString(R.string.qm_event_cancel))
                        iconRes(R.drawable.ic_delete_v2)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.CANCEL_EVENT)
                    }

                    settingsEntry {
                        id(getString(R.string.qm_event_postpone))
                        title(getString(R.string.qm_event_postpone))
                        iconRes(R.drawable.ic_edit_calendar)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.POSTPONE_EVENT)
                    }

                    settingsEntry {
                        id(getString(R.string.event_edit_delete_event))
                        title(getString(R.string.event_edit_delete_event))
                        iconRes(R.drawable.ic_delete)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.DELETE_EVENT)
                        // Delete is the last editable row. It becomes MIDDLE only when the share
                        // row is added after it.
                        position(if (ContentHelper.displayScoreShareButton(event)) {
                            SettingsEntryModel.Position.MIDDLE
                        } else {
                            SettingsEntryModel.Position.BOTTOM
                        })
                    }
                }

                if (ContentHelper.displayScoreShareButton(event)) {
                    settingsEntry {
                        id(getString(R.string.share_score_title))
                        title(getString(R.string.share_score_title))
                        iconRes(R.drawable.ic_share)
                        iconTint(R.color.colorGrey)
                        // Share follows the editable block when there is one, so it is BOTTOM then
                        // and SINGLE when it stands alone.
                        position(if (event.canUpdateEvent()) {
                            SettingsEntryModel.Position.BOTTOM
                        } else {
                            SettingsEntryModel.Position.SINGLE
                        })
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.SHARE_EVENT)
                    }
                }
            }

            // Invitation
            val hasTeamEndIntegrationRegistration = event.canInvite() && !event.isPast && UserDataManager.currentTeamIsPremium()
            // The flag computed just above holds only for a future event that allows inviting and
            // belongs to a premium team. It controls the hidden-attendance switch, and every
            // earlier row counts it as a following row when picking its position. Because the flag
            // needs canInvite, the section is always shown whenever the flag is true.
            if (event.canInvite() ||
                event.canSendReminder() ||
                event.canSendMessage() ||
                event.canSendSMSReminder() ||
                event.canEditChores()) {
                sectionHeader {
                    id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                        R.string.event_edit_title_mashup_women
                    } else {
                        R.string.event_edit_title_mashup_men
                    }))
                    title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                        R.string.event_edit_title_mashup_women
                    } else {
                        R.string.event_edit_title_mashup_men
                    }))
                }

                if (event.canInvite()) {
                    settingsEntry {
                        // The label depends on two things, team gender and whether the event is
                        // past, giving four possible strings.
                        id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            if (event.isPast) {  R.string.event_edit_past_convoke_action_female } else { R.string.event_edit_future_convoke_action_female }
                        } else {
                            if (event.isPast) { R.string.event_edit_past_convoke_action } else { R.string.event_edit_future_convoke_action }
                        }))
                        title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            if (event.isPast) { R.string.event_edit_past_convoke_action_female } else { R.string.event_edit_future_convoke_action_female }
                        } else {
                            if (event.isPast) { R.string.event_edit_past_convoke_action } else { R.string.event_edit_future_convoke_action }
                        }))
                        iconRes(R.drawable.write_icon)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.INVITE_PLAYERS)
                        // Invite is the first row of the section, so it is SINGLE only when no
                        // reminder, message, SMS, chores or switch row follows.
                        position(if (!event.canSendReminder() && !event.canSendMessage() && !event.canSendSMSReminder() && !event.canEditChores() && !hasTeamEndIntegrationRegistration) {
                            SettingsEntryModel.Position.SINGLE
                        } else {
                            SettingsEntryModel.Position.TOP
                        })
                    }
                }

                if (event.canSendReminder()) {
                    settingsEntry {
                        id(getString(R.string.event_edit_reminder_action))
                        title(getString(R.string.event_edit_reminder_action))
                        iconRes(R.drawable.ic_edit_notification)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.SEND_REMINDER)
                        // Reminder can be preceded only by invite. It counts message, SMS, chores
                        // and the switch as followers. For example, with invite and the switch
                        // present, it is MIDDLE.
                        position(if (!event.canSendMessage() && !event.canSendSMSReminder() && !event.canEditChores() && !hasTeamEndIntegrationRegistration) {
                            if (event.canInvite()) { SettingsEntryModel.Position.BOTTOM } else { SettingsEntryModel.Position.SINGLE }
                        } else {
                            if (event.canInvite()) { SettingsEntryModel.Position.MIDDLE } else { SettingsEntryModel.Position.TOP }
                        })
                    }
                }

                if (event.canSendMessage()) {
                    settingsEntry {
                        id(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                             R.string.event_edit_message_action_female } else { R.string.event_edit_message_action_male
                        }))
                        title(getString(if (UserDataManager.currentTeamIsFemaleTeam()) {
                            R.string.event_edit_message_action_female } else { R.string.event_edit_message_action_male
                        }))
                        iconRes(R.drawable.ic_edit_message)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.SEND_MESSAGE)
                        // Message is preceded by invite or reminder, and followed by SMS, chores
                        // or the switch.
                        position(if (!event.canSendSMSReminder() && !event.canEditChores() && !hasTeamEndIntegrationRegistration) {
                            if (!event.canInvite() && !event.canSendReminder()) { SettingsEntryModel.Position.SINGLE } else { SettingsEntryModel.Position.BOTTOM }
                        } else {
                            if (!event.canInvite() && !event.canSendReminder()) { SettingsEntryModel.Position.TOP } else { SettingsEntryModel.Position.MIDDLE }
                        })
                    }
                }

                if (event.canSendSMSReminder()) {
                    settingsEntry {
                        id(getString(R.string.sms_convocation_action))
                        title(getString(R.string.sms_convocation_action))
                        iconRes(R.drawable.ic_sms)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.SEND_CONVOCATION_SMS)
                        // SMS is preceded by invite, reminder or message, and followed by chores
                        // or the switch.
                        position(if (!event.canEditChores() && !hasTeamEndIntegrationRegistration) {
                            if (!event.canInvite() && !event.canSendReminder() && !event.canSendMessage()) { SettingsEntryModel.Position.SINGLE } else { SettingsEntryModel.Position.BOTTOM }
                        } else {
                            if (!event.canInvite() && !event.canSendReminder() && !event.canSendMessage()) { SettingsEntryModel.Position.TOP } else { SettingsEntryModel.Position.MIDDLE }
                        })
                    }
                }

                if (event.canEditChores()) {
                    settingsEntry {
                        id(getString(R.string.event_edit_chores_action))
                        title(getString(R.string.event_edit_chores_action))
                        iconRes(R.drawable.ic_pin)
                        iconTint(R.color.colorGrey)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.EVENT_CHORES)
                        // Chores is MIDDLE whenever the switch follows, whatever comes before. For
                        // example, with invite, chores and the switch, the rows read TOP, MIDDLE,
                        // BOTTOM.
                        position(if (!event.canInvite() && !event.canSendReminder() && !event.canSendMessage() && !event.canSendSMSReminder()) {
                            if (hasTeamEndIntegrationRegistration) { SettingsEntryModel.Position.MIDDLE } else { SettingsEntryModel.Position.SINGLE }
                        } else {
                            if (hasTeamEndIntegrationRegistration) { SettingsEntryModel.Position.MIDDLE } else { SettingsEntryModel.Position.BOTTOM }
                        })
                    }
                }

                if (hasTeamEndIntegrationRegistration) {
                    // The switch row uses a fixed id and is always last in the section, so it is
                    // always BOTTOM. Its checked state comes from hiddenAttendanceIsChecked at
                    // build time, which is how the flips in performAction reach the screen.
                    eventSettingsHiddenAttendance {
                        id("hidden_attendances")
                        isChecked(hiddenAttendanceIsChecked)
                        position(SettingsEntryModel.Position.BOTTOM)
                        actionListener(this@EventSettingsActivity)
                        action(EventSettingsAction.HIDDEN_ATTENDANCES)
                    }
                }
            }

            // Lineups
            if (event.canEditLineup()) {
                // The lineup section always holds exactly two rows, edit and visibility, fixed as
                // TOP and BOTTOM.
                sectionHeader {
                    id(getString(R.string.lineup_title))
                    title(getString(R.string.lineup_title))
                }

                settingsEntry {
                    id(getString(R.string.event_edit_lineup_action))
                    title(getString(R.string.event_edit_lineup_action))
                    iconRes(R.drawable.qm_lineups)
                    iconTint(R.color.colorGrey)
                    position(SettingsEntryModel.Position.TOP)
                    actionListener(this@EventSettingsActivity)
                    action(EventSettingsAction.EDIT_LINEUP)
                }

                settingsEntry {
                    id(getString(R.string.event_edit_lineup_visibility_action))
                    title(getString(R.string.event_edit_lineup_visibility_action))
                    iconRes(R.drawable.ic_visibility)
                    iconTint(R.color.colorGrey)
                    position(SettingsEntryModel.Position.BOTTOM)
                    actionListener(this@EventSettingsActivity)
                    action(EventSettingsAction.LINEUP_VISIBILITY)
                }
            }
        }
    }

    /**
     * The dialog's callback passes the chosen visibility to updateLineupVisibility and then closes
     * the dialog. dismissAllowingStateLoss lets it close even after the activity state has been
     * saved. The tag is the dialog's class name.
     */
    private fun showLineupVisibilityAlert() {
        ConfirmLineupVisibilityDialog().also{ dialog ->
            dialog.onClick = { lineupVisibility ->
                this@EventSettingsActivity.updateLineupVisibility(lineupVisibility)
                dialog.dismissAllowingStateLoss()
            }
        }.show(supportFragmentManager, ConfirmLineupVisibilityDialog::class.java.simpleName)
    }

    /**
     * fetchData receives the request lambda and a handler that gets its Result<Unit>. The loader
     * is shown first. On success, event and calendar refreshes are requested and the activity
     * closes with the loader still visible. On failure, the loader is hidden and the optimistic
     * flip made in performAction is undone.
     */
    private fun updateHiddenAttendances(event: Event) {
        binding.loader.setVisible()
        fetchData({
            // The value sent is the negation of the event's stored hideAttendance, not the switch
            // state. For example, a stored false sends true.
            return@fetchData NetworkManager.eventAPI.updateHiddenAttendances(mapOf("registration_hide_attendance" to !event.registrationParameters?.hideAttendance.isTrue()))
        }, { response: Result<Unit> ->
            if (response.isSuccess) {
                UpdateEventBroadcast.sendRefreshRequest()
                RefreshCalendarBroadcast.requestCalendarRefresh()
                finish()
            }
            // This check is separate from the success check, but for a Kotlin Result exactly one
            // of the two holds, so only one branch runs.
            if (response.exceptionOrNull() != null) {
                binding.loader.setGone()
                // Reverting the flag and rebuilding moves the switch back to where it was before
                // the tap.
                hiddenAttendanceIsChecked = !hiddenAttendanceIsChecked
                binding.recyclerView.requestModelBuild()
            }

        })
    }

    /**
     * Follows the same request pattern as updateHiddenAttendances, with the dialog's choice sent
     * under "is_lineup_public". Success requests only an event refresh, with no calendar refresh,
     * and then closes. Failure only hides the loader, because no local state was changed
     * beforehand.
     */
    private fun updateLineupVisibility(lineupIsVisible: Boolean) {
        binding.loader.setVisible()
        fetchData({
            return@fetchData NetworkManager.eventAPI.updateLineupVisibility(mapOf("is_lineup_public" to lineupIsVisible))
        }, { response: Result<Unit> ->
            if (response.isSuccess) {
                UpdateEventBroadcast.sendRefreshRequest()
                finish()
            }
            if (response.exceptionOrNull() != null) binding.loader.setGone()

        })
    }

    // Override

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before buildModels, which reaches binding.recyclerView. Reading
        // a lateinit property before assignment throws.
        binding = DataBindingUtil.setContentView(this@EventSettingsActivity, R.layout.activity_event_settings)

        buildModels()

        // Logs one page view each time the activity is created, including recreation.
        TrackingManager.trackPageView(Page.EVENT_SETTINGS)
    }

    /**
     * The toolbar home button is sent through the back dispatcher, so it acts like a back press.
     * Other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // SettingsActionListener

    override fun performAction(action: SettingsActionListener.SettingsAction) {
        // Does nothing if the event is gone or the action belongs to another listener's enum.
        // After the type check, the when covers every EventSettingsAction entry.
        val event = eventRepository.currentEvent.value ?: return
        if (action !is EventSettingsAction) return
        when (action) {
            // The stats and rating rows open their screen through startActivityAndFinish, which is
            // given an intent with no extras.
            EventSettingsAction.UPDATE_EVENT_STATS -> startActivityAndFinish(Intent(this, EditOpponentStatsActivity::class.java))
            EventSettingsAction.UPDATE_PLAYER_STATS -> startActivityAndFinish(Intent(this, PlayerStatCategoriesActivity::class.java))
            EventSettingsAction.MVP_VOTE -> startActivityAndFinish(Intent(this, VoteMvpActivity::class.java))
            EventSettingsAction.RATE_PLAYERS -> startActivityAndFinish(Intent(this, RatePlayerActivity::class.java))
            EventSettingsAction.RATE_GAME -> {
                // shouldFinishActivity is set so the dialog can close this screen itself; the
                // activity does not finish here.
                val dialog = RateGameDialog()
                dialog.shouldFinishActivity = true
                dialog.show(supportFragmentManager, "RateGameDialog")
            }
            EventSettingsAction.INVITE_PLAYERS -> startActivityAndFinish(Intent(this, InviteAttendeesActivity::class.java).also {
                // Invite is the only screen that gets an extra: the past flag under "is_past".
                it.putExtra("is_past", event.isPast)
            })
            EventSettingsAction.SEND_REMINDER -> ReminderDialog().show(supportFragmentManager, "ReminderDialog")
            EventSettingsAction.SEND_MESSAGE -> InstructionDialog().show(supportFragmentManager, "InstructionDialog")
            EventSettingsAction.SEND_CONVOCATION_SMS -> startActivityAndFinish(Intent(this, InviteSMSAttendeesActivity::class.java).also {
                // The tracking call inside also runs while the intent is being built, so it fires
                // before the SMS screen starts.
                TrackingManager.trackEvent(Action.SEND_SMS_INVITE)
            })
            EventSettingsAction.EVENT_CHORES -> startActivityAndFinish(Intent(this, AssignChoresActivity::class.java).also {
                TrackingManager.trackChoreEvent(Action.DISPLAY_NEW_CHORE, Label.FROM_SETTINGS)
            })
            EventSettingsAction.UPDATE_EVENT -> {
                TrackingManager.trackEvent(Action.EDIT_EVENT)
                // The event's id is passed to the creation screen so it opens for this event, and
                // this screen then closes.
                NavigationManager.startCreateEventActivity(event.eventId)
                finish()
            }
            EventSettingsAction.CANCEL_EVENT -> {
                TrackingManager.trackEvent(Action.CANCEL_EVENT)
                // The tracking event fires before the dialog shows, so it is counted even if the
                // user dismisses the dialog. This activity stays open behind the dialog.
                CancelEventDialog().show(supportFragmentManager, "CancelEventDialog")
            }
            EventSettingsAction.POSTPONE_EVENT -> {
                TrackingManager.trackEvent(Action.POSTPONE_EVENT)
                // Like rate game, postpone sets shouldFinishActivity on its dialog. Cancel and
                // delete do not.
                PostponeEventDialog().also { dialog ->
                    dialog.shouldFinishActivity = true
                }.show(supportFragmentManager, "PostponeEventDialog")
            }
            EventSettingsAction.DELETE_EVENT -> {
                TrackingManager.trackEvent(Action.DELETE_EVENT)
                // Deletion is tracked when the dialog opens, the same way as cancel.
                DeleteEventDialog().show(supportFragmentManager, "DeleteEventDialog")
            }
            EventSettingsAction.SHARE_EVENT -> {
                // The share screen is reached through NavigationManager by destination rather than
                // by an intent, and this screen then closes.
                NavigationManager.goTo(Destination.SHARE_SCORE)
                finish()
            }
            EventSettingsAction.EDIT_LINEUP -> {
                // The request to switch to the lineups tab goes out before navigating to the
                // lineup editor.
                UpdateEventBroadcast.switchToLineupsTab()
                NavigationManager.goTo(Destination.EDIT_LINEUP)
                finish()
            }
            EventSettingsAction.LINEUP_VISIBILITY -> showLineupVisibilityAlert()
            // Opponent editing opens its own screen with no extras, in the same way as the stats
            // rows.
            EventSettingsAction.EDIT_OPPONENT -> startActivityAndFinish(Intent(this, OpponentChoiceActivity::class.java))
            EventSettingsAction.HIDDEN_ATTENDANCES -> {
                // While the lineup is public, no request is sent. The switch is flipped and then
                // flipped back after 100 ms, so its net state stays the same, and a warning dialog
                // explains why.
                if (event.isLineupPublic) {
                    hiddenAttendanceIsChecked = !hiddenAttendanceIsChecked
                    binding.recyclerView.requestModelBuild()

                    // Flip the switch back shortly after, the change is refused while the lineup is public
                    doDelayed(100) {
                        hiddenAttendanceIsChecked = !hiddenAttendanceIsChecked
                        binding.recyclerView.requestModelBuild()
                    }
                    // The warning dialog is shown right away, alongside the delayed revert.
                    HiddenAttendanceWarningDialog().show(supportFragmentManager, "HiddenAttendanceWarningDialog")
                } else {
                    // This is an optimistic flip made before the request. If the request fails,
                    // updateHiddenAttendances flips it back.
                    hiddenAttendanceIsChecked = !hiddenAttendanceIsChecked
                    binding.recyclerView.requestModelBuild()
                    this.updateHiddenAttendances(event)
                }
            }
        }
    }
}
