/*
 * Holds one attachment of a thread message as read from JSON, with the snake_case keys renamed
 * through SerializedName.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ThreadMessageAttachment(
    @SerializedName("created_at")
    val createdAt: Date?,
    val file: ThreadAttachmentFile,
    val type: String,
    val mimetype: String,
    @SerializedName("image_id")
    val imageId: Int? = null,
    val name: String? = null,
    val size: Long? = null
    ) {
    /**
     * This is true only when type is exactly the lowercase "image"; mimetype is not checked.
     */
    val isImage: Boolean
        get() = type == "image"
}
