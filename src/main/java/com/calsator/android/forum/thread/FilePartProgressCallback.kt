/*
 * Turns byte counts from the progress request body into text such as "512 kB / 2.0 MB" using the
 * platform size formatter. It hands that text to the upload dispatcher, which shows it on its next
 * tick.
 */
package com.calsator.android.forum.thread

import android.content.Context
import android.text.format.Formatter
import com.calsator.android.data.network.ProgressRequestBody

class FilePartProgressCallback(
    private val dispatcher: ThreadRepository.UploadDispatcher,
    private val context: Context,
    private val fileSize: Long
) : ProgressRequestBody.UploadProgressCallback {

    override fun onProgress(bytesWritten: Long) {
        val formattedBytesWritten = Formatter.formatFileSize(context, bytesWritten)
        val formattedSize = Formatter.formatFileSize(context, fileSize)
        dispatcher.updateProgress("$formattedBytesWritten / $formattedSize")
    }
}
