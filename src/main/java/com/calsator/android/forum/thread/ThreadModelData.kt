package com.calsator.android.forum.thread

import androidx.annotation.DrawableRes
import com.calsator.android.data.ws.model.ThreadMessageAttachment
import com.calsator.android.utils.PickedFile

/**
 * Content of one message row: a text, an image (remote url or local file being sent) or a
 * document (remote attachment, or none while a local file is being sent).
 */
sealed class ThreadModelData {
    data class Text(val text: String) : ThreadModelData()

    data class Image(val imageUrl: String?, val file: PickedFile? = null) : ThreadModelData()

    data class Document(
        val fileName: String,
        val fileSize: String,
        @DrawableRes val fileIconRes: Int,
        val attachment: ThreadMessageAttachment? = null
    ) : ThreadModelData()
}
