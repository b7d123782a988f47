/*
 * Builds the names of the Pusher private channels for forum comments and for a thread's typing
 * events, and subscribes to them with the given listener and event names. An already subscribed
 * channel of the same name is reused instead of being subscribed again.
 */
package com.calsator.android.pusher

import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNotNull
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PrivateChannelEventListener

object PusherChannel {
    private const val PRIVATE_FORUM = "private-forum_channel_"
    private const val PRIVATE_THREAD = "private-thread_channel_"

    private fun subscribePrivate(
        pusher: Pusher,
        channelName: String,
        listener: PrivateChannelEventListener,
        vararg eventNames: String
    ): PrivateChannel {
        // Reuse the channel when it is already subscribed
        var privateChannel = pusher.getPrivateChannel(channelName)
        // When the client already holds a channel with this name, it is returned as is and keeps
        // its earlier bindings, so the listener and event names passed here are not attached to
        // it.
        if (privateChannel.isNotNull()) {
            privateChannel!!
        } else {
            privateChannel = pusher.subscribePrivate(channelName, listener, *eventNames)
        }
        return privateChannel
    }

    /**
     * The channel suffix is the user id, or 0 when there is no user, while impersonatedId is
     * non-zero, and the current profile id otherwise. For example, impersonatedId 7 with user id
     * 42 gives "private-forum_channel_42".
     */
    fun subscribeToComments(pusher: Pusher, eventListener: PrivateChannelEventListener) = subscribePrivate(
        pusher = pusher,
        channelName = PRIVATE_FORUM + if (UserDataManager.impersonatedId != 0) UserDataManager.user?.id
            ?: 0 else UserDataManager.currentProfileId,
        listener = eventListener,
        "forum:message:new", "forum:message:update", "forum:message:delete"
    )

    /**
     * Each thread has its own channel; thread 15 maps to "private-thread_channel_15".
     */
    fun subscribeTypingEvents(
        threadId: Int,
        pusher: Pusher,
        typingListener: PrivateChannelEventListener
    ) = subscribePrivate(
        pusher = pusher,
        channelName = "$PRIVATE_THREAD$threadId",
        listener = typingListener,
        "client-typing_started", "client-typing_stopped"
    )
}
