/*
 * Fetches a remote file into local storage and returns it as a File. getFileFromUrlOrNull first
 * looks for an existing copy, then downloads either with OkHttp into the app cache or through the
 * system DownloadManager into the public Downloads folder, and finally looks again at the same
 * path. The DownloadManager route enqueues a request and polls until it leaves the pending and
 * running states. Lookup and download both use payload.fileName as the name, which is what lets
 * the second lookup find the result.
 */
package com.calsator.ui.core.utils

import android.app.DownloadManager
import android.app.DownloadManager.COLUMN_STATUS
import android.app.DownloadManager.Query
import android.app.DownloadManager.STATUS_PENDING
import android.app.DownloadManager.STATUS_RUNNING
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Returns null when no DownloadManager is available. Otherwise it suspends until the enqueued
 * download stops being pending or running, whether it succeeded or failed.
 */
suspend fun Context.downloadFileAsync(
    payload: FilePayload
) = getDownloadManager()?.run {
    val downloadId = launchDownload(payload)
    waitForDownload(downloadId)
}

/**
 * Runs the request synchronously on the calling thread and reads the whole body into memory. Any
 * network, HTTP-status or write failure is printed and turned into null.
 */
private fun Context.downloadFileToCache(
    url: String,
    fileName: String
): File? {
    val client = OkHttpClient()
    val request = Request.Builder()
        .url(url)
        .build()

    val response = try {
        client.newCall(request).execute()
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }

    return try {
        response.use {
            if (!it.isSuccessful) throw IOException("Failed to download file: $it")

            val file = File(cacheDir, fileName)
            try {
                file.outputStream().use { output ->
                    output.write(it.body?.bytes())
                }
            } catch (e: Exception) {
                // Removes a partly written file so a later lookup does not treat it as a finished
                // download.
                file.delete()
                throw e
            }
            file
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun Context.getDownloadManager(): DownloadManager? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getSystemService(DownloadManager::class.java)
    } else {
        getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    }
}

/**
 * An existing file is returned without any network call, so an older copy with the same name is
 * reused. After a download the result comes from the second lookup, so a failed download yields
 * null.
 */
suspend fun Context.getFileFromUrlOrNull(
    payload: FilePayload
): File? =
    lookingForFileInLocal(payload.useCacheDirectory, payload.fileName)
    ?: try {
        if (payload.useCacheDirectory) {
            downloadFileToCache(
                url = payload.url,
                fileName = payload.fileName
            )
        } else {
            downloadFileAsync(payload)
        }
        lookingForFileInLocal(payload.useCacheDirectory, payload.fileName)
    } catch (e: Exception) {
        Log.d("FileUtils", "getFileFromUrlOrNull: ${e.message}", e)
        null
    }

/**
 * Saves to the public Downloads directory under fileName, the same path lookingForFileInLocal
 * checks, and returns the id that waitForDownload polls.
 */
private fun DownloadManager.launchDownload(payload: FilePayload) =
    enqueue(
        DownloadManager.Request(Uri.parse(payload.url))
            .setTitle(payload.fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, payload.fileName)
    )

@Suppress("TooGenericExceptionCaught")
private fun Context.lookingForFileInLocal(lookIntoCache: Boolean, fileName: String): File? {
    return try {
        if (lookIntoCache) {
            File(cacheDir, fileName).takeIf { it.exists() }
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            ).takeIf { it.exists() }
        }
    } catch (_: Exception) {
        null
    }
}

/**
 * Polls every 100 ms. If the row for the id is missing, the download is treated as finished and
 * the loop ends.
 */
private suspend fun DownloadManager.waitForDownload(downloadId: Long) {
    var isDownloading = true
    val query = Query().setFilterById(downloadId)

    while (isDownloading) {
        // A new cursor is queried and closed on every pass of the loop.
        val cursor = query(query)
        if (cursor.moveToFirst()) {
            val status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS))
            isDownloading =
                status == STATUS_PENDING || status == STATUS_RUNNING
        } else {
            isDownloading = false
        }
        cursor.close()

        delay(100)
    }
}
