/*
 * Models a forum thread read from JSON with Gson, where SerializedName maps the snake_case keys
 * onto these properties. Behaviour is derived from two raw fields: the type string is matched to a
 * ThreadType to classify the thread, and the permissions list is searched for fixed strings to
 * decide which actions are allowed.
 */
package com.calsator.android.data.ws.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.forum.thread.ThreadContainer
import java.util.Date

data class ThreadDetails (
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
    var messages: MutableList<ThreadMessage>?,
    @SerializedName("event_start_at")
    var eventStartAt: Date? = null,
    val permissions: List<String>
) {

    enum class ThreadType(val typeString: String) {
        GENERIC("generic"), EVENT("event"), READ_ONLY("readonly"), OTHER("")
    }

    /**
     * When threadId is omitted, the id is whatever ThreadContainer.threadId holds at the moment
     * this object is constructed.
     */
    class ThreadTitleDBUpdate(threadId: Int = ThreadContainer.threadId, title: String) {
        val id: Int = threadId
        val title: String = title
    }

    /**
     * Exact, case-sensitive comparison against each enum string, so a type such as "Event" or any
     * unknown value falls through to OTHER.
     */
    private fun getThreadType(): ThreadType {
        return when {
            ThreadType.GENERIC.typeString == type -> ThreadType.GENERIC
            ThreadType.EVENT.typeString == type -> ThreadType.EVENT
            ThreadType.READ_ONLY.typeString == type -> ThreadType.READ_ONLY
            else -> ThreadType.OTHER
        }
    }

    fun getReadOnlyTitle(context: Context): String {
        // The label resource text, then " : ", then the current title.
        return context.getString(R.string.label_object) + " : " + title
    }

    fun isEventThread(): Boolean {
        return getThreadType() == ThreadType.EVENT
    }

    fun isReadOnly(): Boolean {
        return getThreadType() == ThreadType.READ_ONLY
    }

    fun canUpdateThread(): Boolean {
        // Plain list membership with exact matching; an empty permissions list makes every
        // can-check return false.
        return permissions.contains(THREAD_UPDATE)
    }

    fun canSubscribe(): Boolean {
        return permissions.contains(THREAD_SUBSCRIBE)
    }

    fun canAddRecipient(): Boolean {
        return permissions.contains(THREAD_ADD_RECIPIENT)
    }

    fun canDeleteRecipient(): Boolean {
        return permissions.contains(THREAD_DELETE_RECIPIENT)
    }

    fun canLeaveThread(): Boolean {
        return permissions.contains(THREAD_LEAVE)
    }

    fun canDeleteThread(): Boolean {
        return permissions.contains(THREAD_DELETE)
    }

    companion object {
        /**
         * These values must equal, character for character, the entries sent in permissions.
         */
        private const val THREAD_UPDATE = "thread_update"
        private const val THREAD_SUBSCRIBE = "thread_subscribe"
        private const val THREAD_ADD_RECIPIENT = "thread_add_recipient"
        private const val THREAD_DELETE_RECIPIENT = "thread_delete_recipient"
        private const val THREAD_LEAVE = "thread_leave"
        private const val THREAD_DELETE = "thread_delete"
    }
}
