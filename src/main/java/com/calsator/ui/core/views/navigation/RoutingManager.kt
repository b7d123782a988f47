/*
 * Turns in-app notification objects and push notification containers into Android navigation. Each
 * entry point maps its type string or enum to a Redirection and parses an optional deep-link URL
 * into a Config with getConfigFromUrl. It then asks getActionContainer for the activity intents,
 * home tab and extra actions of that redirection. Push notifications rebuild a task stack with
 * HomeActivity at its root. In-app notifications launch their screens on top of the current task
 * and broadcast the tab change, or, when the target team differs, switch team and rebuild the
 * stack like a push. Selected event and thread ids are stored in EventRepository and
 * ThreadContainer before the activities are launched.
 */
package com.calsator.ui.core.views.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.TaskStackBuilder
import androidx.core.text.isDigitsOnly
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.NotificationObject
import com.calsator.domain.repositories.event.EventRepository
import com.calsator.ui.core.ads.AdManager
import com.calsator.ui.core.ads.challenge.SOChallengeActivity
import com.calsator.ui.core.broadcasts.HomeNavigationBroadcast
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.activation.coach.CoachActivationBroadcast
import com.calsator.ui.features.event.EventActivity
import com.calsator.ui.features.event.creation.CreateEventActivity
import com.calsator.ui.features.forum.thread.ThreadActivity
import com.calsator.ui.features.forum.thread.ThreadContainer
import com.calsator.ui.features.home.HomeActivity
import com.calsator.ui.features.notification.push.PushNotificationContainer
import com.calsator.ui.features.notification.push.PushNotificationContainer.PushNotificationType
import com.calsator.ui.features.payment.PremiumPaymentActivity
import com.calsator.ui.features.player.profile.deals.list.DealsListActivity
import com.calsator.ui.features.player.profile.referral.ReferralActivity
import com.calsator.ui.features.settings.SettingsActivity
import com.calsator.ui.features.stories.StoriesActivity
import com.calsator.ui.features.stories.StoriesViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no state of its own beyond the lazily injected repository; every entry point rebuilds its
 * Config from the URL it is given, so calls do not depend on each other.
 */
object RoutingManager : KoinComponent {

    /**
     * Resolved lazily by Koin on first use; it receives the event id parsed from a notification
     * before any event screen is launched.
     */
    private val eventRepository: EventRepository by inject()

    /**
     * Names used by the se deep-link scheme. KEY_TEAM, KEY_ZENDESK, KEY_DEAL and KEY_STORY are
     * matched as the URI host. KEY_ARTICLE and KEY_SECTION are the first segment under the zendesk
     * host, and KEY_RECIPIENT is a query parameter name. The rest are keywords searched for in a
     * team path.
     */
    private const val KEY_ARTICLE = "articles"
    private const val KEY_CHALLENGE = "challenges"
    private const val KEY_DEAL = "deals"
    private const val KEY_STORY = "stories"
    private const val KEY_EVENT = "events"
    private const val KEY_PROFILE = "profiles"
    private const val KEY_RECIPIENT = "recipient"
    private const val KEY_SECTION = "sections"
    private const val KEY_TEAM = "teams"
    private const val KEY_THREAD = "threads"
    private const val KEY_ZENDESK = "zendesk"

    fun getTeamIdFromUrl(url: String) = getConfigFromUrl(url).teamId

    /**
     * Returns false only for an unrecognised type string; any known type returns true, even when
     * the notification has no URL and nothing is opened.
     */
    fun handleAction(
        context: Context,
        notification: NotificationObject,
    ): Boolean {
        val type = notification.type.getType()
        if (type == Type.UNKNOWN) return false

        // A URL with a non-se scheme yields a Config holding only webUrl, so it opens in the web
        // view whatever the notification type.
        notification.url?.let { url ->
            val config = getConfigFromUrl(url, notification.childId)
            if (config.webUrl != null) {
                NavigationManager.startWebViewActivity(config.webUrl)
            } else {
                // Zendesk notifications bypass redirection and open the help centre directly; the
                // parser sets at most one of the two ids, because it reads either an articles or a
                // sections first segment.
                if (type == Type.ZENDESK) {
                    config.zendeskArticleId?.let {
                        ZendeskManager.showArticle(context, it)
                    }
                    config.zendeskSectionId?.let {
                        ZendeskManager.launchHelpCenter(context, it)
                    }
                } else {
                    // PRODUCT_ANNOUNCEMENT maps to NONE, which handleRedirection ignores, so such
                    // a notification only does something when it carries a non-se URL.
                    handleRedirection(
                        context = context,
                        redirection = type.getRedirection(),
                        config = config,
                    )
                }
            }
        }

        return true
    }

    /**
     * Unlike handleAction, this does not compare the target team with the current one; it always
     * starts a fresh task stack rooted at HomeActivity.
     */
    fun handlePushNotification(
        context: Context,
        container: PushNotificationContainer,
    ) {
        // Without a URL an empty Config is used, so every id below comes from the container; with
        // one, ids parsed from the URL win over the container's fields, and the team id picked
        // that way is handed to tryToChangeTeamIfNeeded.
        val config = container.url?.let { getConfigFromUrl(it) } ?: Config()

        (config.teamId ?: container.teamId)?.let { teamId ->
            UserDataManager.tryToChangeTeamIfNeeded(
                teamId = teamId,
                impersonateId = container.impersonatedId ?: 0,
            )
        }

        // The team change, the ad reset and the stored event and thread ids all run before the
        // stack is built below. A profileId on the container then replaces any profile parsed from
        // the URL; Config.profileId is a var for this step, and THREAD_CREATION reads it when no
        // recipient list was parsed.
        AdManager.resetInterstitialAd()
        (config.eventId ?: container.eventId)?.let { eventRepository.setCurrentEventById(it) }
        (config.threadId ?: container.threadId)?.let { ThreadContainer.setThreadId(it) }
        (container.profileId)?.let { config.profileId = it }

        // Example: a container of type CHALLENGE_END has no entry in the push redirection map, so
        // it gets NONE, meaning no extra intents and the AGENDA tab, which the check below then
        // overrides to the profile tab.
        val (intents, homeTab, extraActions) = getActionContainer(
            redirection = container.type.getRedirection(),
            context = context,
            config = config,
        )
        val finalHomeTab =
            if (config.homeTab != HomeTab.UNKNOWN) config.homeTab
            else homeTab
        // getActionContainer never returns UNKNOWN, so that branch only keeps the when exhaustive
        // and falls back to the calendar item.
        var bottomBarItem = when (finalHomeTab) {
            HomeTab.AGENDA,
            HomeTab.UNKNOWN,
            -> R.id.bottomBar_item_calendar
            HomeTab.INBOX -> R.id.bottomBar_item_threads
            HomeTab.NOTIFICATIONS -> R.id.bottomBar_item_notifications
            HomeTab.TEAM -> R.id.bottomBar_item_team_home
            HomeTab.PROFILE -> R.id.bottomBar_item_user_profile
        }
        // Challenge end notifications always land on the profile tab
        if (container.type == PushNotificationType.CHALLENGE_END) {
            bottomBarItem = R.id.bottomBar_item_user_profile
        }
        // The bottom bar id and, for challenge-end and Zendesk pushes, their ids travel as extras
        // on the root HomeActivity intent rather than on a separate screen.
        val intent = Intent(context, HomeActivity::class.java).apply {
            putExtra("selected_item", bottomBarItem)
            when (container.type) {
                PushNotificationType.CHALLENGE_END -> {
                    putExtra("challenge_id", container.challengeId)
                }
                PushNotificationType.ZENDESK -> {
                    config.zendeskArticleId?.let {
                        putExtra("zendesk_article_id", it)
                    }
                    config.zendeskSectionId?.let {
                        putExtra("zendesk_section_id", it)
                    }
                }
                else -> Unit
            }
        }

        // HomeActivity is added first so it sits at the bottom of the new task, with the
        // redirection's screens stacked above it in list order; pressing back from them returns to
        // home.
        TaskStackBuilder.create(context)
            .apply {
                addNextIntent(intent)
                intents.forEach { addNextIntent(it) }
            }
            .startActivities()

        // Extra actions are scheduled after the stack has been started; the member invitation, for
        // example, is requested by broadcast rather than by an intent.
        doExtraActions(context, extraActions)
    }

    /**
     * Maps the server's notification type string to Type; any unlisted string gives UNKNOWN, which
     * makes handleAction return false and do nothing.
     */
    private fun String.getType(): Type = when (this) {
        "event_chore_assignment_message" -> Type.CHORE_ASSIGNMENT
        "event_chore_unassignment_message" -> Type.CHORE_UNASSIGNMENT
        "event_composition_notification" -> Type.COMPOSITION
        "event_max_selected_reached" -> Type.MAX_SELECTED_REACH
        "event_limit_mode_withdrawal_coach" -> Type.LIMIT_MODE_WITHDRAWAL_COACH
        "event_no_limit_mode_withdrawal_coach" -> Type.NO_LIMIT_MODE_WITHDRAWAL_COACH
        "event_postponed" -> Type.EVENT_POSTPONED
        "event_cancelled_notification" -> Type.EVENT_CANCELED
        "event_profile_group_limit_yes" -> Type.GROUP_LIMIT
        "event_profile_group_no_limit_yes" -> Type.GROUP_NO_LIMIT
        "event_profile_group_no" -> Type.GROUP_NO
        "event_profile_group_not_selected" -> Type.GROUP_NOT_SELECTED
        "event_profile_group_unknown" -> Type.GROUP_UNKNOWN
        "event_profile_group_waiting_list" -> Type.GROUP_WAITING_LIST
        "event_substitution_after_withdrawal" -> Type.SUBSTITUTION_AFTER_WITHDRAWAL
        "event_rating_coach_notification" -> Type.RATING_COACH
        "event_rating_player_notification" -> Type.RATING_PLAYER_NOTIFICATION
        "event_registration_request" -> Type.REGISTRATION_REQUEST
        "event_registration_request_reminder" -> Type.REGISTRATION_REQUEST_REMINDER
        "forum_event_thread_instruction_comment_delayed_email_notification" -> Type.EVENT_COMMENT_DELAYED_EMAIL
        "premium_subscription" -> Type.PREMIUM_SUBSCRIPTION
        "referral" -> Type.REFERRAL
        "deal_list" -> Type.DEALS_LIST
        "deal_detail" -> Type.DEAL_DETAILS
        "challenge_detail" -> Type.CHALLENGE_DETAILS
        "product_story" -> Type.PRODUCT_STORY
        "calsator_product_announcement" -> Type.PRODUCT_ANNOUNCEMENT
        "zendesk" -> Type.ZENDESK
        "team_home" -> Type.TEAM_HOME
        "team_full_complement_notification" -> Type.TEAM_FULL_COMPLEMENT
        "team_invite_players" -> Type.TEAM_INVITE_PLAYERS
        "team_create_events" -> Type.TEAM_CREATE_EVENTS
        "team_discuss" -> Type.TEAM_DISCUSS
        "team_create_thread" -> Type.CREATE_THREAD
        "forum_event_thread_instruction_comment_notification" -> Type.COACH_MESSAGE
        "type_event" -> Type.EVENT
        "type_event_rsvp" -> Type.EVENT_RSVP
        else -> Type.UNKNOWN
    }

    /**
     * Types not listed, such as the chore, group, postponed, cancelled, registration and
     * COACH_MESSAGE types, fall to EVENT_SHEET_INFO and open the event on its info tab. EVENT and
     * EVENT_RSVP use EVENT_SHEET, whose tab is then taken from the URL.
     */
    private fun Type.getRedirection() = when (this) {
        Type.LIMIT_MODE_WITHDRAWAL_COACH,
        Type.NO_LIMIT_MODE_WITHDRAWAL_COACH,
        Type.MAX_SELECTED_REACH,
        Type.GROUP_WAITING_LIST,
        -> Redirection.EVENT_SHEET_PLAYERS
        Type.RATING_COACH -> Redirection.EVENT_SHEET_STATS
        Type.COMPOSITION -> Redirection.EVENT_SHEET_LINEUP
        Type.PREMIUM_SUBSCRIPTION -> Redirection.PREMIUM_PAYMENT
        Type.REFERRAL -> Redirection.REFERRAL
        Type.DEALS_LIST -> Redirection.DEALS_LIST
        Type.DEAL_DETAILS -> Redirection.DEAL_DETAILS
        Type.CHALLENGE_DETAILS -> Redirection.CHALLENGE_DETAILS
        Type.PRODUCT_ANNOUNCEMENT,
        Type.ZENDESK,
        -> Redirection.NONE
        Type.TEAM_HOME -> Redirection.TEAM_HOME
        Type.TEAM_CREATE_EVENTS,
        Type.TEAM_FULL_COMPLEMENT,
        -> Redirection.EVENT_CREATION
        Type.TEAM_INVITE_PLAYERS -> Redirection.MEMBER_INVITATION
        Type.TEAM_DISCUSS -> Redirection.THREAD
        Type.CREATE_THREAD -> Redirection.THREAD_CREATION
        Type.PRODUCT_STORY -> Redirection.PRODUCT_STORY
        Type.EVENT,
        Type.EVENT_RSVP,
        -> Redirection.EVENT_SHEET
        else -> Redirection.EVENT_SHEET_INFO
    }

    /**
     * Push types without an entry, CHALLENGE_END and ZENDESK among them, map to NONE and only open
     * HomeActivity.
     */
    private fun PushNotificationType.getRedirection() = when (this) {
        PushNotificationType.EVENT -> Redirection.EVENT_SHEET
        PushNotificationType.EVENT_RSVP -> Redirection.EVENT_SHEET
        PushNotificationType.EVENT_LINEUP -> Redirection.EVENT_SHEET_LINEUP
        PushNotificationType.EVENT_MESSAGE -> Redirection.EVENT_THREAD
        PushNotificationType.CREATE_EVENT -> Redirection.EVENT_CREATION
        PushNotificationType.TEAM_HOME -> Redirection.TEAM_HOME
        PushNotificationType.INVITE_PLAYERS -> Redirection.MEMBER_INVITATION
        PushNotificationType.CREATE_THREAD -> Redirection.THREAD_CREATION
        PushNotificationType.GENERIC_MESSAGE,
        PushNotificationType.READ_ONLY_MESSAGE,
        -> Redirection.THREAD
        PushNotificationType.PREMIUM_SUBSCRIPTION -> Redirection.PREMIUM_PAYMENT
        PushNotificationType.PRODUCT_STORY -> Redirection.PRODUCT_STORY
        else -> Redirection.NONE
    }

    /**
     * Builds, for one redirection, the screens to push in order, the home tab they belong under
     * and any deferred extra actions; no branch returns HomeTab.UNKNOWN. config is read only for
     * deal, story, event tab, challenge and recipient data, and a null config gives null extras or
     * the info tab.
     */
    private fun getActionContainer(
        redirection: Redirection,
        context: Context,
        config: Config? = null,
    ): ActionContainer = when (redirection) {
        Redirection.DEALS_LIST -> ActionContainer(
            intents = listOf(Intent(context, DealsListActivity::class.java)),
            homeTab = HomeTab.PROFILE,
        )
        Redirection.DEAL_DETAILS -> ActionContainer(
            intents = listOf(
                Intent(context, DealsListActivity::class.java).apply {
                    putExtra("good_deal", config?.dealId)
                },
            ),
            homeTab = HomeTab.PROFILE,
        )
        Redirection.REFERRAL -> ActionContainer(
            intents = listOf(Intent(context, ReferralActivity::class.java)),
            homeTab = HomeTab.PROFILE,
        )
        Redirection.PRODUCT_STORY -> ActionContainer(
            intents = listOf(
                Intent(context, StoriesActivity::class.java).apply {
                    // The story slug is passed through StoriesViewModel.getFlowFromSlug; a Config
                    // without a slug passes an empty string instead.
                    putExtra(
                        "story_flow",
                        StoriesViewModel.getFlowFromSlug(config?.storySlug ?: ""),
                    )
                },
            ),
            homeTab = HomeTab.NOTIFICATIONS,
        )
        // Only the push path reaches this branch, since handleRedirection drops NONE before
        // calling any handler.
        Redirection.NONE -> ActionContainer(
            intents = listOf(),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.EVENT_SHEET_INFO -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra("event_tab", "event_tab_info")
                },
            ),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.EVENT_SHEET -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra(
                        "event_tab",
                        when (config?.eventTab) {
                            EventTab.ATTENDEES -> "event_tab_players"
                            EventTab.LINEUP -> "event_tab_lineup"
                            EventTab.STATS -> "event_tab_stats"
                            else -> "event_tab_info"
                        }
                    )
                },
            ),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.EVENT_SHEET_PLAYERS -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra("event_tab", "event_tab_players")
                },
            ),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.EVENT_SHEET_STATS -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra("event_tab", "event_tab_stats")
                },
            ),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.EVENT_SHEET_LINEUP -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra("event_tab", "event_tab_lineup")
                },
            ),
            homeTab = HomeTab.AGENDA,
        )
        Redirection.THREAD -> ActionContainer(
            intents = listOf(Intent(context, ThreadActivity::class.java)),
            homeTab = HomeTab.INBOX,
        )
        // Two screens are stacked, so back from the thread lands on the event's info tab.
        Redirection.EVENT_THREAD -> ActionContainer(
            intents = listOf(
                Intent(context, EventActivity::class.java).apply {
                    putExtra("event_tab", "event_tab_info")
                },
                Intent(context, ThreadActivity::class.java),
            ),
            homeTab = HomeTab.AGENDA,
        )
        // SettingsActivity sits under the payment screen, so leaving payment returns to settings.
        Redirection.PREMIUM_PAYMENT -> ActionContainer(
            intents = listOf(
                Intent(context, SettingsActivity::class.java),
                Intent(context, PremiumPaymentActivity::class.java),
            ),
            homeTab = HomeTab.PROFILE,
        )
        Redirection.CHALLENGE_DETAILS -> ActionContainer(
            intents = listOf(
                Intent(context, SOChallengeActivity::class.java).apply {
                    putExtra("challenge_id", config?.challengeId)
                }
            ),
            homeTab = HomeTab.PROFILE,
        )
        Redirection.TEAM_HOME -> ActionContainer(
            intents = listOf(),
            homeTab = HomeTab.TEAM,
        )
        Redirection.EVENT_CREATION -> ActionContainer(
            intents = listOf(Intent(context, CreateEventActivity::class.java)),
            homeTab = HomeTab.AGENDA,
        )
        // A parsed recipient list wins; only when it is empty is the single profileId used. With
        // ?recipient=[3,4] the extra is [3, 4]; with no list and profileId 8 it is [8]; with
        // neither, no extra is put.
        Redirection.THREAD_CREATION -> {
            ActionContainer(
                intents = listOf(
                    Intent(context, ThreadActivity::class.java).apply {
                        if (config != null && config.recipientsId.isNotEmpty()) {
                            putExtraObj("recipients_id", config.recipientsId.toTypedArray())
                        } else if (config?.profileId.isNotNull()) {
                            putExtraObj("recipients_id", arrayOf(config?.profileId!!))
                        }
                    }
                ),
                homeTab = HomeTab.INBOX,
            )
        }
        // No screen is pushed; the invitation comes from the extra action, alongside the TEAM tab.
        Redirection.MEMBER_INVITATION -> ActionContainer(
            intents = listOf(),
            homeTab = HomeTab.TEAM,
            extraActions = listOf(ExtraAction.MemberInvitation),
        )
    }

    /**
     * Actions are deferred through doDelayed(200), independently of any delay the caller applies
     * to its own tab broadcast.
     */
    private fun doExtraActions(context: Context, list: List<ExtraAction>) {
        doDelayed(200) {
            list.forEach { extra ->
                when (extra) {
                    ExtraAction.MemberInvitation -> CoachActivationBroadcast.requestLaunchMembersInvitation(context)
                }
            }
        }
    }

    /**
     * Only the se scheme is parsed; the host picks which ids can be set and every other field is
     * null. Each val must be assigned exactly once on every path, which is why each branch lists
     * its null fields explicitly. homeTab, eventTab and recipientsId are mutable locals filled as
     * side effects of the team branch.
     */
    private fun getConfigFromUrl(
        url: String,
        childId: Int? = null,
    ): Config {
        var homeTab = HomeTab.UNKNOWN
        var eventTab = EventTab.UNKNOWN
        val parsedUri = Uri.parse(url)
        val pathSegments = parsedUri.pathSegments
        val recipientsId = mutableListOf<Int>()
        val teamId: Int?
        val eventId: Int?
        val threadId: Int?
        val profileId: Int?
        val zendeskArticleId: Long?
        val zendeskSectionId: Long?
        val challengeId: Int?
        val dealId: Int?
        val storySlug: String?
        val webUrl: String?

        if (parsedUri.scheme != "se") {
            // Any other scheme, such as http or https, is kept whole as webUrl; handleAction then
            // opens it in the web view, while handlePushNotification does not read webUrl.
            teamId = null
            eventId = null
            threadId = null
            profileId = null
            zendeskArticleId = null
            zendeskSectionId = null
            challengeId = null
            dealId = null
            storySlug = null
            webUrl = url
        } else {
            when (parsedUri.host) {
                // Team links: the first segment is the team id, optionally followed by tab and a
                // tab name; events, threads, profiles and challenges are found by searching for
                // their keyword anywhere in the path and reading the segment after it.
                KEY_TEAM -> {
                    dealId = null
                    zendeskArticleId = null
                    zendeskSectionId = null
                    storySlug = null
                    webUrl = null

                    teamId = if (pathSegments.isNotEmpty() && pathSegments.first().isDigitsOnly()) {
                        pathSegments.first().toInt().also {
                            if(pathSegments.size >= 3 && pathSegments[1] == "tab") {
                                homeTab = getHomeTab(pathSegments[2])
                            }
                        }
                    } else {
                        null
                    }

                    eventId = if (pathSegments.contains(KEY_EVENT)) {
                        val index = pathSegments.indexOf(KEY_EVENT)
                        if (pathSegments.size > index + 1 && pathSegments[index + 1].isDigitsOnly()) {
                            pathSegments[index + 1].toInt().also {
                                if (pathSegments.size > index + 3 && pathSegments[index + 2] == "tab") {
                                    eventTab = getEventTab(pathSegments[index + 3])
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // Without a thread id, recipients may be passed as ?recipient=[1,2]
                    threadId = if (pathSegments.contains(KEY_THREAD)) {
                        // A numeric segment after threads is the thread id; otherwise the
                        // recipient query is parsed and the thread id stays null.
                        val index = pathSegments.indexOf(KEY_THREAD)
                        if (pathSegments.size > index + 1 && pathSegments[index + 1].isDigitsOnly()) {
                            pathSegments[index + 1].toInt()
                        } else if (parsedUri.queryParameterNames.contains(KEY_RECIPIENT)) {
                            // Brackets are stripped and entries that do not parse as Int are
                            // dropped: recipient=[3, 4,x] adds 3 and 4. Recipients are read only
                            // when a threads segment exists without a numeric id after it.
                            parsedUri.getQueryParameter(KEY_RECIPIENT)
                                ?.removePrefix("[")
                                ?.removeSuffix("]")
                                ?.split(",")
                                ?.map { it.trim().toIntOrNull() }
                                ?.filter { it.isNotNull() }
                                ?.forEach { recipientsId.add(it!!) }
                            null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // A profile id from the URL can be replaced later by the push container's
                    // profileId.
                    profileId = if (pathSegments.contains(KEY_PROFILE)) {
                        val index = pathSegments.indexOf(KEY_PROFILE)
                        if (pathSegments.size > index + 1 && pathSegments[index + 1].isDigitsOnly()) {
                            pathSegments[index + 1].toInt()
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    // Read by the CHALLENGE_DETAILS redirection as the challenge_id extra.
                    challengeId = if (pathSegments.contains(KEY_CHALLENGE)) {
                        val index = pathSegments.indexOf(KEY_CHALLENGE)
                        if (pathSegments.size > index + 1 && pathSegments[index + 1].isDigitsOnly()) {
                            pathSegments[index + 1].toInt()
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                KEY_ZENDESK -> {
                    dealId = null
                    teamId = null
                    eventId = null
                    threadId = null
                    profileId = null
                    challengeId = null
                    storySlug = null
                    webUrl = null

                    zendeskArticleId = if (pathSegments.isNotEmpty() && pathSegments.first() == KEY_ARTICLE && pathSegments.size > 1) {
                        pathSegments[1].toLong()
                    } else {
                        null
                    }
                    zendeskSectionId = if (pathSegments.isNotEmpty() && pathSegments.first() == KEY_SECTION && pathSegments.size > 1) {
                        pathSegments[1].toLong()
                    } else {
                        null
                    }
                }
                KEY_DEAL -> {
                    teamId = null
                    eventId = null
                    threadId = null
                    profileId = null
                    challengeId = null
                    zendeskArticleId = null
                    zendeskSectionId = null
                    storySlug = null
                    webUrl = null

                    dealId = if (pathSegments.isNotEmpty()) {
                        pathSegments.first().toInt()
                    } else {
                        null
                    }
                }
                // The first segment is taken as the slug verbatim, without a digit check.
                KEY_STORY -> {
                    teamId = null
                    eventId = null
                    threadId = null
                    profileId = null
                    challengeId = null
                    zendeskArticleId = null
                    zendeskSectionId = null
                    webUrl = null
                    dealId = null

                    storySlug = if (pathSegments.isNotEmpty()) {
                        pathSegments.first()
                    } else {
                        null
                    }
                }
                else -> {
                    // An se URL with an unknown host yields an all-null Config, so only the type's
                    // default redirection and tab apply.
                    teamId = null
                    eventId = null
                    threadId = null
                    profileId = null
                    challengeId = null
                    zendeskArticleId = null
                    zendeskSectionId = null
                    storySlug = null
                    dealId = null
                    webUrl = null
                }
            }
        }

        return Config(
            teamId = teamId,
            eventId = eventId,
            threadId = threadId,
            profileId = profileId,
            childId = childId,
            dealId = dealId,
            challengeId = challengeId,
            zendeskArticleId = zendeskArticleId,
            zendeskSectionId = zendeskSectionId,
            webUrl = webUrl,
            storySlug = storySlug,
            homeTab = homeTab,
            eventTab = eventTab,
            recipientsId = recipientsId,
        )
    }

    /**
     * Maps the segment after an event's tab keyword; unrecognised names give UNKNOWN, which the
     * event sheet opens as the info tab.
     */
    private fun getEventTab(value: String?) = when (value) {
        "info" -> EventTab.INFO
        "attendees" -> EventTab.ATTENDEES
        "thread" -> EventTab.THREAD
        "lineup" -> EventTab.LINEUP
        "stats" -> EventTab.STATS
        else -> EventTab.UNKNOWN
    }

    /**
     * Maps the segment after a team's tab keyword; UNKNOWN means the redirection's own tab is
     * used.
     */
    private fun getHomeTab(value: String?) = when (value) {
        "team_home" -> HomeTab.TEAM
        "notification_center" -> HomeTab.NOTIFICATIONS
        "user_profile" -> HomeTab.PROFILE
        "thread_list" -> HomeTab.INBOX
        "calendar" -> HomeTab.AGENDA
        else -> HomeTab.UNKNOWN
    }

    /**
     * Reached only from handleRedirection when teamId is non-null, because a null teamId either
     * skips redirection or belongs to a non-team redirection handled as same-team.
     */
    private fun handleChangingTeamRedirection(
        context: Context,
        config: Config,
        redirection: Redirection,
    ) {
        // childId is passed as the impersonated id, 0 when absent, matching the comparison made in
        // handleRedirection.
        UserDataManager.tryToChangeTeamIfNeeded(config.teamId!!, config.childId ?: 0)

        val (intents, homeTab, extraActions) = getActionContainer(
            redirection = redirection,
            context = context,
            config = config,
        )
        val finalHomeTab =
            if (config.homeTab == HomeTab.UNKNOWN) homeTab
            else config.homeTab
        // Same tab-to-bottom-bar mapping as the push path; the stack is rebuilt from HomeActivity
        // after the team change, so home sits underneath the pushed screens.
        val bottomBarItem = when (finalHomeTab) {
            HomeTab.AGENDA -> R.id.bottomBar_item_calendar
            HomeTab.INBOX -> R.id.bottomBar_item_threads
            HomeTab.NOTIFICATIONS -> R.id.bottomBar_item_notifications
            HomeTab.TEAM -> R.id.bottomBar_item_team_home
            HomeTab.PROFILE -> R.id.bottomBar_item_user_profile
            HomeTab.UNKNOWN -> R.id.bottomBar_item_calendar
        }
        val intent = Intent(context, HomeActivity::class.java)
            .apply {
                putExtra("selected_item", bottomBarItem)
            }
        TaskStackBuilder.create(context)
            .apply {
                addNextIntent(intent)
                intents?.forEach { addNextIntent(it) }
            }
            .startActivities()

        doExtraActions(context, extraActions)
    }

    /**
     * Skips NONE, and skips team-bound redirections when the URL names no team. The event and
     * thread ids are stored first so both handlers run with them set.
     */
    private fun handleRedirection(
        context: Context,
        redirection: Redirection,
        config: Config,
    ) {
        val isNonTeamRedirection = !redirection.requiresTeam()

        if (redirection != Redirection.NONE && (!config.teamId.isNull() || isNonTeamRedirection)) {
            config.eventId?.let { eventRepository.setCurrentEventById(it) }
            config.threadId?.let { ThreadContainer.setThreadId(it) }
            // A team matches only when both the team id and the impersonated id agree; a null
            // childId is compared as 0. Example: teamId 5 with current team 5 but impersonated id
            // 3 and no childId is not the same team, so the team is switched.
            val isSameTeam = config.teamId == UserDataManager.getCurrentTeamId() &&
                    (config.childId ?: 0) == UserDataManager.getImpersonatedId()

            // Non-team redirections never switch team, even when the URL names another team.
            if (isNonTeamRedirection || isSameTeam) {
                handleSameTeamRedirection(
                    context = context,
                    config = config,
                    redirection = redirection,
                )
            } else {
                handleChangingTeamRedirection(
                    context = context,
                    config = config,
                    redirection = redirection,
                )
            }
        }
    }

    /**
     * Opens the screens on top of the existing task without rebuilding it, then asks the home
     * screen to change tab by broadcast.
     */
    private fun handleSameTeamRedirection(
        context: Context,
        config: Config,
        redirection: Redirection,
    ) {
        val (intents, homeTab, extraActions) = getActionContainer(
            redirection = redirection,
            context = context,
            config = config,
        )

        // When screens were launched, the tab broadcast is deferred by 1000 rather than 0, so the
        // switch is requested after the pushed screens were started; doExtraActions below is not
        // held by this delay.
        val delay = if (intents.isNotEmpty()) {
            context.startActivities(intents.toTypedArray())
            1000L
        } else {
            0L
        }
        doDelayed(delay) {
            val finalHomeTab = if (config.homeTab == HomeTab.UNKNOWN) homeTab else config.homeTab
            when (finalHomeTab) {
                HomeTab.AGENDA,
                HomeTab.UNKNOWN,
                -> HomeNavigationBroadcast.requestShowAgenda()
                HomeTab.INBOX -> HomeNavigationBroadcast.requestShowInbox()
                HomeTab.NOTIFICATIONS -> HomeNavigationBroadcast.requestShowNotifications()
                HomeTab.TEAM -> HomeNavigationBroadcast.requestShowTeam()
                HomeTab.PROFILE -> HomeNavigationBroadcast.requestShowProfile()
            }
        }
        doExtraActions(context, extraActions)
    }

    /**
     * Redirections that need no team context: the deal, referral and story screens, plus NONE,
     * which handleRedirection already drops.
     */
    private fun Redirection.requiresTeam() = when (this) {
        Redirection.DEALS_LIST,
        Redirection.DEAL_DETAILS,
        Redirection.NONE,
        Redirection.REFERRAL,
        Redirection.PRODUCT_STORY,
        -> false
        else -> true
    }

    /**
     * Destructured as intents, homeTab, extraActions by all three callers, so the property order
     * matters.
     */
    data class ActionContainer(
        val intents: List<Intent>,
        val homeTab: HomeTab,
        val extraActions: List<ExtraAction> = listOf(),
    )

    /**
     * Actions that are not screens; doExtraActions handles each subclass in an exhaustive when.
     */
    sealed class ExtraAction {
        data object MemberInvitation : ExtraAction()
    }

    /**
     * Parsed deep-link data; fields irrelevant to the URL's host stay null. profileId is a var so
     * a push container can overwrite it after parsing.
     */
    data class Config(
        val teamId: Int? = null,
        val eventId: Int? = null,
        val threadId: Int? = null,
        var profileId: Int? = null,
        val recipientsId: List<Int> = listOf(),
        val childId: Int? = null,
        val dealId: Int? = null,
        val challengeId: Int? = null,
        val zendeskArticleId: Long? = null,
        val zendeskSectionId: Long? = null,
        val storySlug: String? = null,
        val webUrl: String? = null,
        val homeTab: HomeTab = HomeTab.UNKNOWN,
        val eventTab: EventTab = EventTab.UNKNOWN,
    )

    /**
     * Intermediate target shared by both notification paths; getActionContainer turns each value
     * into intents and a home tab.
     */
    enum class Redirection {
        EVENT_SHEET,
        EVENT_SHEET_INFO,
        EVENT_SHEET_PLAYERS,
        EVENT_SHEET_STATS,
        EVENT_SHEET_LINEUP,
        THREAD,
        EVENT_THREAD,
        PREMIUM_PAYMENT,
        REFERRAL,
        DEALS_LIST,
        DEAL_DETAILS,
        CHALLENGE_DETAILS,
        TEAM_HOME,
        EVENT_CREATION,
        THREAD_CREATION,
        MEMBER_INVITATION,
        PRODUCT_STORY,
        NONE,
    }

    /**
     * Parsed form of NotificationObject.type; UNKNOWN stops handleAction.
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
        PREMIUM_SUBSCRIPTION,
        REFERRAL,
        DEALS_LIST,
        DEAL_DETAILS,
        CHALLENGE_DETAILS,
        PRODUCT_ANNOUNCEMENT,
        ZENDESK,
        TEAM_HOME,
        TEAM_INVITE_PLAYERS,
        TEAM_CREATE_EVENTS,
        TEAM_DISCUSS,
        COACH_MESSAGE,
        CREATE_THREAD,
        TEAM_FULL_COMPLEMENT,
        PRODUCT_STORY,
        EVENT,
        EVENT_RSVP,
        UNKNOWN,
    }

    /**
     * Only EVENT_SHEET reads this; INFO, THREAD and UNKNOWN all open the info tab.
     */
    enum class EventTab {
        INFO,
        ATTENDEES,
        THREAD,
        LINEUP,
        STATS,
        UNKNOWN,
    }

    /**
     * UNKNOWN in Config means the URL named no tab and the redirection's default applies.
     */
    enum class HomeTab {
        AGENDA,
        INBOX,
        NOTIFICATIONS,
        TEAM,
        PROFILE,
        UNKNOWN,
    }
}
