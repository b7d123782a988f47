package com.calsator.data.remote.pusher

import Q4.b_2
import R4.d_2
import R4.e_2
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.utils.isNotNull

object PusherChannel {

    private const val PRIVATE_FORUM = "private-forum_channel_"
    private const val PRIVATE_THREAD = "private-thread_channel_"

    fun subscribeToComments(
        pusher: b_2,
        eventListener: e_2
    ): d_2 {
        // Parents and admins use their own user id, falling back to 0 when no user is loaded;
        // everyone else uses the current profile id, so the forum channel is per profile.
        val userId =
            if (UserDataManager.userIsParentOrAdmin()) UserDataManager.user?.id
                ?: 0 else UserDataManager.currentProfileId
        // The channel name is the prefix with the id appended, e.g. "private-forum_channel_42" for
        // id 42.
        val channelName = PRIVATE_FORUM + userId
        return subscribePrivate(pusher, channelName, eventListener,
            "forum:message:new", "forum:message:update", "forum:message:delete"
        )
    }

    fun subscribeTypingEvents(
        threadId: Int,
        pusher: b_2,
        typingListener: e_2
    ): d_2 {
        val channelName = PRIVATE_THREAD + threadId
        return subscribePrivate(
            pusher, channelName, typingListener, "client-typing_started", "client-typing_stopped"
        )
    }

    private fun subscribePrivate(
        pusher: b_2,
        channelName: String,
        listener: e_2,
        vararg eventNames: String
    ): d_2 {
        // Reuse the channel when it is already subscribed
        var channel = pusher.d(channelName)
        // Subscribes only when no channel with this name exists, so repeated calls never create a
        // second subscription.
        if (!channel.isNotNull())
            channel = pusher.e(channelName, listener, *eventNames)
        return channel!!
    }
}
