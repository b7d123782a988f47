/*
 * Binds one chat message row of a forum thread to its views, and wires up the row's menus and
 * taps. The adapter calls bind, which first sets the name, time and avatar from the message's
 * place in a group of messages. It then sets the error state and hands off to bindData, which
 * shows exactly one of three bodies: text, document or image. Rows are reused, so each branch
 * hides the other bodies and resets listeners. Deleting, retrying and cancelling go back to the
 * adapter through ThreadMessageCallback, while copying, editing and opening files are handled
 * here.
 */
package com.calsator.android.forum.thread.models

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat

import com.calsator.android.R
import com.calsator.android.data.ws.model.ThreadMessageAttachment
import com.calsator.android.dialog.UpdateMessageDialog
import com.calsator.android.forum.thread.ThreadController.Position
import com.calsator.android.forum.thread.ThreadController.ThreadMessageCallback
import com.calsator.android.forum.thread.ThreadModelData
import com.calsator.android.forum.thread.file.PictureActivity
import com.calsator.ui.features.forum.thread.file.ThreadFileActivity
import com.calsator.android.ui.epoxy.KotlinHolder
import com.calsator.android.utils.Constant
import com.calsator.android.utils.FileUtils
import com.calsator.android.utils.displayCircleImageFromURL
import com.calsator.android.utils.displayThumbnail
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isTrue
import com.calsator.android.utils.putExtraObj
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setInvisible
import com.calsator.android.utils.setVisible
import com.bumptech.glide.Glide
import com.calsator.android.utils.notifier.Toaster

class ThreadMessageHolder : KotlinHolder() {

    private val rootLayout: View by bind(R.id.root_layout)
    private val tvTime: TextView by bind(R.id.tv_time)
    private val tvProfile: TextView by bind(R.id.tv_profile)
    private val ivAvatar: ImageView by bind(R.id.iv_avatar)
    private val loader: View by bind(R.id.loader)
    private val tvText: TextView by bind(R.id.tv_text)
    private val ivMain: ImageView by bind(R.id.iv_main)
    private val imageLoader: View by bind(R.id.loader_image)
    private val documentContainer: View by bind(R.id.container_document)
    private val tvFileName: TextView by bind(R.id.tv_file_name)
    private val tvFileSize: TextView by bind(R.id.tv_file_size)
    private val ivDocumentIcon: ImageView by bind(R.id.iv_icon)
    /**
     * These three views are looked up by hand in bindView rather than bound by delegate, because a
     * layout may lack them; findViewById then gives null and every use goes through a safe call.
     */
    private var documentLoader: View? = null
    private var ivClose: ImageView? = null
    private var tvError: TextView? = null
    /**
     * Holds the avatar URL last loaded into this reused holder, so that showBottomContent loads
     * the image again only when the URL changes.
     */
    private var lastAvatarUrl: String? = null

    /**
     * Runs after bind has set the shared views, so whatever it sets wins. A pending text or image
     * turns the time back on even in the TOP or MIDDLE positions, where bind hid it.
     */
    private fun bindData(messageId: Long, data: ThreadModelData, errorMessage: String?, isPending: Boolean, canEdit: Boolean, canDelete: Boolean, callback: ThreadMessageCallback) {
        when (data) {
            is ThreadModelData.Text -> {
                tvText.setVisible()
                tvText.text = data.text
                setMaxSizeForText(tvText)
                setUpTextClickListener(messageId, canEdit, canDelete, callback)

                if (isPending) {
                    loader.setVisible()
                    tvTime.setVisible()
                } else {
                    loader.setGone()
                }
                ivMain.setGone()
                imageLoader.setGone()
                documentContainer.setGone()
            }
            is ThreadModelData.Document -> {
                documentContainer.setVisible()
                tvFileName.text = data.fileName
                setMaxSizeForDocument(tvFileName)
                tvFileSize.text = data.fileSize
                ivMain.setGone()
                imageLoader.setGone()
                tvText.setGone()
                loader.setGone()
                // Clearing the listener alone leaves the view clickable, so it is also marked not
                // clickable. A listener set later in this branch makes it clickable again.
                documentContainer.setOnClickListener(null)
                documentContainer.isClickable = false
                if (isPending) {
                    ivDocumentIcon.setImageResource(0)
                    documentLoader?.setVisible()
                    ivClose?.setVisible()
                    // This replaces the retry listener that bind may have put on the row, so
                    // tapping a pending upload cancels it rather than retrying it.
                    rootLayout.setOnClickListener {
                        callback.cancelPostingRequest(messageId)
                    }
                } else {
                    ivDocumentIcon.setImageResource(data.fileIconRes)
                    documentLoader?.setGone()
                    ivClose?.setGone()
                    // When there is no attachment, the listener cleared above stays cleared; only
                    // a message that has an attachment opens it on tap.
                    if (data.attachment.isNull() && errorMessage.isNullOrEmpty()) {
                        documentContainer.setOnClickListener(null)
                    } else if (data.attachment.isNotNull()) {
                        documentContainer.setOnClickListener {
                            handleAttachmentClick(data.attachment!!)
                        }
                    }
                }
                // Returning true from the long click consumes the event, so the tap listener does
                // not also fire. Without delete rights the view stops taking long presses at all.
                if(canDelete) documentContainer.setOnLongClickListener { handleFileLongClick(documentContainer, messageId, callback); true } else { documentContainer.setOnLongClickListener(null); documentContainer.isLongClickable = false }
            }
            is ThreadModelData.Image -> {
                tvText.setGone()
                documentContainer.setGone()
                loader.setGone()
                ivMain.setVisible()
                val imageUrl = data.imageUrl
                if (imageUrl != null) {
                    // The URL case loads a thumbnail and opens the full picture on tap, using a
                    // shared element transition keyed by a string resource. The receiving activity
                    // reads the URL from the "image_uri" extra.
                    ivMain.displayThumbnail(imageUrl, imageLoader)
                    ivMain.setOnClickListener {
                        rootLayout.getParentActivity()?.let { activity ->
                            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                activity,
                                ivMain,
                                activity.getString(R.string.thread_picture_transition_name)
                            )
                            val intent = Intent(activity, PictureActivity::class.java)
                            intent.putExtra("image_uri", imageUrl)
                            activity.startActivity(intent, options.toBundle())
                        }
                    }
                } else {
                    ivMain.setOnClickListener(null)
                    ivMain.isClickable = false
                }
                // A local file is loaded after the thumbnail and into the same view, so Glide
                // shows the file. The MIME check can give null, and then the image loads as a
                // still picture.
                data.file?.let { file ->
                    val mime = FileUtils.getMimeType(file.file)
                    if (mime?.contains("gif").isTrue()) {
                        Glide.with(ivMain).asGif().load(file.file).into(ivMain)
                    } else {
                        Glide.with(ivMain).load(file.file).into(ivMain)
                    }
                }
                if (isPending) {
                    imageLoader.setVisible()
                    tvTime.setVisible()
                } else {
                    imageLoader.setGone()
                }
                if(canDelete) ivMain.setOnLongClickListener { handleFileLongClick(ivMain, messageId, callback); true } else { ivMain.setOnLongClickListener(null); ivMain.isLongClickable = false }
            }
        }
    }

    /**
     * Opens ThreadFileActivity from the row's context, passing the whole attachment object under
     * the "attachment" extra.
     */
    private fun handleAttachmentClick(attachment: ThreadMessageAttachment) {
        val intent = Intent(rootLayout.context, ThreadFileActivity::class.java)
        intent.putExtraObj("attachment", attachment)
        rootLayout.context.startActivity(intent)
    }

    /**
     * Builds a one-item delete menu anchored to the long-pressed view. Any item click asks the
     * callback to delete, so the item id is never checked here.
     */
    private fun handleFileLongClick(view: View, messageId: Long, callback: ThreadMessageCallback) {
        val popup = PopupMenu(view.context, view)
        // The delete id is the one used in the text message menu.
        popup.menu.add(Menu.NONE, Constant.ACTION_DELETE, Menu.NONE, R.string.action_delete)
        popup.setOnMenuItemClickListener {
            callback.deleteMessage(messageId)
            true
        }
        popup.show()
    }

    /**
     * The copy item is always present, and edit and delete appear only when the flags allow them.
     * The listener returns true for every item, which closes the menu.
     */
    private fun handleTextLongClick(messageId: Long, canEdit: Boolean, canDelete: Boolean, callback: ThreadMessageCallback) {
        // Menu item ids: 0 = copy, 1 = edit, 2 = delete
        val popup = PopupMenu(tvText.context, tvText)
        popup.menu.add(Menu.NONE, Constant.ACTION_COPY_TEXT, Menu.NONE, R.string.action_copy_text)
        if (canEdit) popup.menu.add(Menu.NONE, Constant.ACTION_EDIT, Menu.NONE, R.string.action_edit)
        if (canDelete) popup.menu.add(Menu.NONE, Constant.ACTION_DELETE, Menu.NONE, R.string.action_delete)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                Constant.ACTION_COPY_TEXT -> {
                    // The text is used as both the clip label and its content. The toast shows
                    // only if the clipboard service was found.
                    val clipboard = ContextCompat.getSystemService(tvText.context, ClipboardManager::class.java)
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText(tvText.text, tvText.text))
                        Toaster.toast(R.string.msg_text_copied)
                    }
                }
                Constant.ACTION_EDIT -> updateText(messageId)
                Constant.ACTION_DELETE -> callback.deleteMessage(messageId)
            }
            true
        }
        popup.show()
    }

    /**
     * Caps the file name width at the screen width minus the spacing, the avatar and the document
     * icon. For example, a 1080 px screen with dimensions summing to 200.6 px gives maxWidth 879,
     * since toInt truncates.
     */
    private fun setMaxSizeForDocument(view: TextView) {
        val displayWidth = view.context.resources.displayMetrics.widthPixels
        val currentWidth = view.context.resources.run {
            getDimension(R.dimen.spacing_common) + getDimension(R.dimen.thread_message_avatar_size) + getDimension(R.dimen.spacing_small) + getDimension(R.dimen.thread_document_icon_size) + getDimension(R.dimen.spacing_huge)
        }
        view.maxWidth = (displayWidth - currentWidth).toInt()
    }

    /**
     * The same calculation as for documents, but without the document icon, so text bubbles may
     * grow wider than file names.
     */
    private fun setMaxSizeForText(view: TextView) {
        val displayWidth = view.context.resources.displayMetrics.widthPixels
        val currentWidth = view.context.resources.run {
            getDimension(R.dimen.spacing_common) + getDimension(R.dimen.thread_message_avatar_size) + getDimension(R.dimen.spacing_small) + getDimension(R.dimen.spacing_huge)
        }
        view.maxWidth = (displayWidth - currentWidth).toInt()
    }

    private fun setUpTextClickListener(messageId: Long, canEdit: Boolean, canDelete: Boolean, callback: ThreadMessageCallback) {
        this.tvText.setOnLongClickListener {
            handleTextLongClick(messageId, canEdit, canDelete, callback)
            true
        }
    }

    /**
     * Opens the edit dialog with the current text and the message id. If the view has no parent
     * activity, nothing is shown.
     */
    private fun updateText(messageId: Long) {
        tvText.getParentActivity()?.let {
            val dialog = UpdateMessageDialog()
            dialog.setText(tvText.text.toString())
            dialog.setRealId(messageId)
            dialog.show(it.supportFragmentManager, "UpdateCommentDialog")
        }
    }

    /**
     * The position decides the header and footer. TOP shows the name, MIDDLE shows neither, BOTTOM
     * shows the time and avatar, and SINGLE shows all of them. The avatar is made invisible, not
     * gone, so grouped rows keep the same indent.
     */
    fun bind(
        messageId: Long,
        position: Position,
        isReadOnly: Boolean,
        avatarUrl: String,
        authorName: String,
        timeString: String,
        data: ThreadModelData,
        nameNumberOfLines: Int,
        errorMessage: String?,
        isPending: Boolean,
        canEdit: Boolean,
        canDelete: Boolean,
        callback: ThreadMessageCallback
    ) {
        tvTime.text = timeString
        when(position) {
            Position.TOP -> {
                showTopContent(isReadOnly, authorName, nameNumberOfLines)
                tvTime.setGone()
                ivAvatar.setInvisible()
            }
            Position.MIDDLE -> {
                tvProfile.setGone()
                tvTime.setGone()
                ivAvatar.setInvisible()
            }
            Position.BOTTOM -> {
                tvProfile.setGone()
                showBottomContent(timeString, avatarUrl, authorName)
            }
            Position.SINGLE -> {
                showTopContent(isReadOnly, authorName, nameNumberOfLines)
                showBottomContent(timeString, avatarUrl, authorName)
            }
        }
        // A non-empty error shows its text, makes a row tap retry the post, and forces the time to
        // show. Otherwise the row tap is cleared, so a reused row does not keep an old retry
        // listener.
        if (!errorMessage.isNullOrEmpty()) {
            tvError?.setVisible()
            tvError?.text = errorMessage
            rootLayout.setOnClickListener {
                callback.retryPostingRequest(messageId)
            }
            tvTime.setVisible()
        } else {
            tvError?.setGone()
            rootLayout.setOnClickListener(null)
        }
        bindData(messageId, data, errorMessage, isPending, canEdit, canDelete, callback)
    }

    /**
     * In read-only mode the author name is hidden. Otherwise setLines fixes the name's height to
     * the given number of lines.
     */
    private fun showTopContent(isReadOnly: Boolean, authorName: String, nameNumberOfLines: Int) {
        if (isReadOnly) {
            tvProfile.setGone()
        } else {
            tvProfile.setVisible()
            tvProfile.text = authorName
            tvProfile.setLines(nameNumberOfLines)
        }
    }

    private fun showBottomContent(timeString: String, avatarUrl: String, authorName: String) {
        tvTime.setVisible()
        tvTime.text = timeString
        ivAvatar.setVisible()
        if (avatarUrl != lastAvatarUrl) {
            ivAvatar.displayCircleImageFromURL(
                avatarUrl,
                authorName,
                rootLayout.context.resources.getDimension(R.dimen.thread_message_avatar_size).toInt()
            )
            lastAvatarUrl = avatarUrl
        }
    }

    /**
     * super.bindView comes first so the delegated views are bound to this item view before the
     * optional ones are looked up.
     */
    override fun bindView(itemView: View) {
        super.bindView(itemView)
        tvError = itemView.findViewById(R.id.tv_error)
        ivClose = itemView.findViewById(R.id.iv_close)
        documentLoader = itemView.findViewById(R.id.loader_document)
    }
}
