/*
 * Holds a thread's messages in memory, mirrors them into ThreadController and drives the views of
 * ActivityThreadBinding. ThreadRepository reports first and earlier pages, new messages, posting
 * results, deletions and typing users through its callback interface. Each callback changes
 * messagesList and then hands a fresh snapshot of it to ThreadController.buildContainers. Sending
 * adds a temporary message with a generated id at once; the repository's result later replaces
 * that message or marks it with an error. setUp must run before anything else, because it sets the
 * lateinit binding and listener and then starts the repository.
 */
package com.calsator.android.forum.thread

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.common.animation.WidthAnimation
import com.calsator.android.data.ws.model.BaseProfile
import com.calsator.android.data.ws.model.ThreadMessage
import com.calsator.android.databinding.ActivityThreadBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.Constant
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.extensions.setText
import com.calsator.android.utils.getString
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isSingleton
import com.calsator.android.utils.replaceAll
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as the repository's callback, so every override marked as a repository callback
 * below runs when ThreadRepository reports a result.
 */
class ThreadViewModel(application: Application) : AndroidViewModel(application),
    ThreadRepository.ThreadRepositoryCallback {

    /**
     * Ordered oldest to newest: earlier pages are inserted at index 0 and new or posted messages
     * are appended. After each change it is passed as toList(), so the controller gets a copy
     * rather than this mutable list.
     */
    private val messagesList = mutableListOf<ThreadMessage>()
    /**
     * Has at most one entry per profile id. The typing callbacks change it only inside coroutines
     * on Dispatchers.Main.
     */
    private val typingUsers = mutableListOf<BaseProfile>()
    /**
     * Built with this view model as its callback, but it does no work until setUp calls
     * repository.start().
     */
    private val repository = ThreadRepository(getApplication(), this)
    /**
     * Any callback that arrives before setUp would fail here with
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityThreadBinding
    private lateinit var listener: ThreadViewModelListener
    /**
     * Passes actions from message rows up to this view model. Deleting and retrying use the
     * message id, while cancelling an upload uses the local id.
     */
    private val messageCallback = object : ThreadController.ThreadMessageCallback {
        override fun deleteMessage(id: Long) {
            this@ThreadViewModel.deleteMessage(id)
        }

        override fun retryPostingRequest(id: Long) {
            this@ThreadViewModel.retryPosting(id)
        }

        override fun cancelPostingRequest(localId: Long) {
            repository.cancelUpload(localId)
        }
    }
    private val threadController = ThreadController(getApplication(), messageCallback)

    /**
     * Only sends the request. messagesList changes later, when the repository calls the
     * deleteMessage(ThreadMessage) override.
     */
    private fun deleteMessage(id: Long) {
        repository.deleteMessage(getApplication(), id)
    }

    /**
     * Finds the typing profile that has this id. If nobody with that id is typing, nothing
     * happens.
     */
    private fun onTypingUserRemoved(id: Int) {
        typingUsers.firstOrNull { it.id == id }?.let {
            onTypingUserRemoved(it)
        }
    }

    /**
     * Compares server ids only, so a temporary message with a different id is not counted as a
     * duplicate.
     */
    private fun alreadyHaveMessage(message: ThreadMessage): Boolean {
        return messagesList.any { message.id == it.id }
    }

    fun activityWillBeDestroyed() {
        repository.clean()
    }

    /**
     * Animates marginView to the spacing_common width over 200 ms. The text watcher calls it
     * together with fab.hide(), and animateFABShowing undoes it.
     */
    private fun animateFABHiding() {
        val initialMargin = binding.marginView.context.resources.getDimension(R.dimen.spacing_common).toInt()
        val anim: Animation = WidthAnimation(binding.marginView, initialMargin)
        anim.duration = 200
        binding.marginView.startAnimation(anim)
    }

    private fun animateFABShowing() {
        val finalMargin = binding.marginView.context.resources.getDimension(R.dimen.thread_input_area_left_margin).toInt()
        val anim: Animation = WidthAnimation(binding.marginView, finalMargin)
        anim.duration = 200
        binding.marginView.startAnimation(anim)
    }

    /**
     * Removes the message with the same server id. If no message matches, the list is not rebuilt.
     */
    override fun deleteMessage(message: ThreadMessage) {
        messagesList.indexOfFirst { it.id == message.id }.takeIf { it != -1 }?.let {
            messagesList.removeAt(it)
            threadController.buildContainers(messagesList.toList())
        }
    }

    /**
     * The toolbar is set after populateFirstPage, so it uses the ThreadContainer title and
     * subtitle as they stand once the page is loaded. The listener is then asked to rebuild its
     * menu.
     */
    override fun firstPageLoaded(messages: List<ThreadMessage>) {
        populateFirstPage(messages)
        binding.toolbar.run {
            title = ThreadContainer.getTitle()
            subtitle = ThreadContainer.getSubtitle()
        }
        listener.updateMenu()
    }

    /**
     * Shows the error view only when nothing is displayed yet. Tapping it hides the view, shows
     * the loader and asks for the thread details again.
     */
    override fun firstPageLoadingError() {
        stopLoading()
        if (messagesList.isEmpty()) {
            binding.tvError.setVisible()
            binding.tvError.setOnClickListener {
                binding.tvError.setGone()
                startLoading()
                repository.loadThreadDetails(false)
            }
        } else {
            binding.tvError.setGone()
        }
    }

    /**
     * Whether the list is at the bottom must be read before the new messages are added, because
     * adding them changes the item count. For example, with 10 items and item 9 visible,
     * isAtBottom is true; after 3 messages arrive, the list scrolls to the new last item. A reader
     * who has scrolled up is left where they are.
     */
    override fun onNewMessages(messages: List<ThreadMessage>) {

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = threadController.getItemCount()

        val isAtBottom = lastVisibleItemPosition == itemCount - 1

        messagesList.addAll(messages)
        threadController.buildContainers(messagesList.toList())

        // A message from a profile ends that profile's typing indicator.
        messages.forEach {
            onTypingUserRemoved(it.profileId)
        }

        // Posting to the main looper runs the scroll after this callback returns, once the rebuilt
        // containers have been handed over.
        Handler(Looper.getMainLooper()).post {
            if (isAtBottom) {
                binding.recyclerView.scrollToPosition(threadController.getItemCount() - 1)
            }
        }
        binding.emptyContainer.setGone()
    }

    override fun prevPageLoaded(messages: List<ThreadMessage>) {
        populatePrevPage(messages)
    }


    /**
     * Asks for an earlier page only when the first visible position is 0 or less and
     * ThreadContainer reports that an earlier page exists. A position of -1, given when no item is
     * visible, also passes the check.
     */
    private fun loadPrevPageIfNeeded() {
        val layoutManager =
            binding.recyclerView.layoutManager as LinearLayoutManager?

        val pos = layoutManager?.findFirstVisibleItemPosition()
        if (pos != null && pos <= 0 && ThreadContainer.hasPrevPage) {
            repository.loadPrevPage()
        }
    }

    /**
     * Finds the temporary message by localId and puts the server version at the same index, so the
     * message keeps its place in the list. If no localId matches, the result is ignored.
     */
    override fun messagePostingSuccess(localId: Long, message: ThreadMessage) {
        messagesList.indexOfFirst { it.localId == localId }.takeIf { it != -1 }?.let {
            messagesList.removeAt(it)
            messagesList.add(it, message)
            threadController.buildContainers(messagesList.toList())
        }
    }

    /**
     * The failed message stays in the list with an error text; the text depends on whether a
     * document was being sent. The size text is based on the temp file's length, or on 0 when
     * there is no file.
     */
    override fun messagePostingError(localId: Long, isDocument: Boolean) {
        messagesList.firstOrNull { it.localId == localId }?.let {
            it.isLoading = false
            it.errorString = if (isDocument) {
                getString(R.string.label_document_sending_canceled)
            } else {
                getString(R.string.label_message_sending_error)
            }

            it.tempFileSizeString = Formatter.formatFileSize(getApplication(), it.tempFile?.file?.length() ?: 0L)
            threadController.buildContainers(messagesList.toList())
        }
    }

    override fun updateFileDownload(localId: Long, newSizeString: String) {
        messagesList.firstOrNull { it.localId == localId }?.let {
            it.tempFileSizeString = newSizeString
            threadController.buildContainers(messagesList.toList())
        }
    }

    /**
     * replaceAll swaps the whole list for this page. setLastFirstId runs after the rebuild here
     * and in populatePrevPage, and populatePrevPage reads getMessageAnchor between the two.
     */
    private fun populateFirstPage(messages: List<ThreadMessage>) {
        stopLoading()

        messagesList.replaceAll(messages)
        threadController.buildContainers(messagesList.toList())
        threadController.setLastFirstId()

        binding.emptyContainer.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE

        // The bottom divider is attached to whichever bottom view is shown: the read-only warning
        // or the input area. Only threads that are not read-only are scrolled to their last
        // message.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.content)

        if (ThreadContainer.isReadOnly()) {
            binding.setInputAreaVisibility(View.GONE)
            binding.setReadOnlyWarningVisibility(View.VISIBLE)
            constraintSet.connect(R.id.bottom_divider, ConstraintSet.BOTTOM, R.id.tv_warning_response_disabled, ConstraintSet.TOP)
        } else {
            binding.setInputAreaVisibility(View.VISIBLE)
            binding.setReadOnlyWarningVisibility(View.GONE)
            constraintSet.connect(R.id.bottom_divider, ConstraintSet.BOTTOM, R.id.bottom_action_container, ConstraintSet.TOP)
            Handler(Looper.getMainLooper()).post {
                binding.recyclerView.scrollToPosition(threadController.getItemCount() - 1)
            }
        }
        constraintSet.applyTo(binding.content)

        binding.bottomDivider.setVisible()
    }

    /**
     * Walking the page in reverse while inserting at index 0 keeps the page in order. For example,
     * [a,b,c] is inserted as c, then b, then a, which gives [a,b,c,old…]. Messages whose ids are
     * already in the list are skipped.
     */
    private fun populatePrevPage(messages: List<ThreadMessage>) {
        messages.reversed().forEach {
            if (!alreadyHaveMessage(it)) {
                messagesList.add(0, it)
            }
        }
        threadController.buildContainers(messagesList.toList())
        // The anchor is read after the rebuild and before setLastFirstId, and the scroll to it is
        // posted so it runs after this method returns.
        val scrollPosition = threadController.getMessageAnchor()
        Handler(Looper.getMainLooper()).post {
            scrollPosition?.let {
                binding.recyclerView.scrollToPosition(it)
            }
        }
        threadController.setLastFirstId()
    }

    /**
     * Replaces the message in place by id. The keyboard is closed only when the input box is
     * empty, so a message being typed is not interrupted.
     */
    override fun updateMessage(message: ThreadMessage) {
        messagesList.indexOfFirst { it.id == message.id }.takeIf { it != -1 }?.let {
            messagesList.removeAt(it)
            messagesList.add(it, message)
            threadController.buildContainers(messagesList.toList())
        }
        if (binding.etMessage.text.isNullOrEmpty()) {
            listener.closeKeyboard()
        }
    }

    /**
     * Looks the message up by id, while the posting callbacks look it up by localId. A message
     * with no temp file is sent again as text, and one with a temp file is sent again as a file.
     */
    fun retryPosting(id: Long) {
        messagesList.firstOrNull { it.id == id }?.let {
            it.isLoading = true
            it.errorString = null
            threadController.buildContainers(messagesList.toList())
            if (it.tempFile.isNull()) {
                repository.postMessage(getApplication(), id, it.comment.orEmpty())
            } else {
                repository.postFile(getApplication(), id, it.tempFile!!, it.isImage)
            }
        }
    }

    /**
     * Does nothing when there is no current profile. The temporary message is added, marked as
     * loading, before the repository call, so it shows at once. Clearing etMessage afterwards also
     * makes the text watcher disable the send button and show the FAB again.
     */
    private fun postMessage() {
        UserDataManager.currentProfile?.let { currentUser ->
            val id = ThreadContainer.generateTemporaryId()
            val message = binding.etMessage.text.toString()
            val tempMessage = ThreadMessage(
                id,
                id,
                message,
                ThreadMessage.TYPE_COMMENT,
                0,
                currentUser.profileId,
                null,
                Date(),
                false,
                null,
                null,
                ThreadContainer.isGroupThread(),
                currentUser.profile.firstName
            )
            tempMessage.isLoading = true

            messagesList.add(tempMessage)
            threadController.buildContainers(messagesList.toList())

            repository.postMessage(getApplication(), id, message)
            binding.emptyContainer.setGone()
            binding.etMessage.setText("")
            binding.etMessage.requestFocus()
            Handler(Looper.getMainLooper()).post {
                binding.recyclerView.scrollToPosition(threadController.getItemCount() - 1)
            }
        }
    }

    /**
     * Works like postMessage but with a null comment. The file and the isImage flag are stored on
     * the temporary message so that retryPosting can send it again.
     */
    fun postFile(file: PickedFile, isImage: Boolean) {
        UserDataManager.currentProfile?.let { currentUser ->
            val id = ThreadContainer.generateTemporaryId()

            val tempMessage = ThreadMessage(
                id,
                id,
                null,
                ThreadMessage.TYPE_COMMENT,
                0,
                currentUser.profileId,
                null,
                Date(),
                false,
                null,
                null,
                ThreadContainer.isGroupThread(),
                currentUser.profile.firstName
            )
            tempMessage.isLoading = true
            tempMessage.tempFile = file
            tempMessage.isImage = isImage

            messagesList.add(tempMessage)
            threadController.buildContainers(messagesList.toList())
            repository.postFile(getApplication(), id, file, isImage)

            binding.emptyContainer.setGone()

            Handler(Looper.getMainLooper()).post {
                binding.recyclerView.scrollToPosition(threadController.getItemCount() - 1)
            }
        }
    }

    /**
     * On every text change the send button, the typing timer and the FAB are switched by whether
     * the text is empty. The isOrWillBeShown and isOrWillBeHidden checks stop a running show or
     * hide from being started again. The margin animation, however, starts again on each change.
     */
    private fun setUpMessageEditText() {
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val fab = binding.fabMore

                if (s.isNullOrEmpty()) {
                    binding.btnSend.isEnabled = false
                    repository.typingTimer?.stopTyping()
                    if (!fab.isOrWillBeShown) {
                        fab.show()
                    }
                    animateFABShowing()
                } else {
                    binding.btnSend.isEnabled = true
                    repository.typingTimer?.typing()
                    if (!fab.isOrWillBeHidden) {
                        fab.hide()
                    }
                    animateFABHiding()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    private fun setUpScrollListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Earlier pages are checked for only when scrolling stops, not on every scroll step.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        loadPrevPageIfNeeded()
                    }
                }
            }
        })
    }

    /**
     * The menu item ids from Constant send each choice to the listener. The click handler returns
     * true, so the click counts as handled for every item.
     */
    private fun showDocumentPickingChoice() {
        val popup = PopupMenu(binding.fabMore.context, binding.fabMore)

        popup.menu.add(Menu.NONE, Constant.ACTION_TAKE_IMAGE, Menu.NONE, R.string.action_take_photo)
        popup.menu.add(Menu.NONE, Constant.ACTION_PICK_IMAGE, Menu.NONE, R.string.action_pick_photo)
        popup.menu.add(Menu.NONE, Constant.ACTION_PICK_DOCUMENT, Menu.NONE, R.string.label_document)

        popup.setOnMenuItemClickListener { menuItem ->
            when(menuItem.itemId) {
                Constant.ACTION_TAKE_IMAGE -> listener.takePicture()
                Constant.ACTION_PICK_IMAGE -> listener.selectPicture()
                Constant.ACTION_PICK_DOCUMENT -> listener.selectDocument()
            }
            true
        }
        popup.show()
    }

    /**
     * The input area and the read-only warning stay hidden until populateFirstPage decides which
     * one to show. repository.start() comes last, so binding and listener are set before any
     * callback can arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setUp(binding: ActivityThreadBinding, listener: ThreadViewModelListener) {
        this.binding = binding
        this.listener = listener

        setUpMessageEditText()
        setUpScrollListeners()

        binding.setInputAreaVisibility(View.GONE)
        binding.setReadOnlyWarningVisibility(View.GONE)
        binding.setTypingUsersVisibility(View.GONE)
        // When the finger lifts and there are messages, the list scrolls smoothly to the last item
        // after 100 ms. Returning false lets the EditText handle the touch as usual.
        binding.etMessage.setOnTouchListener { view, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (messagesList.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.recyclerView.smoothScrollToPosition(threadController.getItemCount() - 1)
                    }, 100)
                }
            }
            view.performClick()
            false
        }

        binding.recyclerView.setController(threadController)
        binding.btnSend.isEnabled = false
        binding.setSendButtonClickListener {
            postMessage()
        }

        binding.setFabClickListener {
            showDocumentPickingChoice()
        }

        binding.setInputAreaClickListener {
            binding.etMessage.requestFocus()
        }

        repository.start()
    }

    fun startLoading() {
        binding.loader.setVisible()
    }

    fun stopLoading() {
        binding.loader.setGone()
    }

    /**
     * The indicator is made visible when the list was empty before this profile is added. A
     * profile already in the list is not added twice. With one user the text shows the given
     * profile's full name; with three users label_num_typing shows 3.
     */
    override fun onTypingUserAdded(profile: BaseProfile) {
        CoroutineScope(Dispatchers.Main).launch {
            if (typingUsers.isEmpty()) {
                binding.setTypingUsersVisibility(View.VISIBLE)
            }

            if (typingUsers.none { it.id == profile.id }) {
                typingUsers.add(profile)
            }

            if (typingUsers.isSingleton()) {
                binding.tvTypingUsers.setText(R.string.is_typing, profile.fullName)
            } else {
                binding.tvTypingUsers.setText(R.string.label_num_typing, typingUsers.size)
            }
        }
    }

    /**
     * The label is refreshed even when the profile was not in the list. The indicator is hidden
     * once nobody is left, and one remaining user is shown by name.
     */
    override fun onTypingUserRemoved(profile: BaseProfile) {
        CoroutineScope(Dispatchers.Main).launch {
            typingUsers.indexOfFirst { it.id == profile.id }.takeIf { it != -1 }?.let {
                typingUsers.removeAt(it)
            }
            when {
                typingUsers.isEmpty() -> {
                    binding.setTypingUsersVisibility(View.GONE)
                }
                typingUsers.isSingleton() -> {
                    binding.tvTypingUsers.setText(
                            R.string.is_typing,
                            typingUsers.first().fullName
                    )
                }
                else -> {
                    binding.tvTypingUsers.setText(R.string.label_num_typing, typingUsers.size)
                }
            }
        }
    }
}
