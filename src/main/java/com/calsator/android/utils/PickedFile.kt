package com.calsator.android.utils

import android.content.Context
import java.io.File

/**
 * A file chosen or taken by the user. canBeDeleted marks copies the app made itself, which may be
 * removed once sent; the user's own files are never deleted.
 */
class PickedFile(val file: File, val canBeDeleted: Boolean) {

    fun isImage(context: Context): Boolean = FileUtils.getMimeType(file)?.startsWith("image") == true

    fun deleteFileIfPossible() {
        if (canBeDeleted) file.delete()
    }
}
