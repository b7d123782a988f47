/*
 * Holds the open thread and its paging state in one process-wide object and answers questions
 * about that thread: message permissions, titles, subtitles, avatar data and participant display
 * names. Nearly every member reads the lateinit thread, so updateThread or a direct assignment
 * must come first, or they throw. Temporary ids for messages not yet stored come from a counter
 * shared by all callers.
 */
package com.calsator.ui.features.forum.thread

import android.content.Context
import com.calsator.android.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Profile
import com.calsator.domain.models.ThreadDetails
import com.calsator.domain.models.ThreadMessage
import com.calsator.domain.models.ThreadPreview
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.utils.isNotNull

object ThreadContainer {

    private const val COMMENT_DELETE_ALL = "comment_delete_all"
    private const val COMMENT_UPDATE_ALL = "comment_update_all"

    lateinit var thread: ThreadDetails
    var threadId: Int = 0
    var threadIsLoaded = false
    var prevPageUrl: String? = null
    /**
     * The first generateTemporaryId call returns -11, then -12 and so on, so temporary ids stay
     * negative.
     */
    private var lastTemporaryId = -10L

    fun updateThread(newThread: ThreadDetails) {
        thread = newThread
        threadIsLoaded = true
    }

    val hasPrevPage get() = prevPageUrl.isNotNull()

    /**
     * People may delete their own messages unless the thread is read-only; deleting anyone else's
     * requires comment_delete_all, even in a read-only thread.
     */
    fun canDeleteMessage(message: ThreadMessage) = if (message.profileId == UserDataManager.currentProfileId) {
        !thread.isReadOnly
    } else {
        thread.permissions.contains(COMMENT_DELETE_ALL)
    }

    /**
     * Same rule as deletion, with comment_update_all for other people's messages.
     */
    fun canUpdateMessage(message: ThreadMessage) = if (message.profileId == UserDataManager.currentProfileId) {
        !thread.isReadOnly
    } else {
        thread.permissions.contains(COMMENT_UPDATE_ALL)
    }

    fun generateTemporaryId() = (--lastTemporaryId)

    fun getReadOnlyTitle(context: Context): String = thread.getReadOnlyTitle(context)

    /**
     * Three or more participants make a group; a two-person thread does not.
     */
    val isGroupThread: Boolean get() = thread.participants.size > 2

    fun getSubtitle(context: Context): String {
        // A read-only thread shows its own subtitle, or an empty string; any other thread shows
        // the plural participant count, so 3 participants select the plural form for 3.
        return if (thread.isReadOnly) {
            thread.subtitle ?: ""
        } else {
            val count = thread.participants.size
            context.resources.getQuantityString(R.plurals.player_title, count, count)
        }
    }

    val title get() = thread.title

    /**
     * Returns display text and its line count. If parentId matches one of the participant's
     * parents, the result is the parent's name (falling back to email, then to empty) above a line
     * built from the role and the participant's first name, with count 2. Otherwise it is the full
     * name with count 1, and an unknown profileId gives an empty string with count 1.
     */
    fun getNameForParticipant(context: Context, profileId: Int, parentId: Int?): Pair<String, Int> {
        val profile = getParticipant(profileId)
        profile?.let {
            if (parentId.isNotNull() && !it.parents.isNullOrEmpty()) {
                it.parents.find { parent -> parent.profileId == parentId }?.let {  parent ->
                    val parentName = if (parent.profile.fullName.isEmpty())
                        parent.profile.email ?: ""
                    else
                        parent.profile.fullName

                    val otherPlayerName = when (parent.realRole.slugName) {
                        "other" -> { context.getString(R.string.forum_parent_other_player_name_format, it.firstName) }
                        else -> { context.getString(R.string.forum_parent_player_name_format, parent.realRole.localizedName, it.firstName) }
                    }
                    return "${parentName}\n${otherPlayerName}" to 2

                }
            }

            return it.fullName to 1
        }
        return "" to 1
    }

    fun getParticipant(profileId: Int) = thread.participants.find { it.id == profileId }
    val isReadOnly get() = thread.isReadOnly

    /**
     * A missing preview profile id falls back to the thread id, and a missing name falls back to
     * the thread title.
     */
    val readOnlyAvatar get() = thread.preview.copy(
        profileId = thread.preview.profileId ?: thread.id,
        profileFullName = thread.preview.profileFullName ?: thread.title
    )
}
