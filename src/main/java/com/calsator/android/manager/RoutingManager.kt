/*
 * Turns notification data into in-app navigation. A server notification type string, or a push
 * type string, maps to a Redirection. getIntentsList turns each Redirection into a list of
 * activity intents plus a home tab. Notification URLs whose host is "teams" are parsed into a
 * Config of numeric ids. handleAction either switches team and rebuilds the task from
 * HomeActivity, or starts the intents over the current stack and then broadcasts the tab choice
 * after a delay; handlePushNotification always rebuilds the task.
 */
package com.calsator.android.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.TaskStackBuilder
import com.calsator.android.R
import com.calsator.android.broadcast.HomeNavigationBroadcast
import com.calsator.android.data.ws.model.NotificationObject
import com.calsator.android.event.EventActivity
import com.calsator.android.event.EventManager
import com.calsator.android.forum.thread.ThreadActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.utils.isNull

@Suppress("KotlinConstantConditions")
object RoutingManager {

    // Routes
    private const val KEY_EVENT = "events"
    private const val KEY_THREAD = "threads"
    private const val KEY_PROFILE = "profiles"
    private const val KEY_TEAM = "teams"
    private const val KEY_DEAL = "deals"
    private const val KEY_CHALLENGE = "challenges"

    /**
     * Values that getType produces from server notification type strings. UNKNOWN covers any
     * unmatched string and, like most values, leads to EVENT_SHEET_INFO.
     */
    enum class Type {
        CHORE_ASSIGNMENT,
        CHORE_UNASSIGNMENT,
        COMPOSITION,
        MAX_SELECTED_REACH,
        LIMIT_MODE_WITHDRAWAL_COACH,
        NO_LIMIT_MODE_WITHDRAWAL_COACH,
        EVENT_POSTPONED,
        EVENT_CANCELED,
        GROUP_LIMIT,
        GROUP_NO_LIMIT,
        GROUP_NO,
        GROUP_NOT_SELECTED,
        GROUP_UNKNOWN,
        GROUP_WAITING_LIST,
        SUBSTITUTION_AFTER_WITHDRAWAL,
        RATING_COACH,
        RATING_PLAYER_NOTIFICATION,
        REGISTRATION_REQUEST,
        REGISTRATION_REQUEST_REMINDER,
        EVENT_COMMENT_DELAYED_EMAIL,
        UNKNOWN
    }

    /**
     * Navigation targets that getIntentsList expands into intents. HOME yields no intents, only
     * the agenda tab.
     */
    enum class Redirection {
        EVENT_SHEET_INFO,
        EVENT_SHEET_PLAYERS,
        EVENT_SHEET_STATS,
        EVENT_SHEET_LINEUP,
        THREAD,
        EVENT_THREAD,
        HOME
    }

    /**
     * Tab selected on HomeActivity, either as a menu item id extra or through a
     * HomeNavigationBroadcast request.
     */
    enum class HomeTab {
        AGENDA,
        INBOX,
        TEAM,
        PROFILE
    }

    /**
     * Values that getPushNotificationType produces from push type strings. TYPE_DEFAULT covers
     * unmatched strings. TYPE_DEFAULT and TYPE_CHALLENGE_END both fall to Redirection.HOME.
     */
    public enum class PushNotificationType {
        TYPE_DEFAULT,
        TYPE_EVENT_RSVP,
        TYPE_EVENT_MESSAGE,
        TYPE_GENERIC_MESSAGE,
        TYPE_READ_ONLY_MESSAGE,
        TYPE_EVENT_LINEUP,
        TYPE_CHALLENGE_END
    }

    // data class to store the pieces of information needed to define where navigate in the app
    data class Config(
        val teamId: Int?,
        val eventId: Int?,
        val threadId: Int?,
        val profileId: Int?,
        val childId: Int?,
        val dealId: Int?,
        val challengeId: Int?
    )



    /**
     * Returns null when the host is not "teams" or the first path segment is not all digits.
     */
    fun getTeamIdFromUrl(url: String): Int? {
        val config = getConfigFromUrl(url)
        return config.teamId
    }

    private fun getConfigFromUrl(url: String, childId: Int? = null): Config {
        val uri = Uri.parse(url)

        var teamId: Int? = null
        var eventId: Int? = null
        var threadId: Int? = null
        var profileId: Int? = null
        var dealId: Int? = null
        var challengeId: Int? = null

        // Any other host leaves every id null, which makes handleRedirection return without
        // navigating.
        if (uri.host == KEY_TEAM) {

            uri.pathSegments.let { pathSegments ->
                if (pathSegments.isNotEmpty()) {
                    val tId = pathSegments.first()
                    // A digit string too large for Int makes toInt throw NumberFormatException.
                    if (TextUtils.isDigitsOnly(tId)) {
                        teamId = tId.toInt()
                    }
                }

                // indexOf takes the first "events" segment. A trailing "events" with nothing after
                // it leaves eventId null.
                if (pathSegments.contains(KEY_EVENT)) {
                    val index = pathSegments.indexOf(KEY_EVENT)
                    if (pathSegments.size > index + 1) {
                        val eId = pathSegments[index + 1]
                        if (TextUtils.isDigitsOnly(eId)) {
                            eventId = eId.toInt()
                        }
                    }
                }

                // The same lookup is repeated for threads, profiles, deals and challenges. Each
                // key is checked on its own, so one URL can fill several ids.
                if (pathSegments.contains(KEY_THREAD)) {
                    val index = pathSegments.indexOf(KEY_THREAD)
                    if (pathSegments.size > index + 1) {
                        val tId = pathSegments[index + 1]
                        if (TextUtils.isDigitsOnly(tId)) {
                            threadId = tId.toInt()
                        }
                    }
                }

                if (pathSegments.contains(KEY_PROFILE)) {
                    val index = pathSegments.indexOf(KEY_PROFILE)
                    if (pathSegments.size > index + 1) {
                        val pId = pathSegments[index + 1]
                        if (TextUtils.isDigitsOnly(pId)) {
                            profileId = pId.toInt()
                        }
                    }
                }

                if (pathSegments.contains(KEY_DEAL)) {
                    val index = pathSegments.indexOf(KEY_DEAL)
                    if (pathSegments.size > index + 1) {
                        val dId = pathSegments[index + 1]
                        if (TextUtils.isDigitsOnly(dId)) {
                            dealId = dId.toInt()
                        }
                    }
                }

                if (pathSegments.contains(KEY_CHALLENGE)) {
                    val index = pathSegments.indexOf(KEY_CHALLENGE)
                    if (pathSegments.size > index + 1) {
                        val cId = pathSegments[index + 1]
                        if (TextUtils.isDigitsOnly(cId)) {
                            challengeId = cId.toInt()
                        }
                    }
                }
            }
        }

        return Config(teamId, eventId, threadId, profileId, childId, dealId, challengeId)
    }

    /**
     * Matches exact, case-sensitive strings.
     */
    private fun getType(type: String): Type {
        return when (type) {
            "event_composition_notification" -> Type.COMPOSITION
            "event_max_selected_reached" -> Type.MAX_SELECTED_REACH
            "event_profile_group_not_selected" -> Type.GROUP_NOT_SELECTED
            "event_no_limit_mode_withdrawal_coach" -> Type.NO_LIMIT_MODE_WITHDRAWAL_COACH
            "event_substitution_after_withdrawal" -> Type.SUBSTITUTION_AFTER_WITHDRAWAL
            "event_cancelled_notification" -> Type.EVENT_CANCELED
            "event_postponed" -> Type.EVENT_POSTPONED
            "event_profile_group_no_limit_yes" -> Type.GROUP_NO_LIMIT
            "event_profile_group_no" -> Type.GROUP_NO
            "event_profile_group_unknown" -> Type.GROUP_UNKNOWN
            "event_limit_mode_withdrawal_coach" -> Type.LIMIT_MODE_WITHDRAWAL_COACH
            "event_profile_group_limit_yes" -> Type.GROUP_LIMIT
            "event_chore_assignment_message" -> Type.CHORE_ASSIGNMENT
            "event_chore_unassignment_message" -> Type.CHORE_UNASSIGNMENT
            "event_profile_group_waiting_list" -> Type.GROUP_WAITING_LIST
            "event_rating_coach_notification" -> Type.RATING_COACH
            "event_rating_player_notification" -> Type.RATING_PLAYER_NOTIFICATION
            "event_registration_request" -> Type.REGISTRATION_REQUEST
            "event_registration_request_reminder" -> Type.REGISTRATION_REQUEST_REMINDER
            "forum_event_thread_instruction_comment_delayed_email_notification" -> Type.EVENT_COMMENT_DELAYED_EMAIL
            else -> Type.UNKNOWN
        }
    }

    private fun getPushNotificationType(type: String) = when (type) {
        "type_event_rsvp" -> PushNotificationType.TYPE_EVENT_RSVP
        "type_event_message" -> PushNotificationType.TYPE_EVENT_MESSAGE
        "type_generic_message" -> PushNotificationType.TYPE_GENERIC_MESSAGE
        "type_readonly_message" -> PushNotificationType.TYPE_READ_ONLY_MESSAGE
        "type_event_lineup" -> PushNotificationType.TYPE_EVENT_LINEUP
        "type_challenge_end" -> PushNotificationType.TYPE_CHALLENGE_END
        else -> PushNotificationType.TYPE_DEFAULT
    }

    /**
     * TYPE_GENERIC_MESSAGE and TYPE_READ_ONLY_MESSAGE share the thread screen. TYPE_DEFAULT and
     * TYPE_CHALLENGE_END fall through to HOME.
     */
    private fun getRedirection(pushNotificationType: PushNotificationType): Redirection {
        return when (pushNotificationType) {
            PushNotificationType.TYPE_EVENT_RSVP -> Redirection.EVENT_SHEET_INFO
            PushNotificationType.TYPE_EVENT_MESSAGE -> Redirection.EVENT_THREAD
            PushNotificationType.TYPE_GENERIC_MESSAGE, PushNotificationType.TYPE_READ_ONLY_MESSAGE -> Redirection.THREAD
            PushNotificationType.TYPE_EVENT_LINEUP -> Redirection.EVENT_SHEET_LINEUP
            else -> Redirection.HOME
        }
    }

    /**
     * Never returns HOME or a thread target. For example, GROUP_NO and UNKNOWN both reach
     * EVENT_SHEET_INFO through else.
     */
    private fun getRedirection(type: Type): Redirection {
        return when (type) {
            Type.COMPOSITION -> Redirection.EVENT_SHEET_LINEUP
            Type.MAX_SELECTED_REACH,
            Type.LIMIT_MODE_WITHDRAWAL_COACH,
            Type.NO_LIMIT_MODE_WITHDRAWAL_COACH,
            Type.GROUP_WAITING_LIST -> Redirection.EVENT_SHEET_PLAYERS
            Type.RATING_COACH -> Redirection.EVENT_SHEET_STATS
            else -> Redirection.EVENT_SHEET_INFO
        }
    }

    // activities to stack on top of the home screen, and the home tab to select
    private fun getIntentsList(redirection: Redirection, context: Context): Pair<List<Intent>, HomeTab> {
        // Each call builds fresh intents. They carry only the "event_tab" extra and no ids.
        // handleRedirection stores the event id in EventManager.eventId before these intents
        // start.
        return when (redirection) {
            Redirection.EVENT_SHEET_PLAYERS -> {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("event_tab", "event_tab_players")
                Pair(listOf(intent), HomeTab.AGENDA)
            }
            Redirection.EVENT_SHEET_INFO -> {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("event_tab", "event_tab_info")
                Pair(listOf(intent), HomeTab.AGENDA)
            }
            Redirection.EVENT_SHEET_STATS -> {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("event_tab", "event_tab_stats")
                Pair(listOf(intent), HomeTab.AGENDA)
            }
            Redirection.EVENT_SHEET_LINEUP -> {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("event_tab", "event_tab_lineup")
                Pair(listOf(intent), HomeTab.AGENDA)
            }
            Redirection.THREAD -> Pair(listOf(Intent(context, ThreadActivity::class.java)), HomeTab.INBOX)
            // in this case the 'back' button in the thread view is supposed to navigate to the event sheet
            Redirection.EVENT_THREAD -> {
                // The event intent comes first, so ThreadActivity ends up on top with
                // EventActivity beneath it.
                val eventActivityIntent = Intent(context, EventActivity::class.java).putExtra("event_tab", "event_tab_info")
                val threadActivityIntent = Intent(context, ThreadActivity::class.java)
                Pair(listOf(eventActivityIntent, threadActivityIntent), HomeTab.AGENDA)
            }
            // Only reachable from push notifications, because getRedirection(Type) never returns
            // HOME.
            Redirection.HOME -> Pair(emptyList(), HomeTab.AGENDA)
        }
    }

    // redirections defined for push notifications
    fun handlePushNotification(context: Context, type: String, challengeId: Int? = null) {
        val pushNotificationType = getPushNotificationType(type)
        val (intentsList, selectedTab) = getIntentsList(getRedirection(pushNotificationType), context)
        // AGENDA and any other tab map to mi_agenda.
        var selectedMenuId = when (selectedTab) {
            HomeTab.INBOX -> R.id.mi_inbox
            HomeTab.TEAM -> R.id.mi_team
            HomeTab.PROFILE -> R.id.mi_profile
            else -> R.id.mi_agenda
        }
        // A challenge end overrides the agenda tab chosen by its HOME redirection and opens the
        // profile tab instead.
        if (pushNotificationType == PushNotificationType.TYPE_CHALLENGE_END) {
            selectedMenuId = R.id.mi_profile
        }

        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("selected_item", selectedMenuId)
        }

        // challengeId is added only for this type and may be null.
        if (pushNotificationType == PushNotificationType.TYPE_CHALLENGE_END) {
            intent.putExtra("challenge_id", challengeId)
        }

        // HomeActivity sits at the bottom and each listed intent is stacked above it in order.
        // Back navigation therefore walks down through them to home.
        TaskStackBuilder.create(context)
            .apply {
                addNextIntent(intent)
                intentsList.forEach {
                    addNextIntent(it)
                }
            }.startActivities()
    }

    /**
     * Navigates to the screen matching the notification's url and type.
     ** @param context is needed to specify which context the Activity should start from
     */
    fun handleAction(context: Context, notification: NotificationObject) {
        // The notification's childId rides along in the Config so that handleRedirection can
        // compare it with the impersonated profile.
        val config = getConfigFromUrl(notification.url, notification.childId)
        handleRedirection(context, getRedirection(getType(notification.type)), config)
    }

    private fun handleRedirection(
        context: Context,
        redirection: Redirection,
        config: Config
    ) {
        // Without a team id there is nothing to route to, so no activity starts.
        if (isNull(config.teamId))
            return
        // A config without an event id leaves the previous EventManager.eventId in place.
        config.eventId?.let { eventId ->
            EventManager.eventId = eventId
        }
        // A null childId counts as 0. Example: teamId 12 while the current team is 12, childId
        // null and impersonatedId 0 takes the same-team branch. A different team or child takes
        // the changing branch.
        if (config.teamId != UserDataManager.currentTeamId
            || (config.childId ?: 0) != UserDataManager.impersonatedId) {
            handleChangingTeamRedirection(context, config, redirection)
        } else {
            handleSameTeamRedirection(context, redirection)
        }
    }

    private fun handleChangingTeamRedirection(context: Context, config: Config, redirection: Redirection) {
        // teamId is non-null here because handleRedirection returned early otherwise.
        UserDataManager.tryToChangeTeamIfNeeded(config.teamId!!, config.childId ?: 0)
        val (intentsList, selectedTab) = getIntentsList(redirection, context)
        // This uses the same tab-to-menu-item mapping as handlePushNotification.
        val selectedMenuId = when (selectedTab) {
            HomeTab.INBOX -> R.id.mi_inbox
            HomeTab.TEAM -> R.id.mi_team
            HomeTab.PROFILE -> R.id.mi_profile
            else -> R.id.mi_agenda
        }
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("selected_item", selectedMenuId)
        }

        // The task is rebuilt with HomeActivity at the bottom, so the home screen reopens on the
        // chosen menu item with the target screens stacked over it.
        TaskStackBuilder.create(context)
            .apply {
                addNextIntent(intent)
                for (i in intentsList) {
                    addNextIntent(i)
                }
            }.startActivities()
    }

    /**
     * Starts the intents on top of the existing stack without launching HomeActivity. The tab is
     * then chosen through a broadcast instead of an intent extra.
     */
    private fun handleSameTeamRedirection(context: Context, redirection: Redirection) {
        val (intentsList, selectedTab) = getIntentsList(redirection, context)
        context.startActivities(intentsList.toTypedArray())
        // select the home tab a second after the activities are started
        Handler(Looper.getMainLooper()).postDelayed({
            // The when covers every HomeTab, so each tab sends its own broadcast request.
            when (selectedTab) {
                HomeTab.AGENDA  -> HomeNavigationBroadcast.requestShowAgenda(context)
                HomeTab.INBOX   -> HomeNavigationBroadcast.requestShowInbox(context)
                HomeTab.TEAM    -> HomeNavigationBroadcast.requestShowTeam(context)
                HomeTab.PROFILE -> HomeNavigationBroadcast.requestShowProfile(context)
            }
        }, 1000)
    }
}
