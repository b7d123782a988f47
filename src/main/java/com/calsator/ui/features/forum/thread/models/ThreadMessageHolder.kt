/*
 * Binds one forum-thread message into a reused row, where the message is text, a document or an
 * image. The public bind first sets the author name, time and avatar according to the message's
 * Position. It then sets the error state and the retry click on the root layout, and finally calls
 * bindData, which shows the views for the content type and hides the others. Because the holder is
 * reused, each branch resets visibility and clears or replaces listeners left by an earlier
 * message. Long presses open PopupMenus that copy text, open UpdateMessageDialog or call the
 * callback's deleteMessage, while taps start PictureActivity or ThreadFileActivity.
 */
package com.calsator.ui.features.forum.thread.models

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.getSystemService
import coil.imageLoader
import coil.request.ImageRequest
import com.calsator.R
import com.calsator.domain.models.ThreadMessageAttachment
import com.calsator.ui.core.extensions.screens.getParentActivity
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setInvisible
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.displayCircleImageFromURL
import com.calsator.ui.core.utils.displayGif
import com.calsator.ui.core.utils.displayThreadImage
import com.calsator.ui.core.views.adapters.epoxy.KotlinHolder
import com.calsator.ui.core.views.dialogs.UpdateMessageDialog
import com.calsator.ui.features.forum.thread.ThreadController
import com.calsator.ui.features.forum.thread.ThreadController.Position
import com.calsator.ui.features.forum.thread.ThreadModelData
import com.calsator.ui.features.forum.thread.file.PictureActivity
import com.calsator.ui.features.forum.thread.file.ThreadFileActivity

class ThreadMessageHolder : KotlinHolder() {

    /**
     * Root of the row: it supplies the Context for intents and resources, and it is the click
     * target for retrying a failed post or cancelling a document upload.
     */
    private val rootLayout: View by bind(R.id.layoutContent)
    private val tvTime: TextView by bind(R.id.tvTime)
    private val tvProfile: TextView by bind(R.id.tvProfile)
    private val ivAvatar: ImageView by bind(R.id.ivAvatar)
    private val loader: View by bind(R.id.loader)
    private val tvText: TextView by bind(R.id.tvText)
    private val ivMain: ImageView by bind(R.id.ivMain)
    private val imageLoaderView: View by bind(R.id.imageLoaderView)

    // Document (attachment) views
    private val documentContainer: View by bind(R.id.documentContainer)
    private val tvFileName: TextView by bind(R.id.tvFileName)
    private val tvFileSize: TextView by bind(R.id.tvFileSize)
    private val ivDocumentIcon: ImageView by bind(R.id.ivDocumentIcon)

    /**
     * Avatar URL this holder last loaded, so that rebinding a message whose URL is unchanged does
     * not reload the circle image.
     */
    private var lastAvatarUrl: String? = null

    /**
     * Looked up with findViewById in bindView rather than bound like the fields above, so each may
     * be null when the layout lacks that view, and every use goes through a null-safe call.
     */
    private var tvError: TextView? = null
    private var ivClose: ImageView? = null
    private var documentLoader: View? = null

    /**
     * Called last from bind, so any rootLayout listener it sets replaces the one bind just set for
     * the error case.
     */
    private fun bindData(
        id: Long,
        data: ThreadModelData,
        errorString: String?,
        isLoading: Boolean,
        canUpdate: Boolean,
        canDelete: Boolean,
        callback: ThreadController.ThreadMessageCallback,
    ) {
        // For text, the time stays visible while loading, and all image and document views are
        // hidden so a reused row shows no leftover content.
        if (data is ThreadModelData.Text) {
            setVisible(tvText)
            tvText.text = data.text
            setMaxSizeForText(tvText)
            setUpTextClickListener(id, canUpdate, canDelete, callback)
            if (isLoading) {
                setVisible(loader)
                setVisible(tvTime)
            } else {
                setGone(loader)
            }
            setGone(ivMain)
            setGone(imageLoaderView)
            setGone(documentContainer)
        } else if (data is ThreadModelData.Document) {
            setVisible(documentContainer)
            tvFileName.text = data.fileName
            setMaxSizeForDocument(tvFileName)
            tvFileSize.text = data.fileSize

            // Hide other types
            setGone(ivMain)
            setGone(imageLoaderView)
            setGone(tvText)
            setGone(loader)
            // Clear the tap listener first, so a row that earlier showed another document cannot
            // keep that document's handler while this one is still loading.
            documentContainer.setOnClickListener(null)
            documentContainer.isClickable = false

            if (isLoading) {
                // While uploading, resource 0 clears the file icon, the spinner and close icon
                // show in its place, and tapping the row cancels the request.
                ivDocumentIcon.setImageResource(0)
                documentLoader?.let { setVisible(it) }
                ivClose?.let { setVisible(it) }

                rootLayout.setOnClickListener { callback.cancelPostingRequest(id) }
            } else {
                ivDocumentIcon.setImageResource(data.fileIconRes)
                documentLoader?.let { setGone(it) }
                ivClose?.let { setGone(it) }

                // The click listener, cleared above, is attached only when an attachment exists,
                // because that attachment is passed to ThreadFileActivity.
                if (data.attachment != null || (errorString?.isNotEmpty().isTrue())) {
                    data.attachment?.let {
                        documentContainer.setOnClickListener { _ ->
                            handleAttachmentClick(it)
                        }
                    }
                } else {
                    documentContainer.setOnClickListener(null)
                }
            }

            // The long-press is set only when deletion is allowed, and cleared otherwise.
            if (canDelete) {
                documentContainer.setOnLongClickListener {
                    handleFileLongClick(documentContainer, id, callback)
                    true
                }
            } else {
                documentContainer.setOnLongClickListener(null)
                documentContainer.isLongClickable = false
            }

        } else if (data is ThreadModelData.Image) {
            setGone(tvText)
            setGone(documentContainer)
            setGone(loader)

            setVisible(ivMain)
            ivMain.setOnClickListener(null)
            ivMain.isClickable = false

            data.imageUrl?.let {
                if (data.isGif) {
                    ivMain.displayGif(url = it, isCircle = true, loaderView = imageLoaderView)
                } else {
                    ivMain.displayThreadImage(it, loaderView = imageLoaderView)
                }
                // Opens the full-screen viewer with a shared-element transition from ivMain,
                // passing the URL and the GIF flag as the extras "image_uri" and "is_gif". Nothing
                // happens if no parent activity is found.
                ivMain.setOnClickListener { _ ->
                    (rootLayout.getParentActivity())?.let { activity ->
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity,
                            ivMain,
                            activity.getString(R.string.picture_transition),
                        )
                        val intent = Intent(activity, PictureActivity::class.java)
                        intent.putExtra("image_uri", it)
                        intent.putExtra("is_gif", data.isGif)
                        activity.startActivity(intent, options.toBundle())
                    }
                }
            }

            data.file?.let {
                // A local file is shown as a GIF only when its MIME type contains "gif". A null
                // MIME type falls back to a plain Coil request that loads straight into ivMain.
                val mimeType = FileUtils.getMimeType(it.file)
                if (mimeType?.contains("gif").isTrue()) {
                    ivMain.displayGif(url = it.file, isCircle = true)
                } else {
                    val imageLoader = ivMain.context.imageLoader
                    val request = ImageRequest.Builder(ivMain.context)
                        .data(it.file)
                        .target(ivMain)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
            if (isLoading) {
                setVisible(imageLoaderView)
                setVisible(tvTime)
            } else {
                setGone(imageLoaderView)
            }

            if (canDelete) {
                ivMain.setOnLongClickListener {
                    handleFileLongClick(ivMain, id, callback)
                    true
                }
            } else {
                ivMain.setOnLongClickListener(null)
                ivMain.isLongClickable = false
            }
        }
    }

    private fun handleAttachmentClick(attachment: ThreadMessageAttachment) {
        val intent = Intent(rootLayout.context, ThreadFileActivity::class.java)
        intent.putExtraObj("attachment", attachment)
        rootLayout.context.startActivity(intent)
    }

    /**
     * Shows a menu with only the delete item (id 2). Any selection calls deleteMessage, so this
     * must only be reached when canDelete is true.
     */
    private fun handleFileLongClick(
        origin: View,
        messageId: Long,
        callback: ThreadController.ThreadMessageCallback,
    ) {
        PopupMenu(origin.context, origin).apply {
            menu.add(0, 2, 0, R.string.delete)
            setOnMenuItemClickListener {
                callback.deleteMessage(messageId)
                true
            }

            show()
        }
    }


    /**
     * Item ids are fixed: 0 is copy and is always added, 1 is update and is added only when
     * canUpdate is true, and 2 is delete and is added only when canDelete is true. The when below
     * dispatches on these ids.
     */
    private fun handleTextLongClick(
        id: Long,
        canUpdate: Boolean,
        canDelete: Boolean,
        callback: ThreadController.ThreadMessageCallback,
    ) {
        val popup = PopupMenu(tvText.context, tvText)

        popup.menu.add(0, 0, 0, R.string.copy)
        if (canUpdate) {
            popup.menu.add(0, 1, 0, R.string.update)
        }
        if (canDelete) {
            popup.menu.add(0, 2, 0, R.string.delete)
        }
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                //Copy text
                0 -> {
                    val clipboard = tvText.context.getSystemService<ClipboardManager>()
                    clipboard?.let {
                        // The message text is used both as the clip label and as the clip content.
                        // No toast is shown if the clipboard service is unavailable.
                        val clip = ClipData.newPlainText(tvText.text, tvText.text)
                        clipboard.setPrimaryClip(clip)
                        R.string.copied_to_clipboard.toastOnUIThread()
                    }
                }
                //Update message option
                1 -> {
                    updateText(id)
                }

                2 -> {
                    callback.deleteMessage(id)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Caps the file name width at the screen width minus the margins, icons and avatar around it.
     * For example, if those dimensions add up to 300px on a 1080px-wide screen, maxWidth is 780px.
     */
    private fun setMaxSizeForDocument(view: TextView) {
        val res = view.context.resources
        val size = res.getDimension(R.dimen.margin_16)
        val icon = res.getDimension(R.dimen.margin_32)
        val sep = res.getDimension(R.dimen.margin_8)
        val iconClose = res.getDimension(R.dimen.margin_24)
        val avatar = res.getDimension(R.dimen.avatar_size_32)
        val dims = size + icon + sep + iconClose + avatar
        view.maxWidth = (res.displayMetrics.widthPixels - dims).toInt()
    }

    /**
     * Same approach as for documents, but without the close icon and with a padding term. For
     * example, if the terms add up to 200px on a 1080px screen, the text is capped at 880px.
     */
    private fun setMaxSizeForText(view: TextView) {
        val res = view.context.resources
        val size = res.getDimension(R.dimen.margin_16)
        val padding = res.getDimension(R.dimen.margin_32)
        val sep = res.getDimension(R.dimen.margin_8)
        val avatar = res.getDimension(R.dimen.avatar_size_32)
        val dims = size + padding + sep + avatar
        view.maxWidth = (res.displayMetrics.widthPixels - dims).toInt()
    }

    private fun setUpTextClickListener(
        id: Long,
        canUpdate: Boolean,
        canDelete: Boolean,
        callback: ThreadController.ThreadMessageCallback,
    ) {
        tvText.setOnLongClickListener {
            handleTextLongClick(id, canUpdate, canDelete, callback)
            true
        }
    }

    /**
     * The dialog starts with the currently shown text and the message id. It is shown only when
     * tvText belongs to an activity that has a supportFragmentManager.
     */
    private fun updateText(id: Long) {
        (tvText.getParentActivity())?.let {
            val dialog = UpdateMessageDialog().apply {
                text = tvText.text.toString()
                realId = id
            }
            dialog.show(it.supportFragmentManager, "UpdateCommentDialog")
        }
    }

    fun bind(
        id: Long,
        position: Position,
        isReadOnly: Boolean,
        avatarUrl: String,
        authorName: String,
        displayAuthorName: Boolean,
        timeString: String,
        data: ThreadModelData,
        nameNumberOfLines: Int,
        errorString: String?,
        isLoading: Boolean,
        canUpdate: Boolean,
        canDelete: Boolean,
        callback: ThreadController.ThreadMessageCallback,
    ) {
        // tvTime is set here for every position, but it stays visible only for BOTTOM and SINGLE,
        // or when the message is loading or failed.
        tvTime.text = timeString

        // Author name shown above the message
        val topCase = {
            if (!isReadOnly && displayAuthorName) {
                setVisible(tvProfile)
                tvProfile.text = authorName
                tvProfile.setLines(nameNumberOfLines)
            } else {
                setGone(tvProfile)
            }
        }

        // Footer of a message group: time and avatar. The avatar is reloaded only when the URL
        // differs from lastAvatarUrl.
        val bottomCase = {
            setVisible(tvTime)
            tvTime.text = timeString
            setVisible(ivAvatar)
            if (avatarUrl != lastAvatarUrl) {
                ivAvatar.displayCircleImageFromURL(
                    avatarUrl,
                    authorName,
                    rootLayout.context.resources.getDimension(R.dimen.margin_32).toInt(),
                )
                lastAvatarUrl = avatarUrl
            }
        }

        // TOP shows the name only, MIDDLE shows neither header nor footer, BOTTOM shows the footer
        // only, and SINGLE shows both. The avatar is set invisible, not gone, for TOP and MIDDLE.
        when (position) {
            Position.TOP -> {
                topCase()
                setGone(tvTime)
                setInvisible(ivAvatar)
            }

            Position.MIDDLE -> {
                setGone(tvProfile)
                setGone(tvTime)
                setInvisible(ivAvatar)
            }

            Position.BOTTOM -> {
                setGone(tvProfile)
                bottomCase()
            }

            Position.SINGLE -> {
                topCase()
                bottomCase()
            }

            else -> {
                // no-op
            }
        }

        // A non-empty error shows the message and makes the whole row retry the post on tap, with
        // the time forced visible. A null or empty error hides the message and clears the root
        // click.
        if (errorString?.isNotEmpty() == true) {
            tvError?.let { setVisible(it) }
            tvError?.text = errorString
            rootLayout.setOnClickListener {
                callback.retryPostingRequest(
                    id,
                )
            }
            setVisible(tvTime)
        } else {
            tvError?.let { setGone(it) }
            rootLayout.setOnClickListener(null)
        }

        bindData(
            id = id,
            data = data,
            errorString = errorString,
            isLoading = isLoading,
            canUpdate = canUpdate,
            canDelete = canDelete,
            callback = callback,
        )
    }

    /**
     * Runs when the holder's view is attached. It fills the optional views before bind can use
     * them, and until then they stay null and are skipped.
     */
    override fun bindView(itemView: View) {
        super.bindView(itemView)
        tvError = itemView.findViewById(R.id.tvError)
        ivClose = itemView.findViewById(R.id.ivClose)
        documentLoader = itemView.findViewById(R.id.documentLoader)
    }
}
