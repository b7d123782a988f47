package com.calsator.android.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException

object FileUtils {

    /**
     * The extension with its dot (".jpg"), or an empty string when the name has none.
     */
    fun getExtension(path: String): String {
        val name = path.substringAfterLast('/')
        return if (name.contains('.')) "." + name.substringAfterLast('.') else ""
    }

    /**
     * Guessed from the file extension; null when the extension is unknown.
     */
    fun getMimeType(file: File): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())

    /**
     * Copies the content behind the uri into the app's cache, under its display name, and returns
     * the copy (deletable); null when the content cannot be read.
     */
    fun getFile(context: Context, uri: Uri): PickedFile? {
        val name = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: return null
        val output = File(context.cacheDir, name.substringAfterLast('/'))
        val input = (try {
            context.contentResolver.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        }) ?: return null
        input.use { stream -> output.outputStream().use { stream.copyTo(it) } }
        return PickedFile(output, true)
    }
}
