/*
 * Drives the views of the attachment screen. It holds the binding handed over by the activity and
 * toggles the download button, loader, cancel text, error text and open button for each download
 * state. setUp must be called first, because every other method uses the lateinit binding. The
 * size text starts as the formatted attachment size and shows downloaded/total while progress
 * arrives. It is restored on error, cancel and completion.
 */
package com.calsator.ui.features.forum.thread.file

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.calsator.android.R
import com.calsator.android.databinding.ActivityThreadFileBinding
import com.calsator.android.data.ws.model.ThreadMessageAttachment
import com.calsator.android.utils.extensions.toastOnUIThread
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import com.calsator.ui.features.forum.thread.getFileIcon

class ThreadFileViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var binding: ActivityThreadFileBinding
    /**
     * Formatted attachment size, kept so the size text can be restored after progress updates.
     */
    private var sizeDefaultText = ""

    private fun setUp(attachment: ThreadMessageAttachment) = binding.run {
        ivIcon.setImageResource(attachment.mimetype.getFileIcon())
        tvName.text = attachment.name
        // An unknown size is shown as the formatted value of 0.
        sizeDefaultText = Formatter.formatFileSize(root.context, attachment.size ?: 0)
        tvSize.text = sizeDefaultText
    }

    fun setUp(binding: ActivityThreadFileBinding, attachment: ThreadMessageAttachment) {
        this.binding = binding
        setUp(attachment)
    }

    fun startDownload() = binding.run {
        btnDownload.setGone()
        loader.setVisible()
        tvCancel.setVisible()
        tvError.setGone()
    }

    @SuppressLint("SetTextI18n")
    fun updateDownloadProgress(downloaded: Long, total: Long) {
        val context = binding.root.context
        // Example: 1536 of 3072 bytes shows about 1.5 kB / 3.1 kB, with the exact units chosen by
        // the platform formatter.
        binding.tvSize.text = "${Formatter.formatFileSize(context, downloaded)} / ${
            Formatter.formatFileSize(
                context,
                total
            )
        }"
    }

    /**
     * Shared by error and cancel. It brings back the download button so the user can retry, and it
     * shows the given message.
     */
    private fun handleError(@StringRes errorText: Int) = binding.run {
        loader.setGone()
        tvCancel.setGone()
        btnDownload.setVisible()
        tvError.setVisible()
        tvError.setText(errorText)
        tvSize.text = sizeDefaultText
    }

    fun onDownloadError() = handleError(R.string.esclient_forum_thread_file_download_error)

    fun onDownloadCanceled() = handleError(R.string.esclient_forum_thread_file_download_canceled)

    fun onEndOfDownload(fileUri: Uri) = binding.run {
        toastOnUIThread(R.string.esclient_forum_thread_file_download_success, Toast.LENGTH_LONG)
        loader.setGone()
        tvCancel.setGone()
        tvSize.text = sizeDefaultText
        btnOpenFile.setVisible()
        // The open action is wired up only once the download has finished. The chosen app is
        // granted read access to the file URI.
        openClickListener = View.OnClickListener { view ->
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = fileUri
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }.run {
                view.context.startActivity(Intent.createChooser(this, ""))
            }
        }
    }
}
