/*
 * Turns an Event into the state shown by the attendees tab, and opens the dialogs and navigation
 * behind each player row. bindEvent first writes each profile's assigned chores onto the matching
 * Player objects. It then builds the player sections and picks a PlayerList or an EmptyMode state
 * from the sections, the attendance-hiding setting, the viewer's rights and the waiting list. The
 * state stays None until bindEvent runs. The dialog methods do nothing without a FragmentManager,
 * and the presence dialog checks whether the event is past through the repository's current event,
 * not the bound one.
 */
package com.calsator.ui.features.event.tab.player

import android.app.Application
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Chore
import com.calsator.domain.models.ChoreContainer
import com.calsator.domain.models.Event
import com.calsator.domain.models.players.NamedList
import com.calsator.domain.models.players.Player
import com.calsator.domain.models.players.Sections
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.chores.edition.EditAssignedChoreDialog
import com.calsator.ui.features.event.presence.PlayerAttendanceDialog
import com.calsator.ui.features.event.presence.PlayerPresenceDialog
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventAttendeesViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    /**
     * PlayerList carries the grouped sections to render; EmptyMode carries a placeholder's icon,
     * texts and which extra controls to show.
     */
    sealed class State {
        data object None : State()
        data class PlayerList(
            val canInvite: Boolean,
            val attendeesHidden: Boolean,
            val playerLists: List<NamedList<Player>>
        ) : State()

        data class EmptyMode(
            val iconRes: Int,
            val title: String,
            val subtitle: String,
            val canInvite: Boolean = false,
            val hasExtraAttendeesHiddenLabel: Boolean = false,
            val hasKnowMoreButton: Boolean = false
        ) : State()
    }

    /**
     * Only bindEvent writes this, and each call replaces the whole previous value.
     */
    val state: MutableStateFlow<State> = MutableStateFlow(State.None)

    /**
     * Resolved lazily through Koin on first use; only isEventPast reads it.
     */
    private val eventRepository: EventRepository by inject()

    fun bindEvent(event: Event) {
        // Attach to each attendee the chores assigned to their profile
        event.chores?.let { chores ->
            event.attendees?.forEach { attendees ->
                attendees.players?.forEach { player ->
                    chores.firstOrNull { it.profile.id == player.profileId }?.let {
                        // Only the first chore container whose profile matches is used; players
                        // with no match keep their existing chores value.
                        player.chores = it.chores.toTypedArray()
                    }
                }
            }
        }
        // Built after the chores are set on the same Player objects.
        val sections = Sections.buildPlayerSections(event)
        when {
            sections.isNotEmpty() -> {
                when {
                    // isTrue treats null registrationParameters or a null hideAttendance as false,
                    // so the list is shown with attendeesHidden set to false.
                    event.registrationParameters?.hideAttendance.isTrue() -> {
                        when {
                            event.canSeeAttendance -> {
                                // attendeesHidden is true before the event and false once it is
                                // past; for example, a viewer allowed to see hidden attendance
                                // before the event gets the list marked as hidden.
                                state.value = State.PlayerList(event.canInvite(), !event.isPast(), sections)
                            }
                            else -> {
                                val waitingListPosition = event.waitingListPosition
                                // A viewer who cannot see attendance gets a timer placeholder
                                // showing their waiting-list position when they have one,
                                // otherwise a lock placeholder; both turn off inviting and show
                                // the know-more button.
                                if (waitingListPosition != null) {
                                    state.value =
                                        State.EmptyMode(
                                            iconRes = R.drawable.ic_timer,
                                            title = getString(R.string.player_waiting_list_position, waitingListPosition),
                                            subtitle = getString(R.string.player_waiting_list_and_attendance),
                                            canInvite = false,
                                            hasExtraAttendeesHiddenLabel = true,
                                            hasKnowMoreButton = true
                                        )
                                } else {
                                    state.value =
                                        State.EmptyMode(
                                            iconRes = R.drawable.ic_lock,
                                            title = getString(R.string.attendance_hidden_title),
                                            subtitle = getString(R.string.attendance_hidden_subtitle),
                                            canInvite = false,
                                            hasExtraAttendeesHiddenLabel = false,
                                            hasKnowMoreButton = true
                                        )
                                }
                            }
                        }
                    }
                    else -> state.value = State.PlayerList(event.canInvite(), false, sections)
                }
            }
            // Reached only when there are no sections and the viewer may invite.
            event.canInvite() -> {
                // This gendered text goes into the subtitle; the placeholder's title is always the
                // invite title.
                val title = getString(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.event_empty_attendees_female_title else R.string.event_empty_attendees_title)
                state.value =
                        State.EmptyMode(
                            iconRes = R.drawable.empty_mode_players_invitation,
                            title = getString(R.string.event_empty_attendees_invite_title),
                            subtitle = when {
                                // When a registration opening time exists, the subtitle has three
                                // lines: the formatted opening time, the generic subtitle, then
                                // the gendered text; otherwise it is the gendered text alone.
                                event.registrationOpenAt.isNotNull() -> "${getString(R.string.event_empty_attendees_before_registration_open, LocaleUtils.formatDateTime(event.registrationOpenAt))}\n${getString(R.string.event_empty_attendees_subtitle)}\n$title"
                                else -> title
                            },
                            canInvite = true,
                            hasExtraAttendeesHiddenLabel = false,
                            hasKnowMoreButton = false
                        )
            }
            else -> {
                // Fallback for a viewer with no sections who cannot invite.
                state.value =
                    State.EmptyMode(
                        iconRes = R.drawable.empty_mode_players,
                        title = getString(R.string.event_empty_attendees_title_for_player),
                        subtitle = getString(R.string.attendance_wait_for_other_players_subtitle),
                        canInvite = false,
                        hasExtraAttendeesHiddenLabel = false,
                        hasKnowMoreButton = false
                    )
            }
        }
    }

    fun isEventPast(): Boolean {
        // A null current event counts as not past.
        return eventRepository.currentEvent.value?.isPast().isTrue()
    }

    /**
     * Does nothing when fragmentManager is null; otherwise pairs the chore with the player's
     * profile for the edit dialog.
     */
    fun showChoreEdition(player: Player, chore: Chore, fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            val choreContainer = ChoreContainer(chore, player.profile)
            EditAssignedChoreDialog().apply {
                this.choreContainer = choreContainer
                show(fragmentManager, EditAssignedChoreDialog::class.java.simpleName)
            }
        }

    }

    fun showPlayerPresence(player: Player, fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            // For past events the presence dialog opens only if the player can update presence;
            // for other events the attendance dialog opens only if they can update attendance; a
            // null dialog means nothing is shown.
            val dialog: BottomSheetDialogFragment? = when {
                isEventPast() -> if (player.canUpdatePresence()) PlayerPresenceDialog().apply { this.player = player } else null
                else -> if (player.canUpdateAttendance()) PlayerAttendanceDialog().apply { this.player = player} else null
            }
            // Both dialog kinds share this fragment tag.
            dialog?.show(fragmentManager, "AttendanceDialog")
        }
    }

    fun showPlayerProfile(profileId: Int) {
        // Only navigates; no state in this view model changes.
        NavigationManager.startPlayerDetails(profileId, true)
    }
}
