/*
 * Lists the entries a thread view can show: a loader, a date divider, an event notification with
 * id and text, and a message row whose other fields have defaults.
 */
package com.calsator.android.forum.thread

import com.calsator.android.forum.thread.ThreadController.Position
import com.calsator.android.forum.thread.models.ThreadDateDividerContainer

/**
 * Groups all types for thread data
 */
sealed class ThreadModelContainer {

  object Loader : ThreadModelContainer()
  data class DateDivider(val container: ThreadDateDividerContainer) : ThreadModelContainer()
  data class Notification(val id: Long, val text: String) : ThreadModelContainer()

  /**
   * localId serves as the model id and messageId as the anchor key; the read-only title uses 0 and
   * a fixed negative localId.
   */
  data class Message(
    val messageId: Long,
    val localId: Long,
    val isLeft: Boolean = false,
    val data: ThreadModelData,
    val position: Position,
    val isLoading: Boolean = false,
    val errorString: String? = null,
    val isReadOnly: Boolean = false,
    val avatarUrl: String,
    val authorName: String,
    val timeString: String,
    val nameNumberOfLines: Int = 1,
    val canUpdate: Boolean = true,
    val canDelete: Boolean = true
  ) : ThreadModelContainer()

}
