/*
 * Uploads a file as an OkHttp request body, copying it in reads of up to 8192 bytes and passing
 * the running byte total to the callback after each read.
 */
package com.calsator.android.data.network

import com.calsator.android.utils.FileUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * A file request body that reports the bytes written so far to its callback while uploading.
 */
class ProgressRequestBody(private val file: File, private val callback: UploadProgressCallback) : RequestBody() {

    interface UploadProgressCallback {
        fun onProgress(bytesWritten: Long)
    }

    override fun contentType(): MediaType? = FileUtils.getMimeType(file)?.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        file.source().use { source ->
            var written = 0L
            while (true) {
                val read = source.read(sink.buffer, 8192L)
                if (read == -1L) break
                written += read
                // Flushing before the callback means each reported total has already been pushed
                // out of the sink's buffer. Because written starts at zero on each writeTo, a
                // repeated write restarts the count.
                sink.flush()
                callback.onProgress(written)
            }
        }
    }
}
