/*
 * Tracks coach onboarding progress in shared preferences, with flags keyed per team and member
 * profile. Team creation switches on both the activation flow and the tutorials. Fetched events
 * and profiles mark the event and member steps done. The should/did pairs decide whether each
 * story or tutorial still appears, then record that it did. Queries that read UserDataManager.team
 * return false when no team is loaded, and writes that rely on that team are skipped then.
 */
package com.calsator.ui.features.activation.coach

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.calsator.R
import com.calsator.data.local.db.DatabaseManager
import com.calsator.data.remote.dtos.responses.EventsResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Team
import com.calsator.ui.core.extensions.screens.color
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.PrefUtils
import com.calsator.ui.core.utils.setBackgroundColor
import com.calsator.ui.core.utils.setTextColorRes
import kotlinx.coroutines.runBlocking

object CoachActivationManager {

    private const val ACTIVATION_KEY = "coach_activation_key"
    private const val EVENTS_KEY = "coach_activation_events_key"
    private const val MEMBERS_KEY = "coach_activation_members_key"
    private const val TUTORIAL_KEY = "coach_activation_tutorial_key"
    private const val TUTORIAL_CLOSE_CONFIRMATION_KEY = "tutorial_close_confirmation_key"
    private const val STORY_CREATE_EVENT_KEY = "story_create_event_key"
    private const val STORY_INVITE_MEMBERS_KEY = "story_invite_members_key"
    private const val TUTORIAL_AGENDA_CLOSE_KEY = "tutorial_agenda_close_key"
    private const val TUTORIAL_INBOX_CLOSE_KEY = "tutorial_inbox_close_key"
    private const val TUTORIAL_NOTIFICATIONS_CLOSE_KEY = "tutorial_notifications_close_key"
    private const val TUTORIAL_TEAM_HOME_CLOSE_KEY = "tutorial_team_home_close_key"

    private var applicationContext: Context? = null

    /**
     * Scopes each flag to one team and one member, so team 42 with profile 7 gives the suffix
     * _42_7. A team with no me falls back to profile 0, so such calls share the _0 flags for that
     * team.
     */
    private fun buildKey(baseKey: String, team: Team): String = "${baseKey}_${team.id}_${team.me?.profileId ?: 0}"

    fun init(context: Context) {
        applicationContext = context
    }

    /**
     * Uses the passed team rather than UserDataManager.team, so it works before the new team is
     * current. Later lookups find these flags only if that team has the same id and profile.
     */
    fun didCreateTeam(team: Team) {
        PrefUtils.edit()
            .putBoolean(buildKey(ACTIVATION_KEY, team), true)
            .putBoolean(buildKey(TUTORIAL_KEY, team), true)
            .apply()
    }

    fun didFetchEvents(response: EventsResponse) {
        // An empty fetch leaves the event step incomplete. One non-empty response is enough to
        // mark it done, and nothing here clears it afterwards.
        if (response.items.isEmpty()) {
            return
        }
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(EVENTS_KEY, team), true).apply()
        }
    }

    fun didFetchProfiles(profilesCount: Int) = UserDataManager.team?.let { team ->
        val numberOfPlayers = team.format?.nbPlayers ?: 5
        if (profilesCount >= numberOfPlayers) {
            PrefUtils.edit().putBoolean(buildKey(MEMBERS_KEY, team), true).apply()
        }
    }

    fun isEventStepCompleted(): Boolean {
        return UserDataManager.team?.let { team ->
            PrefUtils.getSafeBoolean(buildKey(EVENTS_KEY, team), false).isTrue()
        } ?: false
    }

    fun isMemberStepCompleted(): Boolean {
        return UserDataManager.team?.let { team ->
            PrefUtils.getSafeBoolean(buildKey(MEMBERS_KEY, team), false).isTrue()
        } ?: false
    }

    fun shouldDisplayActivation(): Boolean {
        return UserDataManager.team?.let { team ->
            PrefUtils.getSafeBoolean(buildKey(ACTIVATION_KEY, team), false).isTrue()
        } ?: false
    }

    /**
     * Removing the key makes shouldDisplayActivation fall back to false. This also hides both
     * stories and the event snackbar, but the tutorials use a separate flag and keep showing.
     */
    fun didCloseActivation() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().remove(buildKey(ACTIVATION_KEY, team)).apply()
        }
    }

    fun displayEventSnackBarIfNeeded(view: View, onClickListener: View.OnClickListener) {
        if (shouldDisplayActivation() && !isEventStepCompleted()) {
            // runBlocking holds the calling thread until getAgendaSync returns, so the snackbar is
            // decided and shown synchronously.
            runBlocking {
                val eventsResponse = DatabaseManager.getAgendaSync()
                // Shows the reminder when no agenda is stored or it holds at most one event: zero
                // or one item shows it, two items do not.
                if (eventsResponse == null || eventsResponse.items.isEmpty() || eventsResponse.items.size == 1) {
                    showStepSnackBar(view, onClickListener)
                }
            }
        }
    }

    private fun showStepSnackBar(parentView: View, onClickListener: View.OnClickListener?) {
        val snackBar = Snackbar.make(parentView, R.string.coach_activation_resume, Snackbar.LENGTH_LONG)
        snackBar.setBackgroundColor(R.color.se_orange)
        snackBar.setTextColorRes(android.R.color.white)
        // The 10000 ms duration replaces the LENGTH_LONG passed to make, so the snackbar stays for
        // ten seconds.
        snackBar.duration = 10000
        snackBar.setActionTextColor(snackBar.view.context.color(R.color.se_white))
        // The action first runs the caller's listener with the snackbar view, then broadcasts the
        // request that opens the coach activation view.
        snackBar.setAction(R.string.coach_activation_open) {
            onClickListener?.onClick(snackBar.view)
            CoachActivationBroadcast.requestLaunchCoachActivation(parentView.context)
        }
        snackBar.show()
    }

    /**
     * The default of true means the story shows until didShowInviteMembersStory writes false. It
     * also stays hidden whenever activation is off.
     */
    fun shouldShowInviteMembersStory(): Boolean {
        if (shouldDisplayActivation()) {
            return UserDataManager.team?.let { team ->
                PrefUtils.getSafeBoolean(buildKey(STORY_INVITE_MEMBERS_KEY, team), true).isTrue()
            } ?: false
        }
        return false
    }

    fun didShowInviteMembersStory() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(STORY_INVITE_MEMBERS_KEY, team), false).apply()
        }
    }

    /**
     * Same pattern as the invite story but with its own flag, so each story shows once per team
     * and profile.
     */
    fun shouldShowCreateEventStory(): Boolean {
        if (shouldDisplayActivation()) {
            return UserDataManager.team?.let { team ->
                PrefUtils.getSafeBoolean(buildKey(STORY_CREATE_EVENT_KEY, team), true).isTrue()
            } ?: false
        }
        return false
    }

    fun didShowCreateEventStory() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(STORY_CREATE_EVENT_KEY, team), false).apply()
        }
    }

    /**
     * A tutorial shows only while the tutorial flag set in didCreateTeam is on and its own close
     * flag is still false.
     */
    fun shouldShowAgendaTutorial(): Boolean {
        if (shouldDisplayTutorial()) {
            return UserDataManager.team?.let { team ->
                !PrefUtils.getSafeBoolean(buildKey(TUTORIAL_AGENDA_CLOSE_KEY, team), false)
            } ?: false
        }
        return false
    }

    /**
     * Marks this tutorial closed and records that some tutorial was closed, which stops the close
     * confirmation from showing.
     */
    fun didCloseAgendaTutorial() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(TUTORIAL_AGENDA_CLOSE_KEY, team), true).apply()
            didCloseATutorial()
        }
    }

    fun shouldShowTeamHomeTutorial(): Boolean {
        if (shouldDisplayTutorial()) {
            return UserDataManager.team?.let { team ->
                !PrefUtils.getSafeBoolean(buildKey(TUTORIAL_TEAM_HOME_CLOSE_KEY, team), false)
            } ?: false
        }
        return false
    }

    /**
     * Like the agenda close, it also sets the shared close-confirmation flag.
     */
    fun didCloseTeamHomeTutorial() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(TUTORIAL_TEAM_HOME_CLOSE_KEY, team), true).apply()
            didCloseATutorial()
        }
    }

    fun shouldShowNotificationsTutorial(): Boolean {
        if (shouldDisplayTutorial()) {
            return UserDataManager.team?.let { team ->
                !PrefUtils.getSafeBoolean(buildKey(TUTORIAL_NOTIFICATIONS_CLOSE_KEY, team), false)
            } ?: false
        }
        return false
    }

    fun didCloseNotificationsTutorial() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(TUTORIAL_NOTIFICATIONS_CLOSE_KEY, team), true).apply()
            didCloseATutorial()
        }
    }

    fun shouldShowInboxTutorial(): Boolean {
        if (shouldDisplayTutorial()) {
            return UserDataManager.team?.let { team ->
                !PrefUtils.getSafeBoolean(buildKey(TUTORIAL_INBOX_CLOSE_KEY, team), false)
            } ?: false
        }
        return false
    }

    fun didCloseInboxTutorial() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(TUTORIAL_INBOX_CLOSE_KEY, team), true).apply()
            didCloseATutorial()
        }
    }

    /**
     * Nothing in this object clears this flag, so after didCreateTeam only the per-screen close
     * flags hide the tutorials.
     */
    private fun shouldDisplayTutorial(): Boolean {
        return UserDataManager.team?.let { team ->
            PrefUtils.getSafeBoolean(buildKey(TUTORIAL_KEY, team), false).isTrue()
        } ?: false
    }

    /**
     * Returns true until any tutorial is closed for this team and profile. Unlike the tutorial
     * checks, it does not depend on the tutorial flag.
     */
    fun shouldShowTutorialCloseConfirmation(): Boolean {
        return UserDataManager.team?.let { team ->
            !PrefUtils.getSafeBoolean(buildKey(TUTORIAL_CLOSE_CONFIRMATION_KEY, team), false)
        } ?: false
    }

    /**
     * Called only from the four tutorial close methods, after each has written its own flag.
     */
    private fun didCloseATutorial() {
        UserDataManager.team?.let { team ->
            PrefUtils.edit().putBoolean(buildKey(TUTORIAL_CLOSE_CONFIRMATION_KEY, team), true).apply()
        }
    }

}
