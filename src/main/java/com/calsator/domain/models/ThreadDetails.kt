/*
 * Holds one forum thread as read from JSON, with the SerializedName annotations mapping snake_case
 * keys onto the Kotlin properties. The raw type string is turned into a ThreadType each time the
 * isEventThread or isReadOnly flag is read. Each can-method checks the permissions list for one
 * fixed string from the companion object.
 */
package com.calsator.domain.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.ui.features.forum.thread.ThreadContainer
import java.util.Date

data class ThreadDetails(
    val id: Int,
    val teamId: Int,
    val eventId: Int?,
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: Date,
    val preview: ThreadPreview,
    var title: String,
    var subtitle: String?,
    @SerializedName("total_comments")
    var totalComments: Int,
    @SerializedName("is_subscriber")
    val isSubscriber: Boolean,
    @SerializedName("total_unread_comments")
    var totalUnreadComments: Int = 0,
    val participants: List<Profile>,
    var messages: List<ThreadMessage>?,
    @SerializedName("event_start_at")
    var eventStartAt: Date? = null,
    val permissions: List<String>
) {

    /**
     * Values the type string can map to; OTHER is what threadType returns for any string other
     * than the first three values.
     */
    enum class ThreadType(val typeString: String) {
        GENERIC("generic"),
        EVENT("event"),
        READ_ONLY("readonly"),
        OTHER("")
    }

    val isEventThread: Boolean
        get() = threadType == ThreadType.EVENT

    val isReadOnly: Boolean
        get() = threadType == ThreadType.READ_ONLY

    /**
     * Matches are exact and case-sensitive, so "Thread_Update" grants nothing, and an empty
     * permissions list makes every can-method false.
     */
    fun canUpdateThread(): Boolean = permissions.contains(THREAD_UPDATE)

    fun canAddRecipient(): Boolean = permissions.contains(THREAD_ADD_RECIPIENT)

    fun canDeleteRecipient(): Boolean = permissions.contains(THREAD_DELETE_RECIPIENT)

    fun canDeleteThread(): Boolean = permissions.contains(THREAD_DELETE)

    fun canLeaveThread(): Boolean = permissions.contains(THREAD_LEAVE)

    fun canSubscribe(): Boolean = permissions.contains(THREAD_SUBSCRIBE)

    /**
     * For a title of "Roster", the result is the localized read_only text followed by " : Roster".
     */
    fun getReadOnlyTitle(context: Context): String {
        return context.getString(R.string.read_only) + " : " + title
    }

    /**
     * Recomputed on every read by exact string comparison, so a type of "Event" falls through to
     * OTHER and both isEventThread and isReadOnly are false.
     */
    private val threadType: ThreadType
        get() = when (type) {
            ThreadType.GENERIC.typeString -> ThreadType.GENERIC
            ThreadType.EVENT.typeString -> ThreadType.EVENT
            ThreadType.READ_ONLY.typeString -> ThreadType.READ_ONLY
            else -> ThreadType.OTHER
        }

    companion object {
        private const val THREAD_UPDATE = "thread_update"
        private const val THREAD_ADD_RECIPIENT = "thread_add_recipient"
        private const val THREAD_DELETE_RECIPIENT = "thread_delete_recipient"
        private const val THREAD_DELETE = "thread_delete"
        private const val THREAD_LEAVE = "thread_leave"
        private const val THREAD_SUBSCRIBE = "thread_subscribe"
    }

    /**
     * The id default is the value ThreadContainer.threadId holds when this object is constructed.
     */
    class ThreadTitleDBUpdate(val id:Int = ThreadContainer.threadId, val title:String)

}
