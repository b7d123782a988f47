/*
 * Turns a thread's messages into an ordered list of display containers and then into Epoxy models.
 * buildContainers fills containersList with an optional loader, date dividers, an optional
 * read-only title and each message's containers, then requests a model build. buildModels emits
 * exactly one model per container, so list indices match adapter positions. setLastFirstId records
 * the first real message or notification, and getMessageAnchor later finds that item's index in
 * the rebuilt list.
 */
package com.calsator.android.forum.thread

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.forum.thread.ThreadModelContainer.DateDivider
import com.calsator.android.forum.thread.ThreadModelContainer.Loader
import com.calsator.android.forum.thread.ThreadModelContainer.Message
import com.calsator.android.forum.thread.ThreadModelContainer.Notification
import com.calsator.android.forum.thread.ThreadModelData.Text
import com.calsator.android.forum.thread.models.ThreadDateDividerContainer
import com.calsator.android.forum.thread.models.ThreadDateDividerModel_
import com.calsator.android.forum.thread.models.ThreadEventNotificationModel_
import com.calsator.android.forum.thread.models.ThreadLoaderModel_
import com.calsator.android.forum.thread.models.ThreadMessageLeftModel_
import com.calsator.android.forum.thread.models.ThreadMessageRightModel_
import com.calsator.android.utils.isSameDayAsDate

class ThreadController(
  private val applicationContext: Context,
  private val messageCallback: ThreadMessageCallback) : EpoxyController() {

  companion object {
    // Fixed negative IDs for models that are not backed by a message
    private const val LOADER_ID = -2L
    /**
     * Used as the localId of the synthetic read-only title, and skipped by setLastFirstId so the
     * title is never recorded as an anchor.
     */
    private const val READ_ONLY_TITLE_ID = -3L
  }

  enum class Position { TOP, MIDDLE, BOTTOM, SINGLE }

  /**
   * Handed unchanged to every left and right message model, so row actions reach whoever built
   * this controller.
   */
  interface ThreadMessageCallback {
    fun retryPostingRequest(localId: Long)
    fun cancelPostingRequest(localId: Long)
    fun deleteMessage(messageId: Long)
  }

  /**
   * Null until setLastFirstId runs; -1 when the list then held no real message or notification.
   */
  private var lastFirstId: Long? = null
  /**
   * Rebuilt from scratch by buildContainers and read by buildModels and the anchor lookups; its
   * order is the on-screen order.
   */
  private val containersList: MutableList<ThreadModelContainer> = ArrayList()

  //
  //  Functions
  //

  /**
   * Goes through the whole conversation in order and builds the display groups.
   * Groups messages and adds the loader, read-only title and date dividers.
   *
   * @param messages the full list of messages to display
   */
  fun buildContainers(messages: List<ThreadMessage>) {
    containersList.clear()

    if (ThreadContainer.hasPrevPage) {
      containersList.add(Loader)
    }

    if (ThreadContainer.isReadOnly()) {
      // messages.first() throws on an empty list, so read-only mode needs at least one message.
      with(messages.first()) {
        containersList.add(DateDivider(ThreadDateDividerContainer(publishedAt)))
      }

      containersList.add(
        Message(
          messageId = 0,
          localId = READ_ONLY_TITLE_ID,
          isLeft = true,
          data = Text(ThreadContainer.getReadOnlyTitle(applicationContext)),
          position = Position.TOP,
          isReadOnly = true,
          avatarUrl = ThreadContainer.getReadOnlyAvatar().image,
          authorName = ThreadContainer.getReadOnlyAvatar().profileFullName ?: "",
          timeString = "",
          canUpdate = false,
          canDelete = false
        )
      )

      // No further date dividers are inserted here, and every message is built with isFirst false,
      // after the title added above; only the last gets isLast true.
      messages.forEachIndexed { index, message ->
        containersList.addAll(
          message.buildContainers(applicationContext, isFirst = false, isLast = index == messages.size - 1)
        )
      }
    } else {
      messages.forEachIndexed { index, message ->
        val hasPrevSibling: Boolean = if (index == 0) {
          containersList.add(DateDivider(ThreadDateDividerContainer(message.publishedAt)))
          true
        } else {
          val prevMessage = messages[index - 1]

          // Day change and grouping are checked separately, so a divider can sit between two
          // messages that still count as grouped.
          if (!prevMessage.publishedAt.isSameDayAsDate(message.publishedAt)) {
            containersList.add(DateDivider(ThreadDateDividerContainer(message.publishedAt)))
          }

          !prevMessage.shouldBeGroupedWithComment(message)
        }

        // True for the last message or when the next one does not group with this one; here the
        // next message is the receiver, the reverse of the previous-message check.
        val hasNextSibling: Boolean = index == messages.lastIndex || !messages[index + 1].shouldBeGroupedWithComment(message)

        containersList.addAll(
          message.buildContainers(applicationContext, hasPrevSibling, hasNextSibling)
        )
      }
    }

    // Without this the adapter keeps the old models; Epoxy runs buildModels in response.
    requestModelBuild()
  }

  override fun buildModels() {
    containersList.forEach { container ->
      when (container) {
        is Loader -> {
          ThreadLoaderModel_()
            .id(LOADER_ID)
            .addTo(this)
        }
        is DateDivider -> {
          ThreadDateDividerModel_()
            .id(container.container.string ?: "date_divider")
            .dataContainer(container.container)
            .addTo(this)
        }
        is Notification -> {
          ThreadEventNotificationModel_()
            .id(container.id)
            .message(container.text)
            .addTo(this)
        }
        is Message -> {
          // Left and right rows get identical properties; only the model type differs, and localId
          // rather than messageId is the model id.
          if (container.isLeft) {
            ThreadMessageLeftModel_()
              .id(container.localId)
              .messageId(container.messageId)
              .position(container.position)
              .isReadOnly(container.isReadOnly)
              .avatarUrl(container.avatarUrl)
              .authorName(container.authorName)
              .timeString(container.timeString)
              .data(container.data)
              .nameNumberOfLines(container.nameNumberOfLines)
              .errorString(container.errorString)
              .isLoading(container.isLoading)
              .canUpdate(container.canUpdate)
              .canDelete(container.canDelete)
              .callback(messageCallback)
              .addTo(this)
          } else {
            ThreadMessageRightModel_()
              .id(container.localId)
              .messageId(container.messageId)
              .position(container.position)
              .isReadOnly(container.isReadOnly)
              .avatarUrl(container.avatarUrl)
              .authorName(container.authorName)
              .timeString(container.timeString)
              .data(container.data)
              .nameNumberOfLines(container.nameNumberOfLines)
              .errorString(container.errorString)
              .isLoading(container.isLoading)
              .canUpdate(container.canUpdate)
              .canDelete(container.canDelete)
              .callback(messageCallback)
              .addTo(this)
          }
        }
      }
    }
  }

  fun getItemCount(): Int = adapter.getItemCount()

  fun getMessageAnchor(): Int? {
    // Returns null if no id was recorded or that item is no longer in the list.
    val lastId = lastFirstId ?: return null

    // The index counts loader and divider entries too, matching adapter positions.
    val container = containersList.firstOrNull {
      (it is Message && it.messageId == lastId) || (it is Notification && it.id == lastId)
    } ?: return null

    return containersList.indexOf(container)
  }

  fun setLastFirstId() {
    var id: Long = -1

    for (container in containersList) {
      if (container is Message && container.localId != READ_ONLY_TITLE_ID) {
        id = container.messageId
        break
      } else if (container is Notification) {
        id = container.id
        break
      }
    }

    lastFirstId = id
  }
}
