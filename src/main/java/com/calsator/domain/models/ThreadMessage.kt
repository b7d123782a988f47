/*
 * A forum thread message, mapped from JSON through Gson field names, that turns itself into
 * display rows for the thread list and into a one-line preview. For a comment, buildContainers
 * returns an optional text row, an optional row for a pending upload in tempFile, then one row per
 * attachment. Any other accepted type becomes one notification row. The caller's isFirst and
 * isLast flags tell where the message sits in a run of messages joined by
 * shouldBeGroupedWithComment, and they set each row's bubble position. Sender details, permissions
 * and read-only state come from the shared ThreadContainer and UserDataManager.
 */
package com.calsator.domain.models

import android.content.Context
import android.text.format.Formatter
import com.google.gson.annotations.SerializedName
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.types.isSameDayAsDate
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.features.forum.thread.ThreadContainer
import com.calsator.ui.features.forum.thread.ThreadController
import com.calsator.ui.features.forum.thread.ThreadModelContainer
import com.calsator.ui.features.forum.thread.ThreadModelData
import com.calsator.ui.features.forum.thread.getFileIcon
import java.util.Date
import kotlin.math.abs

data class ThreadMessage(
    var id: Long = 0,
    var localId: Long = 0,

    var comment: String?,

    val type: String,

    @SerializedName("team_id")
    val teamId: Int = 0,

    @SerializedName("profile_id")
    val profileId: Int,

    @SerializedName("parent_id")
    val parentId: Int? = null,

    @SerializedName("published_at")
    val publishedAt: Date,

    @SerializedName("is_seen")
    val isSeen: Boolean? = null,

    @SerializedName("thread_id")
    var threadId: Int? = null,

    var attachments: List<ThreadMessageAttachment>? = null,

    @SerializedName("is_group_thread")
    var isGroupThread: Boolean? = null,

    @SerializedName("first_name")
    var firstName: String? = null,
) {
    /**
     * Declared in the class body rather than the constructor, so these UI state fields are left
     * out of the data class equals, hashCode, toString and copy.
     */
    var isImage: Boolean = false
    var isLoading: Boolean = false
    var errorString: String? = null

    /**
     * A locally picked file that has not been sent yet. When it is set, buildContainers adds a row
     * for it between the text row and the attachment rows.
     */
    var tempFile: PickedFile? = null
    /**
     * A preformatted size label for tempFile. When it is null, the size is formatted from the
     * file's length on disk.
     */
    var tempFileSizeString: String? = null

    /**
     * A null attachment list counts the same as an empty one.
     */
    private fun hasAttachments() = attachments?.isNotEmpty().isTrue()

    private fun typeIsValid(): Boolean {
        return acceptedTypes.contains(type)
    }

    fun buildContainers(context: Context, isFirst: Boolean, isLast: Boolean, avatarUrl: String? = null): List<ThreadModelContainer> {
        // An unknown type yields an empty list, so the message is not drawn at all.
        if (typeIsValid().not()) return listOf()

        if (isComment()) {
            val containers: MutableList<ThreadModelContainer> = mutableListOf()
            // If the sender is not a known participant, the comment produces no rows at all.
            val threadParticipant = ThreadContainer.getParticipant(profileId) ?: return listOf()

            // This is true when the sender differs from the signed-in identity, or whenever the
            // thread is read-only. The identity is the user id when the team has no current
            // member, and the current profile id otherwise.
            val isCurrentUser = if (UserDataManager.team?.me == null) {
                profileId != UserDataManager.user?.id || ThreadContainer.isReadOnly
            } else {
                profileId != UserDataManager.currentProfileId || ThreadContainer.isReadOnly
            }
            val hasComment = comment.isNullOrEmpty().not()

            val publishedTime = LocaleUtils.formatTime(publishedAt)
            val (publisherName, membershipStatus) = ThreadContainer.getNameForParticipant(context, profileId, parentId)

            if (hasComment) {
                // The text row takes SINGLE when it is first and nothing follows it, and TOP when
                // first with an upload or attachments after it. It takes BOTTOM when last with
                // nothing after it, and MIDDLE in every other case.
                containers.add(ThreadModelContainer.Message(
                    id,
                    id,
                    isCurrentUser,
                    ThreadModelData.Text(comment!!),
                    if (isFirst) if (isLast && hasAttachments().not() && tempFile == null) ThreadController.Position.SINGLE else ThreadController.Position.TOP else if (isLast && hasAttachments().not() && tempFile == null) ThreadController.Position.BOTTOM else ThreadController.Position.MIDDLE,
                    isLoading,
                    errorString,
                    ThreadContainer.isReadOnly,
                    avatarUrl ?: threadParticipant.avatarUrl ?: "",
                    publisherName,
                    publishedTime,
                    membershipStatus,
                    ThreadContainer.canUpdateMessage(this),
                    ThreadContainer.canDeleteMessage(this),
                ))
            }

            // The pending-upload row is always marked as not the current user's, not read-only,
            // and neither readable nor editable. It is SINGLE only when the message is first and
            // has no text, and BOTTOM otherwise.
            tempFile?.let { file ->
                val data = if (file.isImage(context)) {
                    ThreadModelData.Image(file = file)
                } else {
                    ThreadModelData.Document(title = file.file.name, size = tempFileSizeString ?: Formatter.formatFileSize(context, file.file.length()), icon = FileUtils.getMimeType(file.file).getFileIcon())
                }

                containers.add(ThreadModelContainer.Message(
                    id,
                    id,
                    false,
                    data,
                    if (isFirst && hasComment.not()) ThreadController.Position.SINGLE else ThreadController.Position.BOTTOM,
                    isLoading,
                    errorString,
                    false,
                    threadParticipant.avatarUrl ?: "",
                    publisherName,
                    publishedTime,
                    membershipStatus,
                    isReadable = false,
                    isEditable = false,
                ))
            }

            if (hasAttachments()) {
                attachments?.forEachIndexed { i, attachment ->
                    val position = if (isFirst && hasComment.not() && i == 0) {
                        if (attachments?.isSingleton() == true && isLast) {
                            ThreadController.Position.SINGLE
                        } else {
                            ThreadController.Position.TOP
                        }
                    } else {
                        if (isLast) {
                            if (i == attachments!!.size - 1) {
                                ThreadController.Position.BOTTOM
                            } else {
                                ThreadController.Position.MIDDLE
                            }
                        } else {
                            ThreadController.Position.MIDDLE
                        }
                    }

                    // The text row uses id for both ids, so each attachment gets its own second id
                    // spaced by ATTACHMENT_OFFSET. For id 42, the attachments get 1000000000000042
                    // and 2000000000000042.
                    containers.add(ThreadModelContainer.Message(id,
                        (i + 1) * ATTACHMENT_OFFSET + id,
                        isCurrentUser,
                        if (attachment.isImage) {
                            // The gif flag comes from the MIME type containing "gif".
                            ThreadModelData.Image(attachment.file.original, attachment.mimetype.contains("gif"))
                        } else {
                            // A missing name or size becomes an empty label rather than dropping
                            // the row.
                            ThreadModelData.Document(attachment.name ?: "", attachment.size?.let { Formatter.formatFileSize(context, it.toLong()) } ?: "", attachment.mimetype.getFileIcon(), attachment)
                        },
                        position,
                        isLoading,
                        errorString,
                        false,
                        threadParticipant.avatarUrl ?: "",
                        publisherName,
                        publishedTime,
                        membershipStatus,
                        isReadable = false,
                        isEditable = ThreadContainer.canDeleteMessage(this)
                    ))
                }
            }

            // The rows are returned as a read-only copy of the builder list.
            return containers.toList()
        } else {
            // Notification path. The participant may be absent here without dropping the row.
            val threadParticipant = ThreadContainer.getParticipant(profileId)

            // An unknown participant, or a type with no matching string, leaves empty text, but
            // one Notification row is still returned.
            val contentString = if (threadParticipant != null) {
                when (type) {
                    TYPE_NEW_MODERATOR -> {
                        context.getString(R.string.thread_notification_new_moderator, threadParticipant.fullName)
                    }

                    TYPE_THREAD_JOIN -> {
                        context.getString(R.string.thread_notification_join, threadParticipant.fullName)
                    }

                    TYPE_THREAD_LEAVE -> {
                        context.getString(R.string.thread_notification_leaved, threadParticipant.fullName)
                    }

                    else -> ""
                }
            } else { "" }

            return listOf(ThreadModelContainer.Notification(id, contentString))
        }
    }

    // region Utilities
    fun buildThreadSubtitle(context: Context): String {
        // The "firstName : " prefix is added only when isGroupThread is true. The checks below run
        // from most to least specific, and only the first attachment decides between the image and
        // file forms.
        var groupName = if (isGroupThread.isTrue()) "$firstName : " else ""

        // If there is attachments, and the first is an image and there is a comment
        if (hasAttachments() && attachments?.firstOrNull()?.isImage.isTrue() && comment?.isNotEmpty().isTrue()) {
            return "$groupName\uD83D\uDCF7 ${context.getString(R.string.thread_image)} - $comment"
        }

        // If there is attachments, and the first is an image
        if (hasAttachments() && attachments?.firstOrNull()?.isImage.isTrue()) {
            return "$groupName\uD83D\uDCF7 ${context.getString(R.string.thread_image)}"
        }

        // If there is attachments and a comment
        if (hasAttachments() && comment?.isNotEmpty().isTrue()) {
            // A non-image preview shows the first attachment's name.
            return "$groupName\uD83D\uDCC1 ${attachments?.firstOrNull()?.name} - $comment"
        }

        // If there is attachments
        if (hasAttachments()) {
            return "$groupName\uD83D\uDCC1 ${attachments?.firstOrNull()?.name}"
        }

        // With no attachments the preview is the prefix plus the comment, or just the prefix when
        // the comment is null.
        return "$groupName${comment.orEmpty()}"
    }

    fun isComment(): Boolean {
        return type == TYPE_COMMENT
    }

    /**
     * Two comments group only when they are less than an hour apart in either order and share
     * profile, parent and calendar day. For example, 23:30 and 00:10 the next day are 40 minutes
     * apart but still fall in different groups.
     */
    fun shouldBeGroupedWithComment(message: ThreadMessage) =
        abs(message.publishedAt.time - publishedAt.time) < ONE_HOUR &&
                message.isComment() &&
                this.isComment() &&
                message.profileId == this.profileId &&
                message.parentId == this.parentId &&
                message.publishedAt.isSameDayAsDate(publishedAt)

    companion object {
        const val TYPE_COMMENT = "comment"

        const val TYPE_THREAD_JOIN = "thread_join"
        const val TYPE_THREAD_LEAVE = "thread_leave"
        const val TYPE_NEW_MODERATOR = "thread_new_moderator"

        // Only these types are rendered. Any other type makes buildContainers return nothing.
        private val acceptedTypes = listOf(
            TYPE_COMMENT,
            TYPE_THREAD_JOIN, TYPE_THREAD_LEAVE,
            TYPE_NEW_MODERATOR
        )

        // Milliseconds, matching Date.time.
        private const val ONE_HOUR = 3600000 // in ms

        // Spacing between the secondary ids of attachment rows, added to the message id.
        private const val ATTACHMENT_OFFSET = 1000000000000000L
    }
}
