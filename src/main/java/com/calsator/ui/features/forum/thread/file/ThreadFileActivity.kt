/*
 * Shows one forum thread attachment and downloads it through the system DownloadManager into the
 * public Downloads folder. A tap on download registers a completion receiver, enqueues the request
 * and starts a background thread that polls the byte count every 300 ms and posts progress to the
 * view model on the main thread. When the broadcast for the stored download id arrives, the row's
 * status selects success, error or cancel. On success the file's URI is kept so the share menu
 * item becomes visible. The activity owns the download id and URI, and the view model only
 * switches the bound views.
 */
package com.calsator.ui.features.forum.thread.file

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.DownloadManager.Query
import android.app.DownloadManager.Request
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.calsator.android.CalsaTorApp
import com.calsator.android.R
import com.calsator.android.databinding.ActivityThreadFileBinding
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.ThreadMessageAttachment
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.doOnMainThread
import com.calsator.android.utils.extensions.toastOnUIThread
import com.calsator.android.utils.get
import com.calsator.android.utils.isNotNull

class ThreadFileActivity : TeamEndActivity() {

    private lateinit var viewModel: ThreadFileViewModel
    private lateinit var binding: ActivityThreadFileBinding
    private lateinit var attachment: ThreadMessageAttachment
    /**
     * Stays -1 until a download is enqueued.
     */
    private var downloadId: Long = -1
    /**
     * Set once doFileDownload has registered onDownloadComplete, so that onDestroy knows whether
     * there is a receiver to unregister.
     */
    private var receiverRegistered = false
    /**
     * Asks for storage read and write access on every start. The result is not inspected apart
     * from setting CalsaTorApp.wasInBackground to false.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            CalsaTorApp.wasInBackground = false
        }
    /**
     * Content URI of the finished download. It stays null until onDownloadComplete sees a
     * successful status, and onPrepareOptionsMenu shows the share item only once it is set.
     */
    private var fileUri: Uri? = null

    /**
     * Background poller for one enqueued download. It reports progress until the downloaded bytes
     * reach totalBytes, the row disappears or the status is failed. Both callbacks are supplied by
     * trackDownloadProgress.
     */
    class DownloadProgressCounter(
        private val downloadId: Long,
        private val totalBytes: Long,
        private val manager: DownloadManager,
        private val updateListener: (downloadedBytes: Long, totalBytes: Long) -> Unit,
        private val onError: () -> Unit
    ) : Thread() {
        /**
         * Built once and reused on every poll, since the id never changes for this thread.
         */
        val query = Query().setFilterById(downloadId)

        @SuppressLint("Range")
        override fun run() {
            try {
                // Polls until the thread interrupts itself, which makes sleep() throw and ends the loop.
                while (true) {
                    sleep(300)
                    val cursor: Cursor? = manager.query(query)
                    // If you have any cursor check only then read data from it.
                    cursor?.use {
                        // A removed or cancelled download yields an empty cursor, which ends
                        // polling.
                        if (cursor.moveToFirst()) {
                            val status =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            // On failure the row is removed from DownloadManager, and the thread
                            // stops after this pass.
                            if (status == DownloadManager.STATUS_FAILED) {
                                onError()
                                manager.remove(downloadId)
                                interrupt()
                            }
                            val bytesSoFar =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // totalBytes is the attachment size, or 0 when that is unknown, so an
                            // unknown size meets this check on the first poll and no progress is
                            // shown. Example: 2048 of 4096 bytes posts 2048/4096, while 4096 or
                            // more stops polling.
                            if (bytesSoFar >= totalBytes) {
                                interrupt()
                            } else {
                                // Views may only be touched on the main thread, so the listener
                                // call is posted there from this worker thread.
                                doOnMainThread { updateListener(bytesSoFar, totalBytes) }
                            }
                        } else {
                            interrupt()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thread_file)
        // ViewModelProvider returns the same view model across configuration changes, and setUp
        // hands it the new binding each time.
        viewModel = ViewModelProvider(this)[ThreadFileViewModel::class.java]
        attachment = intent.get("attachment", ThreadMessageAttachment::class.java)
        viewModel.setUp(binding, attachment)
        binding.downloadClickListener = View.OnClickListener { startFileDownload() }
        binding.cancelClickListener = View.OnClickListener { cancelDownload() }
        TrackingManager.trackPageView(this, Page.THREAD_FILE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home acts as back, and let { true } reports the event as handled.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed().let { true }
            R.id.menu_item_share_thread_file -> true.also { shareFile() }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // This runs again after invalidateOptionsMenu, once fileUri is set by a successful
        // download.
        menu.findItem(R.id.menu_item_share_thread_file)?.isVisible = fileUri.isNotNull()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_thread_file, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        permissionsLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    private fun cancelDownload() {
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        manager?.run {
            // Removing the id stops the download, and the UI goes back to the download button
            // right away.
            remove(downloadId)
            viewModel.onDownloadCanceled()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is registered only in doFileDownload, so unregistering without it would
        // throw.
        if (receiverRegistered) {
            unregisterReceiver(onDownloadComplete)
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun doFileDownload() {
        // The view model switches to the loading state first, so the catch below can revert it
        // through onDownloadError.
        viewModel.startDownload()
        try {
            // From API 33 the receiver is registered with RECEIVER_EXPORTED, and older versions
            // use the call without flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    onDownloadComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(
                    onDownloadComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }
            receiverRegistered = true
            // With no original URL the whole block is skipped and no download is enqueued.
            attachment.file.original?.toUri()?.run {
                // The file is saved in the public Downloads folder under the cleaned attachment
                // name, and the system shows a notification while the download runs.
                val request = Request(this)
                    .setTitle(attachment.name)
                    .setDescription(getString(R.string.esclient_notifications_channel_download_title))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS,
                        downloadFileName(attachment.name)
                    )
                val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                manager?.run {
                    // The returned id is what both the poller and onDownloadComplete match
                    // against.
                    downloadId = enqueue(request)
                    trackDownloadProgress(this)
                }
            }
        } catch (e: Exception) {
            // Any exception from registering, building or enqueuing resets the UI and shows a
            // toast.
            viewModel.onDownloadError()
            toastOnUIThread(R.string.esclient_classifieds_download_error)
        }
    }

    private fun shareFile() {
        fileUri?.run {
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, this@run)
                // The MIME type is read from the content resolver for the downloaded URI.
                type = contentResolver.getType(this@run)
            }
            startActivity(Intent.createChooser(intent, getString(R.string.common_share)))
        }
    }

    /**
     * Turns the attachment name into a single file name. Slashes and backslashes become
     * underscores, and a name of just . or .. becomes _ or __. Example: a/b\c becomes a_b_c. A
     * null name stays null.
     */
    private fun downloadFileName(name: String?): String? =
        name?.replace('/', '_')?.replace('\\', '_')?.let {
            if (it == "." || it == "..") it.replace('.', '_') else it
        }

    private fun startFileDownload() = doFileDownload()

    private fun trackDownloadProgress(manager: DownloadManager) {
        // A new poller thread is started for each download, and its callbacks forward to the view
        // model.
        DownloadProgressCounter(
            downloadId = downloadId,
            totalBytes = attachment.size ?: 0,
            manager = manager,
            updateListener = { downloadedBytes, totalBytes ->
                viewModel.updateDownloadProgress(downloadedBytes, totalBytes)
            },
            onError = { viewModel.onDownloadError() }
        ).start()
    }

    /**
     * Receives every download-complete broadcast, so it acts only on the one whose id matches the
     * stored downloadId.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("Range")
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            // A broadcast without the extra yields -1.
            val idDownloaded = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (idDownloaded != null && downloadId == idDownloaded) {
                val downloadManager =
                    getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                downloadManager?.run {
                    // The cursor is closed once its row has been read.
                    val cursor: Cursor = query(Query().setFilterById(downloadId))
                    cursor.use {
                        if (cursor.moveToFirst()) {
                            val status =
                                cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                // The URI is stored before invalidateOptionsMenu so that
                                // onPrepareOptionsMenu sees it and shows the share item.
                                fileUri = downloadManager.getUriForDownloadedFile(downloadId)
                                invalidateOptionsMenu()
                                viewModel.onEndOfDownload(fileUri!!)
                                return
                            } else if (status == DownloadManager.STATUS_FAILED) {
                                viewModel.onDownloadError()
                                remove(downloadId)
                                return
                            }
                        }
                    }
                }
                // Reached when there is no manager, no row, or a status other than successful or
                // failed. Each of these is shown as a cancelled download.
                viewModel.onDownloadCanceled()
            }
        }
    }
}
