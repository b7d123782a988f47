/*
 * Owns one Pusher connection with at most one comments channel and one typing channel, and fans
 * their events out to registered listeners. Registering connects if needed and subscribes when the
 * channel field is null or no longer subscribed. Removing the last listener of a kind unsubscribes
 * that channel, and the connection closes once both channel fields are null. Thread-read notices
 * and locally posted comments go straight to listeners without touching Pusher.
 */
package com.calsator.android.pusher

import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.utils.notifier.Logger
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import java.util.concurrent.CopyOnWriteArrayList

object PusherManager {

    internal val TAG = PusherManager::class.java.simpleName

    private var commentsChanel: PrivateChannel? = null
    /**
     * A copy-on-write list lets forEach run over a snapshot, so a comment listener may unregister
     * itself from inside its callback.
     */
    internal val commentReceivedListeners: MutableList<OnCommentReceivedListener> = CopyOnWriteArrayList()

    private var typingEventsChannel: PrivateChannel? = null
    internal val typingEventReceivedListeners: MutableList<OnTypingEventReceivedListener> =
        mutableListOf()

    private val threadReadListeners: MutableList<OnThreadReadListener> = mutableListOf()

    private lateinit var pusherConf: PusherConf
    private lateinit var pusher: Pusher

    /**
     * The client is built on first access to the object, but nothing connects until a register
     * call.
     */
    init {
        initPusherObject()
    }

    /**
     * Skipping the connect while already CONNECTED or CONNECTING stops repeated registrations from
     * opening a second connection. The listener is bound to ConnectionState.ALL, so every
     * transition is logged.
     */
    private fun checkIfShouldConnect() {
        val state = pusher.connection.state
        if (state != ConnectionState.CONNECTED && state != ConnectionState.CONNECTING) {
            pusher.connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(state: ConnectionStateChange) {
                    Logger.debug(
                        TAG + hashCode(),
                        "State changed from " + state.previousState + " to " + state.currentState
                    )
                }

                override fun onError(message: String?, code: String?, e: Exception?) {
                    Logger.error(
                        TAG,
                        "There was a problem connecting! ## Message $message"
                    )
                }
            }, ConnectionState.ALL)
        }
    }

    private fun checkIfShouldDisconnect() {
        if (commentsChanel == null && typingEventsChannel == null) {
            pusher.disconnect()
        }
    }

    /**
     * Each call creates a fresh PusherConf, so the team id and headers used for channel auth are
     * read again at this moment.
     */
    private fun initPusherObject() {
        pusherConf = PusherConf()
        val options = PusherOptions()
        options.setCluster(pusherConf.cluster)
        options.setAuthorizer(pusherConf.authorizer)
        pusher = Pusher(pusherConf.appKey, options)
    }

    /**
     * The headers are refreshed before every subscription because the authorizer sends them with
     * the channel auth request. If subscribing throws, commentsChanel keeps its previous value,
     * and the next registerForComments tries again when that value is null or unsubscribed.
     */
    private fun subscribeToComments() {
        try {
            pusherConf.authorizer.setHeaders(NetworkManager.getRequestHeaders(impersonatedAllowed = false))
            commentsChanel = PusherChannel.subscribeToComments(
                pusher,
                object : PrivateChannelListener() {
                    // A null event is passed on as an empty event name and empty data.
                    override fun onEvent(event: PusherEvent?) {
                        commentReceivedListeners.forEach {
                            it.onEvent(event?.eventName ?: "", event?.data ?: "")
                        }
                    }

                    override fun onError(message: String?, e: Exception?) {
                        super.onError(message, e)
                    }
                })
        } catch (e: Exception) {
            // Subscription failures are ignored
        }
    }

    private fun subscribeToTypingEvents(threadId: Int) {
        try {
            // Unlike comments, typing auth uses the default header arguments.
            pusherConf.authorizer.setHeaders(NetworkManager.getRequestHeaders())
            typingEventsChannel =
                PusherChannel.subscribeTypingEvents(threadId, pusher,
                    object : PrivateChannelListener() {
                        override fun onEvent(event: PusherEvent?) {
                            typingEventReceivedListeners.forEach {
                                it.onEvent(event?.eventName ?: "", event?.data ?: "")
                            }
                        }

                        override fun onError(message: String?, e: Exception?) {
                            super.onError(message, e)
                        }
                    })
        } catch (e: Exception) {
            // Subscription failures are ignored
        }
    }

    /**
     * Thread-read listeners are left registered. Comment and typing listeners are cleared along
     * with their channels.
     */
    fun disconnect() {
        unRegisterAllChannels()
        pusher.disconnect()
    }

    fun getPusherSocketId(): String? = pusher.connection?.socketId

    fun onThreadRead(threadId: Int) {
        threadReadListeners.forEach { it.onThreadRead(threadId) }
    }

    /**
     * Delivers a comment created in the app to comment listeners directly; no Pusher event is
     * involved.
     */
    fun postNewComment(message: ThreadMessage, isOwn: Boolean) {
        commentReceivedListeners.forEach { it.onNewComment(message, isOwn) }
    }

    /**
     * The connection is requested before subscribing, and a listener already in the list is not
     * added twice.
     */
    fun registerForComments(listener: OnCommentReceivedListener) {
        checkIfShouldConnect()
        if (commentsChanel != null && !commentsChanel!!.isSubscribed
            || commentsChanel == null
        ) subscribeToComments()
        if (!commentReceivedListeners.contains(listener)) commentReceivedListeners.add(listener)
    }

    fun registerForThreadReadEvents(listener: OnThreadReadListener) {
        if (!threadReadListeners.contains(listener)) threadReadListeners.add(listener)
    }

    /**
     * When a subscribed typing channel already exists, threadId is ignored and that channel is
     * returned, whatever thread it belongs to. The result is null if subscribing failed and no
     * channel existed before.
     */
    fun registerForTypingEvents(
        listener: OnTypingEventReceivedListener,
        threadId: Int
    ): PrivateChannel? {
        checkIfShouldConnect()
        if (typingEventsChannel != null && !typingEventsChannel!!.isSubscribed
            || typingEventsChannel == null
        ) subscribeToTypingEvents(threadId)
        if (!typingEventReceivedListeners.contains(listener)) typingEventReceivedListeners.add(
            listener
        )
        return typingEventsChannel
    }

    /**
     * Listener lists survive a reset. Channels are subscribed again on the new client only by the
     * next registerForComments or registerForTypingEvents call.
     */
    fun reset() {
        // The old connection is closed and channel fields cleared before a new connection object
        // replaces it.
        pusher.disconnect()
        commentsChanel = null
        typingEventsChannel = null
        initPusherObject()
    }

    /**
     * Unsubscribes each channel by name but leaves the connection open, unlike disconnect().
     */
    fun unRegisterAllChannels() {
        commentsChanel?.run {
            pusher.unsubscribe(name)
        }
        commentsChanel = null
        commentReceivedListeners.clear()

        typingEventsChannel?.run {
            pusher.unsubscribe(name)
        }
        typingEventsChannel = null
        typingEventReceivedListeners.clear()
    }

    fun unRegisterForThreadReadEvents(listener: OnThreadReadListener) {
        threadReadListeners.remove(listener)
    }

    /**
     * The channel is dropped only once the last comment listener is gone. Removing a listener that
     * is not registered still runs the empty check.
     */
    fun unregisterForComments(listener: OnCommentReceivedListener) {
        commentReceivedListeners.apply {
            remove(listener)
            if (isEmpty()) {
                commentsChanel?.run {
                    pusher.unsubscribe(name)
                }
                commentsChanel = null
                checkIfShouldDisconnect()
            }
        }
    }

    fun unregisterForTypingEvents(listener: OnTypingEventReceivedListener) {
        typingEventReceivedListeners.apply {
            remove(listener)
            if (isEmpty()) {
                typingEventsChannel?.run {
                    pusher.unsubscribe(name)
                }
                typingEventsChannel = null
                checkIfShouldDisconnect()
            }
        }
    }

    interface OnCommentReceivedListener {
        fun onEvent(eventName: String, data: String)
        fun onNewComment(message: ThreadMessage?, isMine: Boolean)
    }

    interface OnThreadReadListener {
        fun onThreadRead(threadId: Int)
    }

    interface OnTypingEventReceivedListener {
        fun onEvent(eventName: String, data: String)
    }
}
