package com.calsator.data.remote.pusher

import Q4.b_2
import R4.d_2
import R4.f_2
import T4.c_2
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
    private val threadReadListeners = ArrayList<OnThreadReadListener>()

    //Comments
    private lateinit var commentsPusher: b_2
    private lateinit var commentsPusherConf: PusherConf
    private var commentsChanel: d_2? = null

    //Typing events
    private var typingPusher: b_2? = null
    private var typingPusherConf: PusherConf? = null
    private var typingEventsChannel: d_2? = null

    /**
     * The comments connection object must exist before any other member runs, because its lateinit
     * fields are read directly.
     */
    init {
        initPusherObject()
    }

    fun disconnect() {
        unRegisterAllChannels()
        commentsPusher.b()
    }

    fun getPusherSocketId() = commentsPusher.c()?.e()

    fun onThreadRead(threadId: Int) {
        threadReadListeners.forEach { it.onThreadRead(threadId) }
    }

    fun postNewComment(message: ThreadMessage, isLocal: Boolean) {
        commentReceivedListeners.forEach { it.onNewComment(message, isLocal) }
    }

    fun registerForComments(listener: OnCommentReceivedListener) {
        checkIfShouldConnect()

        val isValidUser = if (UserDataManager.userIsParentOrAdmin()) UserDataManager.user.isNotNull()
        else UserDataManager.getTeam()?.me.isNotNull()

        // A channel that exists but reports unsubscribed is treated like a missing one and
        // subscribed again.
        val channelIsNullOrUnsubscribed = commentsChanel == null || !commentsChanel!!.a()

        if (isValidUser && channelIsNullOrUnsubscribed) {
            subscribeToComments()
        }

        // Listeners are added at most once, so registering the same listener twice still gives one
        // callback per event.
        if (!commentReceivedListeners.contains(listener)) {
            commentReceivedListeners.add(listener)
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
        onChannelReady: (dd: d_2?) -> Unit
    ) {
        checkIfShouldConnect()
        // Typing events use their own connection; a missing connection forces a fresh subscription
        // even if a channel object remains.
        if (typingEventsChannel.isNull() || !typingEventsChannel!!.a() || typingPusher.isNull()) {
            subscribeToTypingEvents(threadId, onChannelReady)
        } else {
            // When the channel is already live, the callback fires at once instead of waiting for
            // a connection change.
            onChannelReady(typingEventsChannel)
        }
        if (!typingEventReceivedListeners.contains(listener)) {
            typingEventReceivedListeners.add(listener)
        }
    }

    /**
     * This replaces the comments connection without disconnecting the old one or clearing its
     * channels.
     */
    fun reset() {
        initPusherObject()
    }

    private fun checkIfShouldConnect() {
        val connectionState = commentsPusher.c().state
        // A connect is started only from a state other than connected or connecting, so repeated
        // registrations do not reconnect.
        if (connectionState != c_2.CONNECTED && connectionState != c_2.CONNECTING) {
            commentsPusher.a(object : T4.b_2 {
                override fun onConnectionStateChange(state: T4.d_2) {
                    Logger.debug(TAG + hashCode(), "State changed from " + state.b() + " to " + state.a())
                }

                override fun onError(message: String?, code: String?, e: Exception?) {
                    Logger.error(TAG, "There was a problem connecting! ## Message $message")
                }
            }, c_2.ALL)
        }
    }

    private fun checkIfShouldDisconnect() {
        // The shared connection is closed only once neither the comments channel nor the typing
        // channel remains.
        if (commentsChanel.isNull() && typingEventsChannel.isNull()) {
            commentsPusher.b()
        }
    }

    fun unRegisterAllChannels() {
        commentsChanel?.let { commentsPusher.g(it.name) }
        commentsChanel = null
        commentReceivedListeners.clear()

        // The typing channel is unsubscribed through the comments connection, not through the
        // connection it was opened on.
        typingEventsChannel?.let { commentsPusher.g(it.name) }
        typingEventsChannel = null
        typingEventReceivedListeners.clear()
    }

    fun unRegisterForThreadReadEvents(listener: OnThreadReadListener) {
        threadReadListeners.remove(listener)
    }

    fun unregisterForComments(listener: OnCommentReceivedListener) {
        commentReceivedListeners.remove(listener)
        // The channel is kept while any listener remains; only the last removal unsubscribes it.
        if (commentReceivedListeners.isEmpty()) {
            commentsChanel?.let { commentsPusher.g(it.name) }
            commentsChanel = null
            checkIfShouldDisconnect()
        }
    }

    fun unregisterForTypingEvents(listener: OnTypingEventReceivedListener) {
        typingEventReceivedListeners.remove(listener)
        if (typingEventReceivedListeners.isEmpty()) {
            typingEventsChannel?.let { commentsPusher.g(it.name) }
            typingEventsChannel = null
            typingPusherConf = null

            // The dedicated typing connection is closed and dropped, so the next registration
            // builds a new one.
            typingPusher?.b()
            typingPusher = null
            checkIfShouldDisconnect()
        }
    }

    private fun initPusherObject() {

        commentsPusherConf = PusherConf()
        val options = Q4.c_2().apply {
            j(commentsPusherConf.cluster)
            i(commentsPusherConf.authorizer)
        }

        commentsPusher = b_2(commentsPusherConf.appKey, options)
    }

    private fun subscribeToComments() {
        try {
            commentsChanel = PusherChannel.subscribeToComments(commentsPusher, object: PrivateChannelListener() {

                override fun onEvent(event: f_2?) {
                    commentReceivedListeners.forEach { it.onEvent(event?.b() ?: "", event?.a() ?: "") }
                }

                override fun onError(message: String?, e: Exception?) {
                    super.onError(message, e)
                }
            })
        } catch (e: Exception) { }
    }

    private fun subscribeToTypingEvents(threadId: Int, onChannelReady: (dd: d_2?) -> Unit) {
        try {

            // Passing true lets the typing connection send the impersonation-aware request
            // headers.
            val conf = PusherConf(true)
            val options = Q4.c_2().apply {
                j(conf.cluster)
                i(conf.authorizer)
            }

            val pusher = b_2(conf.appKey, options)

            pusher.a(object : T4.b_2 {

                override fun onConnectionStateChange(change: T4.d_2?) {
                    // The thread channel is subscribed only after this connection reports
                    // connected, and again on every later transition into connected.
                    if (change?.a() == c_2.CONNECTED) {
                        typingEventsChannel = PusherChannel.subscribeTypingEvents(threadId, pusher, object: PrivateChannelListener() {

                            override fun onEvent(event: f_2?) {
                                typingEventReceivedListeners.forEach { it.onEvent(event?.b() ?: "", event?.a() ?: "") }
                            }

                            override fun onError(message: String?, e: Exception?) {
                                super.onError(message, e)
                            }
                        })
                        // The callback runs only on a connected transition; if the connection
                        // never connects, it is never called.
                        onChannelReady(typingEventsChannel)
                    }
                }

                override fun onError(message: String?, code: String?, e: Exception?) { }

            })

            // The connection is stored right away, before it connects, so later registrations will
            // not open a second one.
            typingPusher = pusher
            typingPusherConf = conf

        } catch (e: Exception) { }
    }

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
