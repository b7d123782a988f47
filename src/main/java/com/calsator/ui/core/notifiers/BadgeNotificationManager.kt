package com.calsator.ui.core.notifiers

import androidx.lifecycle.MutableLiveData
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.NotificationObject
import com.calsator.domain.models.Team
import com.calsator.ui.core.utils.doOnMainThread
import com.calsator.ui.features.forum.inbox.InboxThreadWrapper

object BadgeNotificationManager {
    val hasTeamLogoNotification = MutableLiveData(false)
    val inboxBadgeCount = MutableLiveData(0)
    val notificationsCenterBadgeCount = MutableLiveData(0)

    // Unread message count per (team id, profile id)
    private val messagingNotificationsCount = LinkedHashMap<Pair<Int, Int>, Int>()

    fun didLoadInbox(wrappers: List<InboxThreadWrapper>) {
        var totalNotifications = 0
        wrappers.forEach {
            if (it.data?.totalUnreadComments ?: 0 > 0) {
                totalNotifications += it.data?.totalUnreadComments ?: 0
            }
        }
        val team = Pair(UserDataManager.currentTeamId, UserDataManager.currentProfileId)
        messagingNotificationsCount[team] = totalNotifications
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

    fun didLoadTeams(response: ArrayResponse<Team>) {
        response.items.forEach { team ->
            messagingNotificationsCount[Pair(team.id , team.me?.profileId ?: 0)] = team.totalUnreadComments ?: 0
        }
        updateTeamSwitchBadge()
    }

    fun didSwitchTeam() {
        updateTeamSwitchBadge()
    }

    fun didReceiveMessage(teamId: Int) {
        // Uses the first known profile of the team, or 0 if the team is unknown
        var teamProfile = messagingNotificationsCount.keys.firstOrNull { it.first == teamId }?.second ?: 0
        val team = Pair(teamId, teamProfile)
        messagingNotificationsCount[team] = (messagingNotificationsCount[team] ?: 0) + 1
        updateTeamSwitchBadge()
    }

    fun getMessagingNotificationsCountForTeam(teamId: Int, profileId: Int): Int {
        return messagingNotificationsCount[Pair(teamId, profileId)] ?: 0
    }

    // Shows the team logo badge when any team other than the current one has unread messages
    private fun updateTeamSwitchBadge() {
        var totalNotificationsCountOfOtherTeams = 0
        messagingNotificationsCount.filter {
            it.key.first != UserDataManager.currentTeamId || it.key.second != UserDataManager.currentProfileId
        }.forEach {
            totalNotificationsCountOfOtherTeams += it.value
        }
        doOnMainThread {
            hasTeamLogoNotification.value = totalNotificationsCountOfOtherTeams > 0
        }
    }
}
