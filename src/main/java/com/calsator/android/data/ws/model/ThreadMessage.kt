/*
 * Models one thread message decoded by Gson, plus local upload state, and turns it into rows for
 * the thread screen. buildContainers splits a comment into a text bubble, a bubble for a pending
 * local file and one bubble per server attachment. It picks each bubble's Position from isFirst
 * and isLast so that neighbouring bubbles join visually. Other accepted types become a single
 * notification row. Participants, names and permissions come from ThreadContainer's shared state,
 * which must already hold this thread's participants.
 */
package com.calsator.android.data.ws.model

import android.content.Context
import android.text.format.Formatter
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.android.forum.thread.ThreadContainer
import com.calsator.android.forum.thread.ThreadController.Position
import com.calsator.android.forum.thread.ThreadModelContainer
import com.calsator.android.forum.thread.ThreadModelData
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.FileUtils
import com.calsator.android.utils.isSameDayAsDate
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.PickedFile
import java.util.Date
import kotlin.math.abs

/**
 * Only the annotated fields use snake_case JSON keys; the rest match their property names. If type
 * is not one of the four accepted constants, buildContainers returns no rows.
 */
data class ThreadMessage(
    var id: Long = 0,
    var localId: Long = 0,
    var comment: String?,
    val type: String,
    @SerializedName("team_id") val teamId: Int = 0,
    @SerializedName("profile_id") val profileId: Int,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("published_at") val publishedAt: Date,
    @SerializedName("is_seen") val isSeen: Boolean? = null,
    @SerializedName("thread_id") var threadId: Int? = null,
    var attachments: List<ThreadMessageAttachment>? = null,
    @SerializedName("is_group_thread") var isGroupThread: Boolean? = null,
    @SerializedName("first_name") var firstName: String? = null
) {

    // Temp attachments
    var tempFile: PickedFile? = null
    /**
     * When set, this replaces the size that buildContainers would otherwise compute from the temp
     * file's length.
     */
    var tempFileSizeString: String? = null
    /**
     * isLoading and errorString are copied into every bubble this message produces, so the whole
     * group shows the same state.
     */
    var isLoading = false
    var errorString: String? = null
    var isImage: Boolean = false

    companion object {
        const val TYPE_COMMENT = "comment"
        const val TYPE_THREAD_JOIN = "thread_join"
        const val TYPE_THREAD_LEAVE = "thread_leave"
        const val TYPE_NEW_MODERATOR = "thread_new_moderator"

        /**
         * Milliseconds, because it is compared against differences of Date.time values.
         */
        private const val ONE_HOUR = 3600000
        /**
         * Added once per attachment position to the message id to build a distinct item id: id 42
         * gives 42 + 1e15 for index 0 and 42 + 2e15 for index 1.
         */
        private const val ATTACHMENT_OFFSET = 1000000000000000L

        private val acceptedTypes = listOf(TYPE_COMMENT, TYPE_THREAD_JOIN, TYPE_THREAD_LEAVE, TYPE_NEW_MODERATOR)
    }

    /**
     * A null or unlisted MIME type falls back to the generic document icon.
     */
    private fun getDocumentIcon(mimeType: String?): Int {
        return when (mimeType) {
            "application/vnd.ms-excel" -> R.drawable.ic_document_excel_white
            "application/msword" -> R.drawable.ic_document_word_white
            "application/pdf" -> R.drawable.ic_document_pdf_white
            "application/zip" -> R.drawable.ic_document_zip_white
            else -> R.drawable.ic_document_white
        }
    }

    private fun hasAttachments() = attachments?.isNotEmpty().isTrue()
    private fun typeIsValid() = type in acceptedTypes

    fun buildContainers(context: Context, isFirst: Boolean, isLast: Boolean): List<ThreadModelContainer> {
        // An unknown type yields no rows at all.
        if (!typeIsValid()) return emptyList()

        if (type == TYPE_COMMENT) {
            val containers = mutableListOf<ThreadModelContainer>()

            // A comment whose author is not a known participant yields an empty list, so it is not
            // shown.
            val participant = ThreadContainer.getParticipant(profileId) ?: return containers
            // In read-only mode even the user's own messages count as someone else's, which drives
            // the incoming/outgoing flag passed below.
            val isLoggedUser = profileId == UserDataManager.currentProfileId && !ThreadContainer.isReadOnly()

            val date = LocaleUtils.formatTime(publishedAt)
            val (name, uniqueUserId) = ThreadContainer.getNameForParticipant(context, profileId, parentId)

            if (!comment.isNullOrEmpty()) {
                // True when nothing follows the text, meaning no attachments and no temp file. In
                // that case the text can close the group: first and last gives SINGLE, and last
                // only gives BOTTOM.
                val hasAttachmentsOrTempFile = hasAttachments().not() && tempFile == null
                val position = if (isFirst) {
                    if (isLast && hasAttachmentsOrTempFile) Position.SINGLE else Position.TOP
                } else {
                    if (isLast && hasAttachmentsOrTempFile) Position.BOTTOM else Position.MIDDLE
                }

                // The text bubble uses the plain message id as its item id.
                containers += ThreadModelContainer.Message(
                    id,
                    id,
                    isLoggedUser.not(),
                    ThreadModelData.Text(comment!!),
                    position,
                    isLoading,
                    errorString,
                    ThreadContainer.isReadOnly(),
                    participant.avatarUrl.orEmpty(),
                    name,
                    date,
                    uniqueUserId,
                    ThreadContainer.canUpdateMessage(this),
                    ThreadContainer.canDeleteMessage(this)
                )
            }

            // A file still being uploaded gets no read-only flag and no edit or delete rights.
            tempFile?.let { file ->
                val data = if (file.isImage(context)) {
                    ThreadModelData.Image(null, file)
                } else {
                    // Formatter turns the byte count into a locale-aware string such as "1.2 MB".
                    val fileSizeString = tempFileSizeString ?: Formatter.formatFileSize(context, file.file.length())
                    ThreadModelData.Document(
                        file.file.name,
                        fileSizeString,
                        getDocumentIcon(FileUtils.getMimeType(file.file))
                    )

                }

                // SINGLE only when this message opens the group and has no text. Otherwise the
                // file bubble is placed as BOTTOM, even when the message is not last.
                containers += ThreadModelContainer.Message(
                    id,
                    id,
                    false,
                    data,
                    if (isFirst && comment.isNullOrEmpty()) Position.SINGLE else Position.BOTTOM,
                    isLoading,
                    errorString,
                    false,
                    participant.avatarUrl.orEmpty(),
                    name,
                    date,
                    uniqueUserId,
                    false,
                    false
                )
            }

            if (hasAttachments()) {
                // Each attachment becomes its own bubble, which can be deleted but never edited.
                attachments?.forEachIndexed { index, attachment ->
                    val data = if (attachment.isImage()) {
                        ThreadModelData.Image(attachment.file.original)
                    } else {
                        val fileSizeString = attachment.size?.let { Formatter.formatFileSize(context, it.toLong()) }.orEmpty()

                        ThreadModelData.Document(
                            attachment.name.orEmpty(),
                            fileSizeString,
                            getDocumentIcon(attachment.mimetype),
                            attachment
                        )
                    }

                    // Offsetting by (index + 1) keeps attachment ids apart from the text bubble's
                    // id.
                    containers += ThreadModelContainer.Message(
                        id,
                        id + (index + 1) * ATTACHMENT_OFFSET,
                        isLoggedUser.not(),
                        data,
                        if (isFirst && comment.isNullOrEmpty() && index == 0) {
                            // First message, no text, three attachments, isLast: index 0 is TOP,
                            // index 1 is MIDDLE and index 2 is BOTTOM. With exactly one attachment
                            // it is SINGLE instead.
                            if (attachments?.isSingleton().isTrue() && isLast) Position.SINGLE else Position.TOP
                        } else {
                            if (isLast) {
                                if (index == attachments!!.size - 1) Position.BOTTOM else Position.MIDDLE
                            } else {
                                // If more messages follow in the group, every remaining attachment
                                // stays MIDDLE.
                                Position.MIDDLE
                            }
                        },
                        isLoading,
                        errorString,
                        false,
                        participant.avatarUrl.orEmpty(),
                        name,
                        date,
                        uniqueUserId,
                        false,
                        ThreadContainer.canDeleteMessage(this)
                    )
                }
            }

            return containers.toList()
        } else {
            val participant = ThreadContainer.getParticipant(profileId)
            val message = participant?.let {
                when (type) {
                    // Each system event is a localized sentence built around the participant's
                    // full name.
                    TYPE_THREAD_JOIN -> context.getString(R.string.label_participant_joined, participant.fullName)
                    TYPE_THREAD_LEAVE -> context.getString(R.string.label_participant_left, participant.fullName)
                    TYPE_NEW_MODERATOR -> context.getString(R.string.label_new_thread_admin, participant.fullName)
                    else -> ""
                }
            }.orEmpty()

            // If the participant is unknown, the notification is still emitted but with empty
            // text.
            return listOf(ThreadModelContainer.Notification(id, message))
        }
    }

    /**
     * Builds a one-line preview. The first attachment alone decides between a photo label and its
     * file name, and any comment is appended after " - ".
     */
    fun buildThreadSubtitle(context: Context): String {
        return buildString {
            if (isGroupThread.isTrue()) {
                // Group threads prefix the preview with the author's first name.
                append(firstName + " : ")
            }

            if (hasAttachments() && attachments?.firstOrNull()?.isImage().isTrue() && comment.isNullOrEmpty().not()) {
                // Photo w/ text
                append("\uD83D\uDCF7 ${context.getString(R.string.label_photo)} - $comment")
            } else if (hasAttachments() && attachments?.firstOrNull()?.isImage().isTrue()) {
                // Photo
                append("\uD83D\uDCF7 ${context.getString(R.string.label_photo)}")
            } else if (hasAttachments() && comment.isNullOrEmpty().not()) {
                // Document w/ text
                val name = attachments?.firstOrNull()?.name
                append("\uD83D\uDCC1 $name - $comment")
            } else if (hasAttachments()) {
                // Document
                val name = attachments?.firstOrNull()?.name
                append("\uD83D\uDCC1 $name")
            } else {
                // Text
                append(comment.orEmpty())
            }
        }
    }

    fun isComment() = type == TYPE_COMMENT

    fun shouldBeGroupedWithComment(message: ThreadMessage): Boolean {
        // The absolute difference makes the check independent of which message is older.
        val diff = abs(message.publishedAt.time - publishedAt.time)
        // Both messages must be comments from the same profile and parent, on the same day, and
        // less than an hour apart. For example, 10:00 and 10:59 group together, but exactly one
        // hour does not. 23:30 and 00:10 are only 40 minutes apart yet fall on different days, so
        // they do not group.
        return message.isComment() && isComment() &&
            message.profileId == profileId &&
            message.parentId == parentId &&
            message.publishedAt.isSameDayAsDate(publishedAt) &&
            diff < ONE_HOUR
    }
}
