package com.calsator.android.manager

import androidx.lifecycle.MutableLiveData
import com.calsator.android.data.ws.model.NotificationObject
import com.calsator.android.data.ws.response.TeamsResponse
import com.calsator.android.forum.inbox.InboxThreadWrapper
import com.calsator.android.utils.doOnMainThread

/**
 * Unread-message badges: the inbox tab, the notification centre tab, and the team logo when
 * another team (or profile) has unread messages.
 */
object BadgeNotificationManager {
    val hasTeamLogoNotification = MutableLiveData(false)
    val inboxBadgeCount = MutableLiveData(0)
    val notificationsCenterBadgeCount = MutableLiveData(0)

    // Unread message count per (team id, profile id)
    private val messagingNotificationsCount = LinkedHashMap<Pair<Int, Int>, Int>()

    fun didLoadInbox(wrappers: List<InboxThreadWrapper>) {
        val totalNotifications = wrappers.sumOf { it.data?.totalUnreadComments ?: 0 }
        messagingNotificationsCount[Pair(UserDataManager.currentTeamId, UserDataManager.currentProfileId)] = totalNotifications
        doOnMainThread {
            inboxBadgeCount.value = totalNotifications
        }
        updateTeamSwitchBadge()
    }

    fun didLoadNotifications(notifications: List<NotificationObject>) {
        doOnMainThread {
            notificationsCenterBadgeCount.value = notifications.count { !it.acknowledged }
        }
    }

    fun didLoadTeams(response: TeamsResponse) {
        response.items.forEach { team ->
            messagingNotificationsCount[Pair(team.id, team.me?.profileId ?: 0)] = team.totalUnreadComments ?: 0
        }
        updateTeamSwitchBadge()
    }

    fun didSwitchTeam() {
        updateTeamSwitchBadge()
    }

    fun didReceiveMessage(teamId: Int) {
        // Counted on the first known profile of the team, or 0 if the team is unknown
        val teamProfile = messagingNotificationsCount.keys.firstOrNull { it.first == teamId }?.second ?: 0
        val team = Pair(teamId, teamProfile)
        messagingNotificationsCount[team] = (messagingNotificationsCount[team] ?: 0) + 1
        updateTeamSwitchBadge()
    }

    fun getMessagingNotificationsCountForTeam(teamId: Int, profileId: Int): Int {
        return messagingNotificationsCount[Pair(teamId, profileId)] ?: 0
    }

    private fun updateTeamSwitchBadge() {
        val totalNotificationsCountOfOtherTeams = messagingNotificationsCount.filter {
            it.key.first != UserDataManager.currentTeamId || it.key.second != UserDataManager.currentProfileId
        }.values.sum()
        doOnMainThread {
            hasTeamLogoNotification.value = totalNotificationsCountOfOtherTeams > 0
        }
    }
}
