/*
 * Hosts one forum thread screen. onCreate may first switch team, then stores the intent's thread
 * and event ids in the shared ThreadContainer and hands the binding and a listener to
 * ThreadViewModel. The view model calls back through that listener to pick files, close the
 * keyboard and refresh the options menu. A local "thread_deleted" broadcast closes the screen.
 */
package com.calsator.android.forum.thread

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
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.broadcast.ThreadBroadcast
import com.calsator.android.broadcast.ThreadBroadcastListener
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.databinding.ActivityThreadBinding
import com.calsator.android.forum.menu.ThreadMenuActivity
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.PickedFile
import com.calsator.android.utils.extensions.hideSoftKeyboard

class ThreadActivity : TeamEndPickerActivity() {
	private lateinit var binding: ActivityThreadBinding
	private lateinit var viewModel: ThreadViewModel

	/**
	 * Read by onPrepareOptionsMenu. It stays false until updateMenu runs, so the settings item
	 * starts hidden.
	 */
	private var showMenu = false

	private val viewModelListener = object : ThreadViewModelListener {
		override fun selectPicture() {
			selectPicture(true) { handleSelectedFile(it) }
		}

		override fun takePicture() {
			takePicture { handleSelectedFile(it) }
		}

		override fun selectDocument() {
			selectDocument(true) { handleSelectedFile(it) }
		}

		// invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which applies
		// the new showMenu value.
		override fun updateMenu() {
			showMenu = !ThreadContainer.isReadOnly()
			invalidateOptionsMenu()
		}

		override fun closeKeyboard() {
			this@ThreadActivity.hideSoftKeyboard()
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

		// The team switch runs before the thread id is stored and the view model is set up.
		// Missing extras give profile id 0 and team id -1.
		if (intent.getBooleanExtra("switch_team", false)) {
			val profileId = intent.getIntExtra("impersonated_id", 0)
			val teamId = intent.getIntExtra("team_id", -1)
			UserDataManager.tryToChangeTeamIfNeeded(teamId, profileId)
		}

		// Without a thread_id extra, the id already held in ThreadContainer is kept. eventId, by
		// contrast, is reset to -1 when its extra is absent.
		if (intent.hasExtra("thread_id"))
			ThreadContainer.threadId = intent.getIntExtra("thread_id", -1)

		ThreadContainer.eventId = intent.getIntExtra("event_id", -1)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_thread)
		viewModel = ViewModelProvider(this).get(ThreadViewModel::class.java)
		binding.viewModel = viewModel
		viewModel.setUp(binding, viewModelListener)

		with(NavigationManager) {
			setupToolbar(this@ThreadActivity, binding.toolbar, false)
		}
		title = ""
		// Registered here and unregistered in onDestroy, so a deletion finishes the screen at any
		// point in its lifetime.
		LocalBroadcastManager.getInstance(this).registerReceiver(threadListener, IntentFilter("thread_deleted"))

		TrackingManager.trackPageView(this, Page.THREAD_DETAILS)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.settings, menu)
		return super.onCreateOptionsMenu(menu)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Resets the shared event id to its unset value of -1.
		ThreadContainer.eventId = -1
		viewModel.activityWillBeDestroyed()
		LocalBroadcastManager.getInstance(this).unregisterReceiver(threadListener)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.settings -> showThreadMenu()
			android.R.id.home -> {
				onBackPressed()
				return true
			}
			else -> return super.onOptionsItemSelected(item)
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		menu?.findItem(R.id.settings)?.isVisible = showMenu
		return super.onPrepareOptionsMenu(menu)
	}

	private val threadListener = ThreadBroadcast(object : ThreadBroadcastListener {
		override fun onThreadDeleted() {
			finish()
		}
	})

	private fun showThreadMenu(): Boolean {
		// Saves ThreadContainer.thread to the database before opening the menu screen. Because
		// thread is lateinit, this throws if no thread has been loaded yet.
		DatabaseManager.insertThread(ThreadContainer.thread)

		startActivity(Intent(this, ThreadMenuActivity::class.java))
		return true
	}

	/**
	 * The image flag is computed with this activity as context and passed to postFile alongside
	 * the file.
	 */
	internal fun handleSelectedFile(pickedFile: PickedFile) {
		viewModel.postFile(pickedFile, pickedFile.isImage(this))
	}
}
