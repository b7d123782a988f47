/*
 * Holds process-wide state for the open forum thread: ids, the loaded ThreadDetails, a
 * previous-page url and a temporary-id counter. Its functions derive answers from that thread,
 * such as edit and delete rights, participant lookup, display names, and the read-only title,
 * subtitle and avatar. thread is lateinit, so any function that reads it needs updateThread or a
 * direct assignment to have run first.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.calsator.android.R
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.data.ws.model.ThreadPreview
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.isNotNull

object ThreadContainer {

    /**
     * -1 means no event. ThreadActivity sets it from the intent and resets it on destroy.
     */
    var eventId: Int = -1

    var threadId: Int = 0
    lateinit var thread: ThreadDetails
    var prevPageUrl: String? = null

    var threadIsLoaded: Boolean = false

    /**
     * Counts down from -10, so the first generated id is -11 and every id is negative.
     */
    private var lastTemporaryId = -10L

    private const val COMMENT_DELETE_ALL = "comment_delete_all"
    private const val COMMENT_UPDATE_ALL = "comment_update_all"

    /**
     * Own messages are deletable unless the thread is read-only. Other people's messages need the
     * delete-all permission.
     */
    fun canDeleteMessage(message: ThreadMessage): Boolean {
        return if (message.profileId == UserDataManager.currentProfileId) {
            !isReadOnly()
        } else thread.permissions.contains(COMMENT_DELETE_ALL)
    }

    fun canUpdateMessage(message: ThreadMessage): Boolean {
        return if (message.profileId == UserDataManager.currentProfileId) {
            !isReadOnly()
        } else thread.permissions.contains(COMMENT_UPDATE_ALL)
    }

    fun generateTemporaryId() = --lastTemporaryId

    val hasPrevPage: Boolean
        get() = prevPageUrl.isNotNull()

    fun getParticipant(profileId: Int): Profile? {
        return thread.participants.firstOrNull { it.id == profileId }
    }

    // Returns the display name and its number of lines
    fun getNameForParticipant(context: Context, profileId: Int, parentId: Int?): Pair<String, Int> {
        // An unknown participant gives an empty name on one line.
        val profile = getParticipant(profileId) ?: return Pair("", 1)
        // When parentId matches one of the profile's parents, the result is two lines. The first
        // is that parent's full name, or their email if the name is empty. The second describes
        // them as this participant's parent, using the "other" wording or the role's localized
        // name. Otherwise the result is the participant's full name on one line.
        parentId?.let { parent ->
            profile.parents?.let { parents ->
                if (parents.isNotEmpty()) {
                    parents.firstOrNull { it.profileId == parent }?.let {
                        return Pair(
                            it.profile.fullName.ifEmpty { it.profile.email }
                                .orEmpty() + "\n" + if (it.realRole.slugName == "other") {
                                context.getString(R.string.label_parent_of_other, profile.firstName)
                            } else {
                                context.getString(
                                    R.string.label_parent_of_regular,
                                    it.realRole.localizedName,
                                    profile.firstName
                                )
                            },
                            2
                        )
                    }
                }
            }
        }
        return Pair(profile.fullName, 1)
    }

    /**
     * More than two participants counts as a group, so a two-person thread is not one.
     */
    fun isGroupThread(): Boolean {
        return thread.participants.size > 2
    }

    fun isReadOnly(): Boolean {
        return thread.isReadOnly()
    }

    fun getReadOnlyTitle(context: Context): String = thread.getReadOnlyTitle(context)

    /**
     * A subtitle is returned only for read-only threads; otherwise the result is null.
     */
    fun getSubtitle(): String? = if (!thread.isReadOnly()) null else thread.subtitle

    /**
     * Fills a missing preview profile id or name with the thread's own id and title.
     */
    fun getReadOnlyAvatar(): ThreadPreview {
        return thread.preview.copy(profileId = thread.preview.profileId ?: thread.id,
            profileFullName = thread.preview.profileFullName ?: thread.title)
    }

    fun getTitle(): String {
        return thread.title
    }

    fun updateThread(newThread: ThreadDetails) {
        thread = newThread
        threadIsLoaded = true
    }

    private val attributedIds = arrayListOf<Pair<Long, Long>>()
}
