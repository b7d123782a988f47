/*
 * Defines the four row kinds that ThreadController lays out, each of which it turns into one Epoxy
 * model.
 */
package com.calsator.ui.features.forum.thread

import com.calsator.ui.features.forum.thread.models.ThreadDateDividerContainer

sealed class ThreadModelContainer {
    data object Loader : ThreadModelContainer()

    data class DateDivider(val container: ThreadDateDividerContainer) : ThreadModelContainer()

    data class Notification(
        val id: Long,
        val text: String
    ) : ThreadModelContainer()

    /**
     * localId becomes the model id, while messageId is what the anchor lookup matches. By default
     * a row is on the right and can be updated and deleted.
     */
    data class Message(
        val messageId: Long,
        val localId: Long,
        val isLeft: Boolean = false,
        val data: ThreadModelData,
        val position: ThreadController.Position,
        val isLoading: Boolean = false,
        val errorString: String? = null,
        val isReadOnly: Boolean = false,
        val avatarUrl: String,
        val authorName: String,
        val timeString: String,
        val nameNumberOfLines: Int = 1,
        val canUpdate: Boolean = true,
        val canDelete: Boolean = true,
    ) : ThreadModelContainer()
}
