/*
 * Loads one forum thread held in ThreadContainer, keeps it in sync and reports changes to the
 * screen through ThreadRepositoryCallback. start reads the cached thread from the database, shows
 * its messages if any and requests thread details; on an initial load the details reply then loads
 * the first page, and older pages load on demand. Push events add, remove or replace messages and
 * typing users, and messages from senders not yet known wait in a queue until a details refresh
 * lists them. Posts, file uploads with progress text, deletions and read acknowledgements go
 * through the forum API, and clean cancels uploads, saves the thread and releases push listeners.
 */
package com.calsator.android.forum.thread

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.network.ProgressRequestBody
import com.calsator.android.data.ws.model.BaseProfile
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.model.ThreadMessageList
import com.calsator.android.manager.UserDataManager
import com.calsator.android.pusher.PusherManager
import com.calsator.android.pusher.TypingCountDown
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import retrofit2.Call
import java.io.File

class ThreadRepository(
    private val applicationContext: Context,
    internal val callback: ThreadRepositoryCallback
) {

    /**
     * Receives every result. tempId values are chosen by the caller of postMessage and postFile
     * and returned unchanged, so the screen can match a pending item to its outcome.
     */
    interface ThreadRepositoryCallback {
        fun firstPageLoadingError()
        fun firstPageLoaded(list: List<ThreadMessage>)
        fun prevPageLoaded(list: List<ThreadMessage>)
        fun messagePostingSuccess(tempId: Long, result: ThreadMessage)
        fun messagePostingError(tempId: Long, isCanceled: Boolean)
        fun updateFileDownload(tempId: Long, progressString: String)
        fun onTypingUserAdded(profile: BaseProfile)
        fun onTypingUserRemoved(profile: BaseProfile)
        fun onNewMessages(messages: List<ThreadMessage>)
        fun deleteMessage(message: ThreadMessage)
        fun updateMessage(message: ThreadMessage)
    }

    /**
     * Pushed messages whose sender is not among the thread's participants. onThreadDetailsLoaded
     * flushes them only when every queued message validates.
     */
    private val messagesQueue = arrayListOf<ThreadMessage>()

    /**
     * One progress dispatcher per non-image upload in flight. Each is found by tempId and removed
     * by cleanDispatcher.
     */
    private val dispatchers = arrayListOf<UploadDispatcher>()
    /**
     * Lives as long as the repository, so its shouldAcknowledge flag can collapse a burst of new
     * messages into one acknowledgement.
     */
    private val ackDispatcher = AcknowledgeDispatcher(applicationContext)

    var typingTimer: TypingCountDown? = null

    /**
     * Pairs of tempId and post call for file uploads, used by cancelUpload and clean.
     * PostFileCallback removes each pair when its call ends.
     */
    internal val uploadRequests = arrayListOf<Pair<Long, Call<ThreadMessage>>>()

    /**
     * Set only when a cached thread came from the database. onThreadDetailsLoaded then keeps the
     * messages already in the container rather than those in the details.
     */
    private var threadIsLoaded = false

    /**
     * The details request in flight, or null. loadThreadDetails sets it, the end of the request
     * clears it, and it is checked before a refresh is started from onThreadDetailsLoaded.
     */
    var threadDetailsLoadingCall: Call<ThreadDetails>? = null

    private val onCommentReceivedListener = object : PusherManager.OnCommentReceivedListener {
        override fun onEvent(eventName: String, data: String) {
            try {
                val threadMessage = Gson().fromJson(data, ThreadMessage::class.java)
                // The payload is parsed as a ThreadMessage for all three event names. Events for
                // other threads are dropped, and malformed JSON is swallowed by the catch below.
                if (threadMessage.threadId == ThreadContainer.threadId) {
                    when (eventName) {
                        "forum:message:new" -> {
                            // A new message is re-published with the own-message flag false and
                            // marked read in the push manager. The dispatcher then schedules at
                            // most one acknowledgement until the pending one finishes.
                            PusherManager.postNewComment(threadMessage, false)
                            PusherManager.onThreadRead(ThreadContainer.threadId)
                            ackDispatcher.onNewMessage()
                        }
                        "forum:message:delete" -> onMessageDeleted(threadMessage)
                        "forum:message:update" -> onMessageUpdated(threadMessage)
                    }
                }
            } catch (ignore: JsonSyntaxException) {
            }
        }

        override fun onNewComment(message: ThreadMessage?, isOwnMessage: Boolean) {
            // Null messages and the user's own messages are ignored here; the post callbacks add
            // own posts to the list themselves.
            message ?: return
            if (!isOwnMessage) {
                if (validateMessage(message)) {
                    ThreadContainer.thread.messages?.add(message)
                    callback.onNewMessages(listOf(message))
                } else {
                    // Sender not yet known: keep the message until the thread details are refreshed
                    messagesQueue.add(message)
                    // Starts a refresh for every such message, even if one is already pending.
                    loadThreadDetails(true)
                }
            }
        }
    }

    private val typingEventListener = object : PusherManager.OnTypingEventReceivedListener {
        override fun onEvent(eventName: String, data: String) {
            try {
                val profile = Gson().fromJson(data, BaseProfile::class.java)
                // Typing events for the current user's own profile are skipped; any other event
                // name is ignored.
                if (UserDataManager.currentProfileId == profile.id) return
                when (eventName) {
                    "client-typing_started" -> callback.onTypingUserAdded(profile)
                    "client-typing_stopped" -> callback.onTypingUserRemoved(profile)
                }
            } catch (ignore: JsonSyntaxException) {
            }
        }
    }

    // Picked files deleted when the repository is cleaned
    private val tempFilesToDelete = arrayListOf<PickedFile>()

    private fun addTempFileToDelete(file: PickedFile) {
        tempFilesToDelete.add(file)
    }

    /**
     * Stops the dispatcher's repeating tick and drops it. An unknown tempId, such as that of an
     * image upload, which never gets a dispatcher, does nothing.
     */
    internal fun cleanDispatcher(tempId: Long) {
        val dispatcher = dispatchers.find { it.tempId == tempId }
        if (dispatcher != null) {
            dispatcher.stop()
            dispatchers.remove(dispatcher)
        }
    }

    /**
     * Deletes every picked file posted since start, whatever became of its upload, then empties
     * the list.
     */
    private fun cleanTempFiles() {
        tempFilesToDelete.forEach { it.deleteFileIfPossible() }
        tempFilesToDelete.clear()
    }

    /**
     * Builds the "attachments" form part for a non-image file and starts its progress reporting.
     * The screen gets "0 / total" at once, a dispatcher repeats the latest text every second, and
     * the request body feeds byte counts to that dispatcher through FilePartProgressCallback.
     */
    @SuppressLint("SetTextI18n")
    private fun getFilePart(context: Context, tempId: Long, file: File): MultipartBody.Part {
        val length = file.length()
        val totalSize = Formatter.formatFileSize(context, length)
        // Initial progress before any byte is sent
        val initText = "0 / $totalSize"
        callback.updateFileDownload(tempId, initText)

        val dispatcher = UploadDispatcher(tempId, callback)
        dispatcher.start(initText)
        dispatchers.add(dispatcher)

        val fileBody = ProgressRequestBody(file, FilePartProgressCallback(dispatcher, context, length))

        return MultipartBody.Part.createFormData("attachments", file.name, fileBody)
    }

    /**
     * Requests the first page for the current thread; only an initial load, not a refresh, leads
     * here.
     */
    private fun loadFirstPage() {
        val call = NetworkManager.forumAPI.getThreadMessages(threadId = ThreadContainer.threadId)
        call.enqueue(FirstPageCallback(true, call.request().url.toString(), null, applicationContext, this))
    }

    /**
     * runBlocking holds the calling thread until the database read returns. The result goes to
     * onThreadLoadedFromDB, which always requests details afterwards.
     */
    private fun loadThreadFromDB() {
        runBlocking {
            onThreadLoadedFromDB(DatabaseManager.getThreadSync(ThreadContainer.threadId))
        }
    }

    /**
     * Replaces the container's messages with the first page, stores the prev link (null when
     * absent) and shows the list. An acknowledgement is sent only when the last message's isSeen
     * is not true and the thread is not read-only; an empty page sends none.
     */
    internal fun onFirstPageLoaded(list: ThreadMessageList) {
        ThreadContainer.thread.messages = list.results.toMutableList()
        ThreadContainer.prevPageUrl = list.links["prev"]
        val result = ThreadContainer.thread.messages
        if (result != null) {
            callback.firstPageLoaded(result)
            val message = result.lastOrNull()
            if (message != null && !message.isSeen.isTrue()) {
                if (!ThreadContainer.isReadOnly()) {
                    ackDispatcher.acknowledgeThread()
                }
            }
        }
    }

    /**
     * Moves the prev link one page back, so a null link makes loadPrevPage do nothing. Older
     * messages go to the screen only and are not added to the container list.
     */
    internal fun onPrevPageLoaded(list: ThreadMessageList) {
        ThreadContainer.prevPageUrl = list.links["prev"]
        callback.prevPageLoaded(list.results)
    }

    internal fun onThreadDetailsLoaded(details: ThreadDetails, isRefreshing: Boolean) {
        // With a cached thread, the fresh details take over the messages already held before
        // updateThread replaces the container's thread.
        if (threadIsLoaded) {
            details.messages = ThreadContainer.thread.messages
        }
        ThreadContainer.updateThread(details)
        // forEach checks every queued message without stopping early, so join and leave flags are
        // updated even when the batch is held back. A single unknown sender keeps the whole queue
        // waiting.
        if (isRefreshing) {

            var isValid = true
            messagesQueue.forEach {
                if (!validateMessage(it)) {
                    isValid = false
                }
            }
            if (isValid) {
                ThreadContainer.thread.messages?.addAll(messagesQueue)
                callback.onNewMessages(messagesQueue.toList())
                messagesQueue.clear()
            } else {
                // Fetches again only if no details request is pending, which avoids stacking
                // refreshes. This one stays marked until the method ends, so a sender who is still
                // unknown waits for the next refresh instead of starting one at once, again and again.
                if (threadDetailsLoadingCall.isNull()) {
                    loadThreadDetails(true)
                }
            }
        } else {
            // An initial load goes on to fetch the first page of messages.
            loadFirstPage()
        }
        threadDetailsLoadingCall = null
    }

    private fun onThreadLoadedFromDB(details: ThreadDetails?) {
        // A cached thread is shown at once and sets threadIsLoaded. Details are requested as an
        // initial load whether or not a cache was found.
        details?.let { thread ->
            ThreadContainer.updateThread(thread)
            threadIsLoaded = true
            thread.messages?.let {
                callback.firstPageLoaded(it)
            }
        }
        loadThreadDetails(false)
    }

    /**
     * Unregisters both listeners and stops the typing timer if one was created.
     */
    private fun releasePusher() {
        PusherManager.unregisterForComments(onCommentReceivedListener)
        PusherManager.unregisterForTypingEvents(typingEventListener)
        typingTimer?.stopTyping()
    }

    private fun startPusher() {
        // A typing timer is created only when typing registration returns a value for this thread.
        PusherManager.registerForTypingEvents(typingEventListener, ThreadContainer.threadId)?.let {
            typingTimer = TypingCountDown(it)
        }
        PusherManager.registerForComments(onCommentReceivedListener)
    }

    // A message is valid when its sender is a known participant; join and leave messages update the recipient flag
    private fun validateMessage(message: ThreadMessage): Boolean {
        // Returns false for a sender not among the participants and changes no flags; any other
        // message type from a participant only validates.
        if (ThreadContainer.thread.participants.any { it.id == message.profileId }) {
            when {
                message.type == ThreadMessage.TYPE_THREAD_JOIN -> {
                    ThreadContainer.thread.participants.find { it.id == message.profileId }?.isRecipient = true
                }
                message.type == ThreadMessage.TYPE_THREAD_LEAVE -> {
                    ThreadContainer.thread.participants.find { it.id == message.profileId }?.isRecipient = false
                }
            }
            return true
        }
        return false
    }

    /**
     * Cancels the file upload for tempId, after which Retrofit calls PostFileCallback.onFailure,
     * which reports isCanceled true and cleans up. Unknown ids and text posts do nothing.
     */
    fun cancelUpload(tempId: Long) {
        uploadRequests.find { it.first == tempId }?.second?.cancel()
    }

    /**
     * Text posts and details requests keep running. The thread is saved only if the container
     * reports it loaded.
     */
    fun clean() {
        uploadRequests.forEach { it.second.cancel() }
        if (ThreadContainer.threadIsLoaded) {
            DatabaseManager.insertThread(ThreadContainer.thread)
        }
        cleanTempFiles()
        releasePusher()
    }

    /**
     * Sends the delete request only; the local list changes only through onMessageDeleted.
     */
    fun deleteMessage(context: Context, messageId: Long) {
        val call = NetworkManager.forumAPI.deleteMessage(messageId = messageId)
        call.enqueue(DeleteMessageCallback(true, call.request().url.toString(), null, context))
    }

    fun loadPrevPage() {
        // Does nothing while prevPageUrl is null.
        ThreadContainer.prevPageUrl?.let { url ->
            val call = NetworkManager.forumAPI.getRelativeMessages(url = url)
            call.enqueue(PrevPageCallback(true, call.request().url.toString(), null, applicationContext, this))
        }
    }

    /**
     * Each call replaces threadDetailsLoadingCall, even while an earlier request is still pending.
     */
    fun loadThreadDetails(isRefreshing: Boolean) {
        val call = NetworkManager.forumAPI.getThread()
        threadDetailsLoadingCall = call

        call.enqueue(ThreadDetailsCallback(true, call.request().url.toString(), null, applicationContext, this, isRefreshing))
    }

    fun onMessageDeleted(message: ThreadMessage) {
        // The screen is told before the list changes; a message id not in the list only reaches
        // the screen.
        callback.deleteMessage(message)
        ThreadContainer.thread.messages?.find { it.id == message.id }?.let {
            ThreadContainer.thread.messages?.remove(it)
        }
    }

    fun onMessageUpdated(message: ThreadMessage) {
        callback.updateMessage(message)
        // Puts the new message at the index of the one with the same id, keeping the order; an
        // unknown id only reaches the screen.
        ThreadContainer.thread.messages?.find { it.id == message.id }?.let {
            val index = ThreadContainer.thread.messages!!.indexOf(it)
            ThreadContainer.thread.messages?.remove(it)
            ThreadContainer.thread.messages?.add(index, message)
        }
    }

    /**
     * The picked file is queued for deletion at clean before uploading. Images use the network
     * manager's image part and get no progress dispatcher. The call is stored with tempId so it
     * can be canceled.
     */
    fun postFile(context: Context, tempId: Long, file: PickedFile, isImage: Boolean) {
        addTempFileToDelete(file)
        val part = if (isImage) {
            NetworkManager.getImagePart(file.file)
        } else {
            getFilePart(context, tempId, file.file)
        }

        val call = NetworkManager.forumAPI.postMessage(
            pusherSocketId = PusherManager.getPusherSocketId()?.let { NetworkManager.getTextPart(it) },
            attachment = part,
            text = null
        )

        val requestPair = tempId to call
        uploadRequests.add(requestPair)

        call.enqueue(PostFileCallback(true, call.request().url.toString(), null, context, this, tempId, call, requestPair))
    }

    /**
     * Not added to uploadRequests, so cancelUpload and clean cannot cancel a text post.
     */
    fun postMessage(context: Context, tempId: Long, text: String) {
        val call = NetworkManager.forumAPI.postMessage(
            pusherSocketId = PusherManager.getPusherSocketId()?.let { NetworkManager.getTextPart(it) },
            attachment = null,
            text = NetworkManager.getTextPart(text)
        )

        call.enqueue(PostMessageCallback(true, call.request().url.toString(), null, context, this, tempId))
    }

    fun start() {
        // The blocking database read and the first details request come before the push listeners
        // are registered.
        loadThreadFromDB()
        startPusher()
    }

    /**
     * Shows upload progress on screen at most once a second. Byte updates from the request body
     * only replace nextString, and each tick on the main looper sends the latest value. For
     * example, updates at 100, 200 and 300 kB within one second show only the last.
     */
    class UploadDispatcher(val tempId: Long, val callback: ThreadRepositoryCallback) {

        /**
         * Starts stopped. Once stopped, the next pending tick sees the flag, sends nothing and
         * schedules no further tick.
         */
        private var isStopped = true
        private var nextString = ""

        private fun dispatchProgress() {
            if (!isStopped) {
                callback.updateFileDownload(tempId, nextString)
                scheduleDispatch()
            }
        }

        private fun scheduleDispatch() {
            // Uses a new main-looper Handler each tick, and the posted runnable is never removed,
            // so stopping relies only on the isStopped check.
            Handler(Looper.getMainLooper()).postDelayed({ dispatchProgress() }, 1000)
        }

        fun start(firstString: String) {
            nextString = firstString
            isStopped = false
            scheduleDispatch()
        }

        fun stop() {
            isStopped = true
        }

        fun updateProgress(newString: String) {
            nextString = newString
        }
    }

    /**
     * Marks the current thread as read on the server. The first pushed message schedules one
     * request INTERVAL (5000 ms) later, and further messages are ignored until the reply or
     * failure clears shouldAcknowledge.
     */
    class AcknowledgeDispatcher(val applicationContext: Context) {

        companion object {
            private const val INTERVAL: Long = 5000
        }

        /**
         * True from scheduling until the acknowledge callback finishes; direct calls to
         * acknowledgeThread never set it.
         */
        var shouldAcknowledge = false

        /**
         * Sends the request at once; errors are not reported because handleError is false.
         */
        fun acknowledgeThread() {
            val call = NetworkManager.forumAPI.ackThread()
            call.enqueue(AcknowledgeThreadCallback(false, call.request().url.toString(), null, applicationContext, this))
        }

        fun onNewMessage() {
            if (!shouldAcknowledge) {
                shouldAcknowledge = true
                Handler(Looper.getMainLooper()).postDelayed({
                    acknowledgeThread()
                }, INTERVAL)
            }
        }
    }

}
