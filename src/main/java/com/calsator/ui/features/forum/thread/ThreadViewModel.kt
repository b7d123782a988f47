/*
 * Drives a forum thread screen. It keeps an in-memory list of ThreadMessage objects and a list of
 * typing profiles, and after each change hands a copy of the message list to ThreadController to
 * rebuild what the RecyclerView shows. ThreadRepository loads pages, posts text and files, and
 * reports back through the overridden ThreadRepositoryCallback methods, which update the lists and
 * the binding. setUp must run before anything that touches binding or listener, since both are
 * lateinit. Outgoing messages get a temporary id and appear at once in a loading state, then are
 * swapped for the server copy or marked with an error so they can be retried.
 */
package com.calsator.ui.features.forum.thread

import android.annotation.SuppressLint
import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import android.text.format.Formatter
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.databinding.ActivityThreadBinding
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.BaseProfile
import com.calsator.domain.models.Profile
import com.calsator.domain.models.ThreadMessage
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setText
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.extensions.types.replaceAll
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.doDelayed
import com.calsator.ui.core.utils.doOnMainLooper
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.core.views.widgets.animations.WidthAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

class ThreadViewModel(application: Application) : AndroidViewModel(application),
    ThreadRepository.ThreadRepositoryCallback {
    // Properties
    lateinit var binding: ActivityThreadBinding
    private lateinit var listener: ThreadViewModelListener
    /**
     * The repository receives this view model's coroutine scope and this object as its callback,
     * so its results come back through the override methods further down.
     */
    private val repository = ThreadRepository(viewModelScope, this)
    /**
     * Actions raised from message rows inside ThreadController: cancel goes straight to the
     * repository, delete to the server request, and retry to retryPosting.
     */
    private val messageCallback = object : ThreadController.ThreadMessageCallback {
        override fun cancelPostingRequest(id: Long) {
            repository.cancelUpload(id)
        }

        override fun deleteMessage(id: Long) {
            this@ThreadViewModel.deleteMessage(id)
        }

        override fun retryPostingRequest(id: Long) {
            retryPosting(id)
        }
    }

    /**
     * Built once with the application context; its itemCount - 1 is used everywhere as the
     * position of the last row when scrolling to the end.
     */
    val threadController = ThreadController(getApplication<Application>(), messageCallback)
    /**
     * Messages in display order, oldest first; each rebuild passes toList(), a snapshot copy, so
     * later edits to this list do not change what the controller was given.
     */
    private val messagesList: MutableList<ThreadMessage> = mutableListOf()
    /**
     * Profiles currently typing, kept unique by id; its size decides between the single-name and
     * the count text of the typing banner.
     */
    private val typingUsers: MutableList<BaseProfile> = mutableListOf()

    /**
     * Matches on server id only, used to skip messages that an older page repeats.
     */
    private fun alreadyHaveMessage(message: ThreadMessage): Boolean {
        return messagesList.any { it.id == message.id }
    }

    /**
     * Animates marginView back to the margin_fab width over 200 ms, the counterpart of
     * animateFABShowing.
     */
    private fun animateFABHiding() {
        val view = binding.marginView
        val defaultWidth = view.context.resources.getDimension(R.dimen.margin_fab).toInt()
        val animation = WidthAnimation(view, defaultWidth)
        animation.duration = 200
        view.startAnimation(animation)
    }

    private fun animateFABShowing() {
        val view = binding.marginView
        val expandedWidth = view.context.resources.getDimension(R.dimen.margin_fab_bis).toInt()
        val animation = WidthAnimation(view, expandedWidth)
        animation.duration = 200
        view.startAnimation(animation)
    }

    /**
     * Only sends the delete request inside launchSafe; messagesList is not changed here.
     */
    private fun deleteMessage(id: Long) {
        viewModelScope.launchSafe {
            NetworkManager.forumAPI.deleteMessage(messageId = id)
        }
    }

    /**
     * Picks the posting profile: the plain user when the team has no me entry, otherwise the
     * current profile. A null result makes postMessage and postFile return without posting.
     */
    private fun getProfile(): Profile? {
        val user = when {
            UserDataManager.team?.me.isNull() -> UserDataManager.user
            else -> UserDataManager.currentProfile?.profile
        }
        return user
    }

    /**
     * Requests older messages only when a layout manager exists, the first visible position is 0
     * or below (-1 when nothing is visible), and ThreadContainer reports another page.
     */
    private fun loadPrevPageIfNeeded() {
        val layoutManager = this@ThreadViewModel.binding.recyclerView.layoutManager as LinearLayoutManager?
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() <= 0 && ThreadContainer.hasPrevPage) {
            repository.loadPrevPage()
        }
    }

    /**
     * Looks up the typing profile by id and delegates to the BaseProfile overload; ids not in
     * typingUsers are ignored.
     */
    private fun onTypingUserRemoved(profileId: Int) {
        typingUsers.firstOrNull { it.id == profileId }?.let {
            onTypingUserRemoved(it)
        }
    }

    /**
     * Replaces the whole list, so a reload of the first page discards anything shown before.
     */
    private fun populateFirstPage(messages: List<ThreadMessage>) {
        stopLoading()
        messagesList.replaceAll(messages)
        threadController.buildContainers(messagesList.toList())
        threadController.setLastFirstId()

        binding.emptyContainer.setVisibility(if (messages.isEmpty())
            View.VISIBLE
        else
            View.GONE
        )

        // Cloned from the current layout so only the recycler's bottom anchor is changed: above
        // the read-only warning for read-only threads, above the divider otherwise.
        val set = ConstraintSet()
        set.clone(binding.content)

        if (ThreadContainer.isReadOnly) {
            binding.setInputAreaVisibility(View.GONE)
            binding.setReadOnlyWarningVisibility(View.VISIBLE)
            set.connect(R.id.recycler_view, ConstraintSet.BOTTOM, R.id.rv_warning_read_only, ConstraintSet.TOP)
        } else {
            binding.setInputAreaVisibility(View.VISIBLE)
            binding.setReadOnlyWarningVisibility(View.GONE)
            set.connect(R.id.recycler_view, ConstraintSet.BOTTOM, R.id.bottom_divider, ConstraintSet.TOP)

            // Scroll to the last message
            doOnMainLooper {
                // Runs through doOnMainLooper, so itemCount is read when the block executes.
                // Read-only threads skip this auto-scroll.
                binding.recyclerView.scrollToPosition(threadController.itemCount - 1)
            }
        }
        set.applyTo(binding.content)
        binding.bottomDivider.setVisible()
    }

    /**
     * Reversing and inserting each at index 0 keeps the page's own order: page [a, b] before list
     * [c] gives [b, c] then [a, b, c]. Messages whose id is already present are skipped.
     */
    private fun populatePrevPage(messages: List<ThreadMessage>) {
        messages.reversed().forEach { message ->
            if (! alreadyHaveMessage(message)) messagesList.add(0, message)
        }
        threadController.buildContainers(messagesList.toList())
        val anchorId = threadController.getMessageAnchor()

        doOnMainLooper {
            // A null anchor leaves the scroll position untouched.
            anchorId ?: return@doOnMainLooper
            binding.recyclerView.scrollToPosition(anchorId)
        }
        threadController.setLastFirstId()
    }

    private fun postMessage() {
        // Without a profile nothing is posted and the typed text stays in the field.
        val profile = getProfile() ?: return

        // Create a new temporary message
        val temporaryId = ThreadContainer.generateTemporaryId()
        // id and localId both get the temporary id, so lookups by either field find this message
        // until the server copy replaces it.
        val message = ThreadMessage(
            id = temporaryId,
            localId = temporaryId,
            comment = binding.etMessage.text.toString(),
            categoryCode = "comment",
            profileId = profile.id,
            updatedAt = Date(),
            isDeleted = false,
            isGroupMessage = ThreadContainer.isGroupThread,
            profileFirstName = profile.firstName
        )

        // Set before the rebuild so the row is first drawn in its loading state.
        message.loading = true

        messagesList.add(message) // Display the temp message
        threadController.buildContainers(messagesList.toList())

        // Send it
        repository.postMessage(message.localId, message.comment ?: "")

        binding.emptyContainer.setGone()
        // Clearing the text fires the TextWatcher with empty text, which disables send, stops the
        // typing timer and brings the FAB back.
        binding.etMessage.setText("") // Reset comment
        binding.etMessage.requestFocus()

        doOnMainLooper {
            binding.recyclerView.scrollToPosition(threadController.itemCount - 1) // Scroll to the end
        }
    }

    private fun setUpMessageEditText() {
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            // Runs on every text change, so the width animation restarts on each keystroke; the
            // typing timer may be null, in which case typing state is not reported.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val fab = binding.fabMore

                // If the EditText is empty or null, we show the Buttons (Photo & Document)
                if (s.isNullOrEmpty()) {
                    // Deactivate "send" button
                    binding.btnSend.isEnabled = false
                    repository.getTypingTimer()?.stopTyping()

                    // We show the Photo and Document Buttons
                    if (! fab.isOrWillBeShown) {
                        // Guarded so show() is not called again on a button already shown or being
                        // shown; hide() below is guarded the same way.
                        fab.show()
                    }

                    animateFABShowing()
                }
                // Else, we hide the Buttons
                else {
                    // Activate "send" button
                    binding.btnSend.isEnabled = true
                    repository.getTypingTimer()?.typing()

                    // We hide the Photo and Document Buttons
                    if (! fab.isOrWillBeHidden) {
                        fab.hide()
                    }

                    animateFABHiding()
                }
            }

            override fun afterTextChanged(s: Editable?) { }
        })
    }

    private fun setUpScrollListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Load previous page if needed
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadPrevPageIfNeeded()
                }
            }
        })
    }

    private fun showDocumentPickingChoice() {
        val context = binding.fabMore.context
        val popupMenu = PopupMenu(context, binding.fabMore)

        // Add items
        popupMenu.menu.add(0, 3, 0, R.string.Camera)
        // Item ids 3, 4 and 5 must match the branches of the click listener below.
        popupMenu.menu.add(0, 4, 0, R.string.Gallery)
        popupMenu.menu.add(0, 5, 0, R.string.Files)

        // Set click listener for the items
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                3 -> listener.takePicture()
                4 -> listener.selectPicture()
                5 -> listener.selectDocument()
            }
            // Returning true marks every item click as handled, including ids not listed.
            true
        }

        // Display popup menu
        popupMenu.show()
    }

    // Event listeners
    fun activityWillBeDestroyed() {
        // Lets the repository release its work before the activity goes away.
        repository.clean()
    }

    // Thread Handling
    fun createThread(recipientIds: List<Int>) {
        // Resets the current thread id to 0 before the repository creates the new thread.
        ThreadContainer.threadId = 0
        repository.createThread(recipientIds)
    }

    override fun deleteMessage(message: ThreadMessage) {
        // Removes by server id; a message not in the list leaves everything unchanged.
        val position = messagesList.indexOfFirst { it.id == message.id }
        if (position != -1) {
            messagesList.removeAt(position)
            threadController.buildContainers(messagesList.toList())
        }
    }

    // Repository Callback
    override fun firstPageLoaded(messages: List<ThreadMessage>) {
        // The toolbar reads title and subtitle from ThreadContainer after the page has been
        // applied, then the listener rebuilds its menu.
        populateFirstPage(messages)

        // Update Toolbar Title and Subtitle
        val toolbar = binding.toolbar
        toolbar.title = ThreadContainer.title
        toolbar.subtitle = ThreadContainer.getSubtitle(getApplication())

        // Ask to update Menu
        listener.updateMenu()
    }

    override fun firstPageLoadingError() {
        stopLoading()

        // The error view shows only when nothing is displayed; tapping it hides it, shows the
        // loader and asks the repository for the thread details again with false.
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

    override fun messagePostingError(tempId: Long, isCancel: Boolean) {
        // Failures are matched by localId; an unknown temporary id is ignored.
        val message = messagesList.firstOrNull { it.localId == tempId } ?: return

        message.loading = false
        message.errorString = if (isCancel) getString(R.string.Action_canceled) else getString(R.string.Error_Default)
        // Compute file size in textual form
        val tempFile = message.tempFile
        // Text messages have no temp file, so their size is formatted from zero bytes.
        val size = tempFile?.file?.length() ?: 0L
        message.tempFileSizeString = Formatter.formatFileSize(getApplication(), size)

        threadController.buildContainers(messagesList.toList())
    }

    /**
     * The server copy takes the same index, so the message keeps its place in the list; an id not
     * found, such as one already replaced, is ignored.
     */
    override fun messagePostingSuccess(tempId: Long, message: ThreadMessage) {
        val idx = messagesList.indexOfFirst { it.localId == tempId }
        if (idx == -1) return

        messagesList.removeAt(idx)
        messagesList.add(idx, message)
        threadController.buildContainers(messagesList.toList())
    }

    override fun onNewMessages(messages: List<ThreadMessage>) {
        // Find out if we should scroll down
        val lastVisiblePosition = (binding.recyclerView.layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition()
        // Measured before the new messages are added: with 10 rows and row 9 visible the view
        // follows to the new end, otherwise the user's scroll position is kept.
        val lastIndex = threadController.itemCount - 1
        val shouldScrollDown = lastVisiblePosition == lastIndex

        // Add messages to list
        messagesList.addAll(messages)
        threadController.buildContainers(messagesList.toList())

        // Remove typing users
        messages.forEach { onTypingUserRemoved(it.profileId) }

        // Scroll if needed
        doOnMainLooper {
            if (shouldScrollDown) {
                binding.recyclerView.scrollToPosition(threadController.itemCount - 1)
            }
        }

        // Hidden on the main dispatcher because this callback may arrive from another thread.
        viewModelScope.launch(Dispatchers.Main) {
            binding.emptyContainer.setGone()
        }
    }

    /**
     * Runs on the main dispatcher; the banner is made visible only when the list was empty before
     * this profile arrived.
     */
    override fun onTypingUserAdded(profile: BaseProfile) {
        viewModelScope.launchSafe(Dispatchers.Main) {

            if (typingUsers.isEmpty()) {
                binding.setTypingUsersVisibility(View.VISIBLE)
            }

            if (typingUsers.none { it.id == profile.id }) typingUsers.add(profile)

            if (typingUsers.isSingleton()) {
                // With a single entry the name shown is the profile just passed in, which carries
                // the same id as that entry.
                binding.tvTypingUsers.setText(R.string.Typing_that_binds_1, profile.fullName)
            } else {
                binding.tvTypingUsers.setText(R.string.Typing_that_binds_n, typingUsers.size)
            }
        }
    }

    override fun onTypingUserRemoved(profile: BaseProfile) {
        viewModelScope.launchSafe(Dispatchers.Main) {
            // Only the first entry with this id is removed; the banner then hides, shows the
            // remaining name, or shows the new count.
            val idx = typingUsers.indexOfFirst { it.id == profile.id }
            if (idx != -1) typingUsers.removeAt(idx)

            if (typingUsers.isEmpty()) {
                binding.setTypingUsersVisibility(View.GONE)
            } else if (typingUsers.isSingleton()) {
                binding.tvTypingUsers.setText(R.string.Typing_that_binds_1, typingUsers.single().fullName)
            } else {
                binding.tvTypingUsers.setText(R.string.Typing_that_binds_n, typingUsers.size)
            }
        }
    }

    /**
     * Same flow as postMessage but with no comment and the picked file attached; the text field is
     * not cleared.
     */
    fun postFile(file: PickedFile, fileIsImage: Boolean) {
        val profile = getProfile() ?: return

        // Create a new temporary message
        val temporaryId = ThreadContainer.generateTemporaryId()
        val message = ThreadMessage(
            id = temporaryId,
            localId = temporaryId,
            comment = null,
            categoryCode = "comment",
            profileId = profile.id,
            updatedAt = Date(),
            isDeleted = false,
            isGroupMessage = ThreadContainer.isGroupThread,
            profileFirstName = profile.firstName
        )

        // tempFile and isImage stay on the message so retryPosting can send the same file again.
        message.loading = true
        message.tempFile = file
        message.isImage = fileIsImage

        messagesList.add(message) // Display the temp message
        threadController.buildContainers(messagesList.toList())

        // Send it
        repository.postFile(getApplication(), message.localId, file, fileIsImage)

        binding.emptyContainer.setGone()

        doOnMainLooper {
            binding.recyclerView.scrollToPosition(threadController.itemCount - 1) // Scroll to the end
        }
    }

    override fun prevPageLoaded(messages: List<ThreadMessage>) {
        populatePrevPage(messages)
    }

    fun retryPosting(tempId: Long) {
        // Looks up by id, which equals localId while the message is still temporary, and passes
        // that id on so later callbacks find it by localId.
        val message = messagesList.firstOrNull { it.id == tempId } ?: return
        // We change the state
        message.loading = true
        message.errorString = null

        threadController.buildContainers(messagesList.toList())

        // A message without a temp file is resent as text, otherwise as the same file with its
        // image flag.
        if (message.tempFile.isNull()) { // This is a text message
            repository.postMessage(message.id, message.comment ?: "")
        } else { // This is a file ( picture / document )
            repository.postFile(getApplication(), message.id, message.tempFile!!, message.isImage)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setUp(binding: ActivityThreadBinding,
              listener: ThreadViewModelListener,
              canStartRepository: Boolean) {
        // Assigned first because every listener set up below reads binding or listener.
        this.binding = binding
        this.listener = listener

        setUpMessageEditText()
        setUpScrollListeners()

        // The input area and warning stay hidden until populateFirstPage knows whether the thread
        // is read-only.
        binding.setInputAreaVisibility(View.GONE)
        binding.setReadOnlyWarningVisibility(View.GONE)
        binding.setTypingUsersVisibility(View.GONE)

        // On finger up, with messages present, scrolls smoothly to the end after 100 ms; returning
        // false lets the edit text still handle the touch.
        binding.etMessage.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && messagesList.isNotEmpty()) {
                doDelayed(100L) {
                    binding.recyclerView.smoothScrollToPosition(threadController.itemCount - 1)
                }
            }
            view.performClick()
            false
        }

        binding.recyclerView.setController(this.threadController)

        // Set up button
        binding.btnSend.isEnabled = false
        binding.setSendButtonClickListener { postMessage() }

        // Set up "File button"
        binding.setFabClickListener { showDocumentPickingChoice() }

        binding.setInputAreaClickListener {
            binding.etMessage.requestFocus()
        }

        // When false, the repository is not started here and nothing loads until something else
        // triggers it.
        if (canStartRepository) repository.start()
    }

    fun startLoading() {
        binding.loader.setVisible()
    }

    fun stopLoading() {
        binding.loader.setGone()
    }

    /**
     * Replaces the size text of the temporary message with this localId and rebuilds; unknown ids
     * are ignored.
     */
    override fun updateFileDownload(tempId: Long, newSizeString: String) {
        val message = messagesList.firstOrNull { it.localId == tempId } ?: return
        message.tempFileSizeString = newSizeString
        threadController.buildContainers(messagesList.toList())
    }

    override fun updateMessage(message: ThreadMessage) {
        // Replaces by server id and keeps the index; the keyboard check below runs even when no
        // message matched.
        val idx = messagesList.indexOfFirst { it.id == message.id }
        if (idx != -1) {
            messagesList.removeAt(idx)
            messagesList.add(idx, message)
            threadController.buildContainers(messagesList.toList())
        }

        if (binding.etMessage.text.isNullOrEmpty()) {
            listener.closeKeyboard()
        }
    }

}
