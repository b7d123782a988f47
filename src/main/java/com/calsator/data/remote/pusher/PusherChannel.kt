/*
 * Builds private channel names from the current user or profile id, or from a thread id, and
 * subscribes a Pusher client to them with a fixed list of event names. PusherManager calls it for
 * the comments channel and for each thread's typing channel. A client that already has a channel
 * of that name is given the existing channel instead of a second subscription.
 */
package com.calsator.data.remote.pusher

import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PrivateChannelEventListener
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.utils.isNotNull

object PusherChannel {

    private const val PRIVATE_FORUM = "private-forum_channel_"
    private const val PRIVATE_THREAD = "private-thread_channel_"

    fun subscribeToComments(
        pusher: Pusher,
        eventListener: PrivateChannelEventListener
    ): PrivateChannel {
        // Parents and admins use their user id, or 0 when the user or its id is null; everyone
        // else uses the current profile id. For example, a user id of 42 gives
        // "private-forum_channel_42".
        val userId =
            if (UserDataManager.userIsParentOrAdmin()) UserDataManager.user?.id
                ?: 0 else UserDataManager.currentProfileId
        val channelName = PRIVATE_FORUM + userId
        return subscribePrivate(pusher, channelName, eventListener,
            "forum:message:new", "forum:message:update", "forum:message:delete"
        )
    }

    fun subscribeTypingEvents(
        threadId: Int,
        pusher: Pusher,
        typingListener: PrivateChannelEventListener
    ): PrivateChannel {
        val channelName = PRIVATE_THREAD + threadId
        return subscribePrivate(
            pusher, channelName, typingListener, "client-typing_started", "client-typing_stopped"
        )
    }

    private fun subscribePrivate(
        pusher: Pusher,
        channelName: String,
        listener: PrivateChannelEventListener,
        vararg eventNames: String
    ): PrivateChannel {
        // Reuse the channel when it is already subscribed
        var channel = pusher.getPrivateChannel(channelName)
        if (!channel.isNotNull())
            // The vararg is spread, so every name in eventNames is bound to the same listener on
            // the new channel.
            channel = pusher.subscribePrivate(channelName, listener, *eventNames)
        return channel!!
    }
}
