package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * type: file type
 * mimetype: mime type of the file, ie. application/pdf
 */
data class ThreadMessageAttachment(
    @SerializedName("created_at") val createdAt: Date?,
    val file: ThreadAttachmentFile,
    val type: String,
    val mimetype: String,
    @SerializedName("image_id") val imageId: Int? = null,
    val name: String? = null,
    val size: Long? = null
) {
    /**
     * Only the exact lowercase "image" counts; the mimetype is never consulted, so an "image/png"
     * mimetype with another type is not an image.
     */
    fun isImage() = type == "image"
}
