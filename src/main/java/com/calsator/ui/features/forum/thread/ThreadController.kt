/*
 * Turns a list of thread messages into an ordered list of row containers, then renders those rows
 * as Epoxy models. buildContainers rebuilds containersList from scratch and requests a model
 * build. buildModels later reads that list and maps each container to exactly one loader, date
 * divider, notification, left message or right message model. setLastFirstId and getMessageAnchor
 * share lastFirstId, so that after an earlier page is prepended the caller can find the new row
 * index of the previously first message.
 */
package com.calsator.ui.features.forum.thread

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.calsator.domain.models.ThreadMessage
import com.calsator.ui.core.extensions.types.isSameDayAsDate
import com.calsator.ui.features.forum.thread.models.ThreadDateDividerContainer
import com.calsator.ui.features.forum.thread.models.ThreadDateDividerModel_
import com.calsator.ui.features.forum.thread.models.ThreadEventNotificationModel_
import com.calsator.ui.features.forum.thread.models.ThreadLoaderModel_
import com.calsator.ui.features.forum.thread.models.ThreadMessageLeftModel_
import com.calsator.ui.features.forum.thread.models.ThreadMessageRightModel_

class ThreadController(
    private val applicationContext: Context,
    private val messageCallback: ThreadMessageCallback
) : EpoxyController() {

    companion object {
        /**
         * Fixed ids for the two rows that have no message behind them; setLastFirstId uses
         * READ_ONLY_TITLE_ID to skip the title row.
         */
        private const val LOADER_ID = -2L
        private const val READ_ONLY_TITLE_ID = -3L
    }

    /**
     * Rows in display order, one per model that buildModels adds, so an index here is also a model
     * position.
     */
    private val containersList = arrayListOf<ThreadModelContainer>()
    /**
     * Null until setLastFirstId runs, and getMessageAnchor returns null while it is null.
     */
    private var lastFirstId: Long? = null

    /**
     * Replaces every row, starting with a loader row when ThreadContainer.hasPrevPage is set.
     */
    fun buildContainers(messages: List<ThreadMessage>) {
        containersList.clear()
        if (ThreadContainer.hasPrevPage) {
            containersList.add(ThreadModelContainer.Loader)
        }
        if (ThreadContainer.isReadOnly) {
            // In read-only mode messages must not be empty, because first() throws on an empty
            // list. Only one date divider is added, taken from the first message's date, followed
            // by a title row with messageId 0.
            messages.first().let {
                containersList.add(ThreadModelContainer.DateDivider(ThreadDateDividerContainer(it.publishedAt)))
                containersList.add(
                    ThreadModelContainer.Message(
                        isReadOnly = true,
                        messageId = 0L,
                        localId = READ_ONLY_TITLE_ID,
                        isLeft = true,
                        position = Position.TOP,
                        avatarUrl = ThreadContainer.readOnlyAvatar.getImage(),
                        authorName = ThreadContainer.readOnlyAvatar.getProfileFullName().orEmpty(),
                        timeString = "",
                        data = ThreadModelData.Text(ThreadContainer.getReadOnlyTitle(applicationContext)),
                        canUpdate = false,
                        canDelete = false,
                    )
                )
            }
            // Read-only rows pass false for the first-of-group flag and true for the last flag
            // only on the final message. No further date dividers are added, whatever the dates
            // are.
            messages.forEachIndexed { index, item ->
                containersList.addAll(
                    item.buildContainers(
                        applicationContext,
                        false,
                        index == messages.size - 1,
                        ThreadContainer.readOnlyAvatar.getImage()
                    )
                )
            }
        } else {
            messages.forEachIndexed { index, item ->
                // A message starts a new group unless the previous one is grouped with it
                val isFirstOfGroup = if (index == 0) {
                    containersList.add(
                        ThreadModelContainer.DateDivider(
                            ThreadDateDividerContainer(
                                item.publishedAt
                            )
                        )
                    )
                    true
                } else {
                    val previousItem = messages[index - 1]
                    // A divider is inserted whenever the day changes; a message on the day after
                    // its predecessor gets its own divider above it.
                    if (!previousItem.publishedAt.isSameDayAsDate(item.publishedAt)) {
                        containersList.add(
                            ThreadModelContainer.DateDivider(
                                ThreadDateDividerContainer(
                                    item.publishedAt
                                )
                            )
                        )
                    }
                    !previousItem.shouldBeGroupedWithComment(item)
                }

                // With A grouped with B and B not grouped with C, this gives A first but not last,
                // B last but not first, and C both first and last.
                val isLastOfGroup =
                    index == messages.lastIndex || !item.shouldBeGroupedWithComment(
                        messages[index + 1]
                    )

                containersList.addAll(
                    item.buildContainers(
                        applicationContext,
                        isFirstOfGroup,
                        isLastOfGroup
                    )
                )
            }
        }
        // Called only after the list is complete, so the build never sees a half-filled list.
        requestModelBuild()
    }

    override fun buildModels() {
        // Iterates a copy, so changes to containersList during the loop don't affect this pass.
        containersList.toList().forEach {
            when (it) {
                ThreadModelContainer.Loader -> {
                    ThreadLoaderModel_()
                        .id(LOADER_ID)
                        .addTo(this)
                }
                is ThreadModelContainer.DateDivider -> {
                    // A divider's id is its display string, or a fixed fallback when that string
                    // is null.
                    ThreadDateDividerModel_()
                        .id(it.container.string ?: "date_divider")
                        .dataContainer(it.container)
                        .addTo(this)
                }
                is ThreadModelContainer.Notification -> {
                    ThreadEventNotificationModel_()
                        .id(it.id)
                        .message(it.text)
                        .addTo(this)
                }
                is ThreadModelContainer.Message -> {
                    // isLeft only chooses the layout; both models receive the same properties and
                    // the same callback.
                    if (it.isLeft) {
                        ThreadMessageLeftModel_()
                            .id(it.localId)
                            .messageId(it.messageId)
                            .position(it.position)
                            .isReadOnly(it.isReadOnly)
                            .avatarUrl(it.avatarUrl)
                            .authorName(it.authorName)
                            .timeString(it.timeString)
                            .data(it.data)
                            .nameNumberOfLines(it.nameNumberOfLines)
                            .errorString(it.errorString)
                            .isLoading(it.isLoading)
                            .canUpdate(it.canUpdate)
                            .canDelete(it.canDelete)
                            .callback(messageCallback)
                            .addTo(this)
                    } else {
                        ThreadMessageRightModel_()
                            .id(it.localId)
                            .messageId(it.messageId)
                            .position(it.position)
                            .isReadOnly(it.isReadOnly)
                            .avatarUrl(it.avatarUrl)
                            .authorName(it.authorName)
                            .timeString(it.timeString)
                            .data(it.data)
                            .nameNumberOfLines(it.nameNumberOfLines)
                            .errorString(it.errorString)
                            .isLoading(it.isLoading)
                            .canUpdate(it.canUpdate)
                            .canDelete(it.canDelete)
                            .callback(messageCallback)
                            .addTo(this)
                    }
                }
            }
        }
    }

    /**
     * Returns the position in containersList of the row whose messageId or notification id equals
     * lastFirstId. For example, if a prepended page pushes that message from index 1 to index 22,
     * this returns 22. It returns null when nothing matches.
     */
    fun getMessageAnchor(): Int? {
        lastFirstId?.let { lastId ->
            val lastItem = containersList.firstOrNull {
                when (it) {
                    is ThreadModelContainer.Message -> {
                        it.messageId == lastId
                    }
                    is ThreadModelContainer.Notification -> {
                        it.id == lastId
                    }
                    else -> false
                }
            }
            return if (lastItem == null) {
                null
            } else {
                // indexOf returns the first equal element, which is the same row that firstOrNull
                // found.
                containersList.indexOf(lastItem)
            }
        }
        return null
    }

    fun setLastFirstId() {
        // Remembers the first message or notification, ignoring loader, date and read-only title
        // rows, before a page is prepended. With no such row it stores -1, which getMessageAnchor
        // never matches.
        lastFirstId = containersList.firstNotNullOfOrNull {
            when (it) {
                is ThreadModelContainer.Message -> {
                    if (it.localId != READ_ONLY_TITLE_ID) it.messageId else null
                }
                is ThreadModelContainer.Notification -> {
                    it.id
                }
                else -> null
            }
        } ?: -1L
    }

    /**
     * Counts the adapter's current models, which can differ from containersList until the
     * requested build has run.
     */
    fun getItemCount() = adapter.itemCount

    /**
     * Passed unchanged to every message model; the controller never calls these methods itself.
     */
    interface ThreadMessageCallback {
        fun deleteMessage(id: Long)
        fun retryPostingRequest(id: Long)
        fun cancelPostingRequest(id: Long)
    }

    /**
     * The read-only title row is always TOP; other message rows get their position from
     * ThreadMessage.buildContainers.
     */
    enum class Position {
        TOP,
        MIDDLE,
        BOTTOM,
        SINGLE
    }
}
