/*
 * Hosts the screen for one forum thread. It binds the layout to a ThreadViewModel, sets up the
 * toolbar, and creates a thread when recipient ids arrive in the intent before calling setUp. The
 * view model calls back through viewModelListener to hide the keyboard, refresh the options menu
 * or start the picture, document and camera pickers, whose results are posted back through
 * postFile. A local thread_deleted broadcast closes the screen; its receiver lives from onCreate
 * to onDestroy. The participants item appears only after updateMenu finds a writable thread, and
 * opening it writes the thread to the database first.
 */
package com.calsator.ui.features.forum.thread

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calsator.android.R
import com.calsator.android.databinding.ActivityThreadBinding
import com.calsator.data.local.db.DatabaseManager
import com.calsator.ui.core.broadcasts.ThreadBroadcast
import com.calsator.ui.core.broadcasts.ThreadBroadcastListener
import com.calsator.ui.core.extensions.screens.get
import com.calsator.ui.core.extensions.screens.hideSoftKeyboard
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.activities.teamend.picture.TeamEndPickerActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.forum.menu.ThreadMenuActivity

class ThreadActivity : TeamEndPickerActivity() {
    private lateinit var viewModel: ThreadViewModel
    private lateinit var binding: ActivityThreadBinding
    private var showMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android only accepts window features requested before the content view is set, and
        // DataBindingUtil.setContentView sets it on the next line.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thread)
        viewModel = ViewModelProvider(this).get(ThreadViewModel::class.java)
        binding.viewModel = viewModel
        NavigationManager.setupToolbar(this, binding.toolbar, false)
        title = ""
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(threadListener, IntentFilter("thread_deleted"))
        TrackingManager.trackPageView(Page.THREAD_DETAILS)
        // recipients is null when the intent has no recipients_id extra; otherwise the extra is
        // read as an Array<Int> and turned into a list.
        val recipients = intent.let { if (it.hasExtra("recipients_id")) it.get("recipients_id", Array<Int>::class.java).toList() else null }
        // The flag passed to setUp is false when a thread was just created for the given
        // recipients, and true when the intent carried no recipients.
        val newThread = if (recipients.isNotNull()) {
            viewModel.createThread(recipients!!)
            false
        } else {
            true
        }
        viewModel.setUp(binding, viewModelListener, newThread)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.forum_participants_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the view model is notified then as
        // well, not only when the screen finally closes.
        viewModel.activityWillBeDestroyed()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(threadListener)
    }

    /**
     * Each handled branch returns true; the participants branch takes its true from
     * showThreadMenu.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        R.id.menu_forum_participants -> { showThreadMenu() }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // showMenu starts false, so the item stays hidden until updateMenu sets it and
        // invalidateOptionsMenu makes this method run again.
        menu.findItem(R.id.menu_forum_participants)?.isVisible = showMenu

        return super.onPrepareOptionsMenu(menu)
    }


    private fun showThreadMenu(): Boolean {
        // Reading the lateinit thread is safe here in practice: the item only becomes visible
        // after updateMenu has read ThreadContainer.isReadOnly, which reads the same thread.
        // ThreadMenuActivity gets no extras, so the thread is written to the database before it
        // starts.
        DatabaseManager.insertThread(ThreadContainer.thread)
        val intent = Intent(this, ThreadMenuActivity::class.java)
        startActivity(intent)
        return true
    }

// =============================================================================================================
// ViewModel Listener Implementation
// =============================================================================================================

    private val viewModelListener = object : ThreadViewModelListener {

        override fun closeKeyboard() {
            this@ThreadActivity.hideSoftKeyboard()
        }

        override fun updateMenu() {
            // Read-only threads keep the participants item hidden.
            showMenu = !ThreadContainer.isReadOnly
            invalidateOptionsMenu()
        }

        override fun selectPicture() {
            // The picture picker also accepts PDFs, and the document picker below also accepts
            // images; every picker sends its result to handleSelectedFile.
            this@ThreadActivity.selectPicture(allowsPDF =  true) { handleSelectedFile(it) }
        }

        override fun selectDocument() {
            this@ThreadActivity.selectDocument(allowsImages = true) { handleSelectedFile(it) }
        }

        override fun takePicture() {
            this@ThreadActivity.takePicture { handleSelectedFile(it) }
        }
    }

    internal fun handleSelectedFile(file: PickedFile) {
        // The image flag is worked out from the file, using this activity as context, and sent
        // along with it.
        this@ThreadActivity.viewModel.postFile(file, file.isImage(this))
    }

// =============================================================================================================
// Broadcast Listeners
// =============================================================================================================

    private val threadListener = ThreadBroadcast(object : ThreadBroadcastListener {
        override fun onThreadDeleted() {
            // Finishing leads to onDestroy, which unregisters this receiver.
            finish()
        }
    })
}
