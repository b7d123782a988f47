/*
 * Keeps two Pusher connections: a comments connection, created when the object is first used, that
 * carries the user's forum channel, and a separate per-thread connection for typing events that
 * allows impersonation in its auth headers. Screens register listeners. The first comment
 * registration connects and subscribes, and each incoming event is passed to every listener of
 * that kind. When the last listener of a kind leaves, its channel is dropped, and the comments
 * connection closes once neither channel remains. Local code can also pass new comments and
 * thread-read notices straight to listeners without going through Pusher.
 */
package com.calsator.data.remote.pusher

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannel
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.ThreadMessage
import com.calsator.ui.core.notifiers.Logger
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.utils.isNull

object PusherManager {

    private val TAG = PusherManager::class.java.simpleName

    //Pusher data
    private val commentReceivedListeners = ArrayList<OnCommentReceivedListener>()
    private val typingEventReceivedListeners = ArrayList<OnTypingEventReceivedListener>()
    /**
     * Only onThreadRead feeds these listeners, and no Pusher channel is tied to them.
     */
    private val threadReadListeners = ArrayList<OnThreadReadListener>()

    //Comments
    private lateinit var commentsPusher: Pusher
    private lateinit var commentsPusherConf: PusherConf
    /**
     * Null when there is no subscription. registerForComments subscribes again when this is null
     * or its isSubscribed is false.
     */
    private var commentsChanel: PrivateChannel? = null

    //Typing events
    private var typingPusher: Pusher? = null
    private var typingPusherConf: PusherConf? = null
    private var typingEventsChannel: PrivateChannel? = null
    /**
     * The thread that the current typing channel belongs to. A registration for a different thread
     * opens a new connection.
     */
    private var typingThreadId: Int? = null

    /**
     * Because of this, commentsPusher is set before any method reads it. The client is only
     * connected when a registration asks for it.
     */
    init {
        initPusherObject()
    }

    /**
     * Drops both channels and all comment and typing listeners first. Thread-read listeners are
     * kept.
     */
    fun disconnect() {
        unRegisterAllChannels()
        commentsPusher.disconnect()
    }

    fun getPusherSocketId() = commentsPusher.connection?.socketId

    fun onThreadRead(threadId: Int) {
        threadReadListeners.forEach { it.onThreadRead(threadId) }
    }

    /**
     * Hands a comment to listeners directly, without Pusher, and passes isLocal through unchanged.
     */
    fun postNewComment(message: ThreadMessage, isLocal: Boolean) {
        commentReceivedListeners.forEach { it.onNewComment(message, isLocal) }
    }

    /**
     * Connects if needed, then subscribes only when the user checks pass and there is no live
     * channel, so several screens that register share one subscription.
     */
    fun registerForComments(listener: OnCommentReceivedListener) {
        checkIfShouldConnect()

        // Parents and admins need a loaded user, and others need the team's own member entry,
        // which matches how PusherChannel picks the id for the channel name.
        val isValidUser = if (UserDataManager.userIsParentOrAdmin()) UserDataManager.user.isNotNull()
        else UserDataManager.getTeam()?.me.isNotNull()

        val channelIsNullOrUnsubscribed = commentsChanel == null || !commentsChanel!!.isSubscribed

        if (isValidUser && channelIsNullOrUnsubscribed) {
            subscribeToComments()
        }

        if (!commentReceivedListeners.contains(listener)) {
            // The contains check runs outside the lock, while the add, the remove and the copy of
            // the list made for events run inside it.
            synchronized(commentReceivedListeners) { commentReceivedListeners.add(listener) }
        }
    }

    fun registerForThreadReadEvents(listener: OnThreadReadListener) {
        if (!threadReadListeners.contains(listener)) {
            threadReadListeners.add(listener)
        }
    }

    fun registerForTypingEvents(
        listener: OnTypingEventReceivedListener,
        threadId: Int,
        onChannelReady: (dd: PrivateChannel?) -> Unit
    ) {
        checkIfShouldConnect()
        // A new connection is made when there is no channel, the channel is not subscribed, the
        // typing client is gone, or the thread has changed. For example, moving from thread 5 to
        // thread 7 tears down the thread 5 connection. Otherwise the callback runs at once with
        // the existing channel.
        if (typingEventsChannel.isNull() || !typingEventsChannel!!.isSubscribed || typingPusher.isNull() || typingThreadId != threadId) {
            subscribeToTypingEvents(threadId, onChannelReady)
        } else {
            onChannelReady(typingEventsChannel)
        }
        if (!typingEventReceivedListeners.contains(listener)) {
            typingEventReceivedListeners.add(listener)
        }
    }

    /**
     * This closes the comments connection and clears its channel before replacing it. The typing
     * connection is separate and is left as it is.
     */
    fun reset() {
        commentsPusher.disconnect()
        commentsChanel = null
        // A fresh PusherConf reads the team id and headers again. Comment listeners stay
        // registered, and the new client connects and subscribes on the next registerForComments.
        initPusherObject()
    }

    private fun checkIfShouldConnect() {
        val connectionState = commentsPusher.connection.state
        // Skips the call when the state is CONNECTED or CONNECTING, so repeated registrations do
        // not start a second connect. The listener receives every state change but only logs them.
        if (connectionState != ConnectionState.CONNECTED && connectionState != ConnectionState.CONNECTING) {
            commentsPusher.connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(state: ConnectionStateChange) {
                    Logger.debug(TAG + hashCode(), "State changed from " + state.previousState + " to " + state.currentState)
                }

                override fun onError(message: String?, code: String?, e: Exception?) {
                    Logger.error(TAG, "There was a problem connecting! ## Message $message")
                }
            }, ConnectionState.ALL)
        }
    }

    private fun checkIfShouldDisconnect() {
        // Only the comments connection is closed here, and only when neither channel is held.
        if (commentsChanel.isNull() && typingEventsChannel.isNull()) {
            commentsPusher.disconnect()
        }
    }

    /**
     * typingThreadId is left set, but the null channel makes the next typing registration
     * subscribe again.
     */
    fun unRegisterAllChannels() {
        commentsChanel?.let { commentsPusher.unsubscribe(it.name) }
        commentsChanel = null
        synchronized(commentReceivedListeners) { commentReceivedListeners.clear() }

        // The typing channel is unsubscribed through the connection it was opened on, which is
        // then closed and dropped.
        typingEventsChannel?.let { typingPusher?.unsubscribe(it.name) }
        typingEventsChannel = null
        typingPusherConf = null
        typingPusher?.disconnect()
        typingPusher = null
        typingEventReceivedListeners.clear()
    }

    fun unRegisterForThreadReadEvents(listener: OnThreadReadListener) {
        threadReadListeners.remove(listener)
    }

    fun unregisterForComments(listener: OnCommentReceivedListener) {
        synchronized(commentReceivedListeners) { commentReceivedListeners.remove(listener) }
        // When the last comment listener leaves, the channel is unsubscribed and dropped, and the
        // comments connection closes if no typing channel remains.
        if (commentReceivedListeners.isEmpty()) {
            commentsChanel?.let { commentsPusher.unsubscribe(it.name) }
            commentsChanel = null
            checkIfShouldDisconnect()
        }
    }

    fun unregisterForTypingEvents(listener: OnTypingEventReceivedListener) {
        typingEventReceivedListeners.remove(listener)
        // When the last typing listener leaves, the typing channel and connection are dropped, and
        // the comments connection may then close too.
        if (typingEventReceivedListeners.isEmpty()) {
            typingEventsChannel?.let { commentsPusher.unsubscribe(it.name) }
            typingEventsChannel = null
            typingPusherConf = null

            typingPusher?.disconnect()
            typingPusher = null
            checkIfShouldDisconnect()
        }
    }

    /**
     * Impersonation is off for this connection, and the new client is not connected here.
     */
    private fun initPusherObject() {

        commentsPusherConf = PusherConf()
        val options = PusherOptions().apply {
            setCluster(commentsPusherConf.cluster)
            setAuthorizer(commentsPusherConf.authorizer)
        }

        commentsPusher = Pusher(commentsPusherConf.appKey, options)
    }

    private fun subscribeToComments() {
        try {
            commentsChanel = PusherChannel.subscribeToComments(commentsPusher, object: PrivateChannelListener() {

                override fun onEvent(event: PusherEvent?) {
                    // Listeners receive a copy of the list taken under the lock, so a listener
                    // that unregisters during delivery does not disturb the loop. A null event is
                    // passed on as an empty name and empty data.
                    synchronized(commentReceivedListeners) { commentReceivedListeners.toList() }.forEach { it.onEvent(event?.eventName ?: "", event?.data ?: "") }
                }

                override fun onError(message: String?, e: Exception?) {
                    super.onError(message, e)
                }
            })
        } catch (e: Exception) { }
    }

    private fun subscribeToTypingEvents(threadId: Int, onChannelReady: (dd: PrivateChannel?) -> Unit) {
        try {
            // The previous typing connection is closed first. typingThreadId is set before
            // connecting, so registerForTypingEvents sees the new thread straight away.
            typingPusher?.disconnect()
            typingEventsChannel = null
            typingThreadId = threadId

            val conf = PusherConf(true)
            val options = PusherOptions().apply {
                setCluster(conf.cluster)
                setAuthorizer(conf.authorizer)
            }

            val pusher = Pusher(conf.appKey, options)

            pusher.connect(object : ConnectionEventListener {

                override fun onConnectionStateChange(change: ConnectionStateChange?) {
                    // This runs on every change to CONNECTED, such as after a reconnect, and
                    // onChannelReady is called each time with whatever channel PusherChannel
                    // returns.
                    if (change?.currentState == ConnectionState.CONNECTED) {
                        typingEventsChannel = PusherChannel.subscribeTypingEvents(threadId, pusher, object: PrivateChannelListener() {

                            override fun onEvent(event: PusherEvent?) {
                                typingEventReceivedListeners.forEach { it.onEvent(event?.eventName ?: "", event?.data ?: "") }
                            }

                            override fun onError(message: String?, e: Exception?) {
                                super.onError(message, e)
                            }
                        })
                        onChannelReady(typingEventsChannel)
                    }
                }

                override fun onError(message: String?, code: String?, e: Exception?) { }

            })

            // The connection is stored right away, before it connects, so a later registration
            // disconnects it before opening another.
            typingPusher = pusher
            typingPusherConf = conf

        } catch (e: Exception) { }
    }

    /**
     * onNewComment receives local posts from postNewComment, and onEvent receives the name and
     * data of Pusher events on the comments channel.
     */
    interface OnCommentReceivedListener {
        fun onNewComment(message: ThreadMessage, isLocal: Boolean)
        fun onEvent(eventName: String, data: String)
    }

    interface OnThreadReadListener {
        fun onThreadRead(threadId: Int)
    }

    interface OnTypingEventReceivedListener {
        fun onEvent(eventName: String, data: String)
    }
}
