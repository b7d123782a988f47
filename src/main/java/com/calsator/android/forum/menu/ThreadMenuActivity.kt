/*
 * Shows the settings menu for the thread whose id is held in ThreadContainer and runs its actions:
 * adding, viewing or removing participants, renaming, muting, leaving and deleting. The UI fills
 * in by observing the thread in DatabaseManager. Each forum request first calls
 * viewModel.startLoading and is then enqueued with a matching callback. For removal and muting,
 * that callback calls refreshThread on success. The refresh stores the new thread details and ends
 * loading. Screens launched through launcher also lead to a refresh when they return.
 */
package com.calsator.android.forum.menu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.Profile
import com.calsator.android.databinding.ActivityThreadMenuBinding
import com.calsator.android.forum.creation.ThreadParticipantActivity
import com.calsator.android.forum.thread.ThreadContainer
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.ZendeskManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.toInt
import com.calsator.android.utils.extensions.askForConfirmation

class ThreadMenuActivity : TeamEndActivity() {

    private lateinit var binding: ActivityThreadMenuBinding
    /**
     * Public because the request callbacks call stopLoading and updateThreadMuting on it. It must
     * be set in onCreate before any listener action or callback runs.
     */
    lateinit var viewModel: ThreadMenuViewModel
    /**
     * Starts empty and holds the title of the latest non-null thread from the database. It is
     * passed to the title editor, which gets an empty string if it opens before the first
     * emission.
     */
    private var threadName = ""

    /**
     * Passed to the view model in onCreate. Destructive actions go through a confirmation dialog
     * first; the other actions run directly.
     */
    private val threadMenuListener = object : ThreadMenuListener {
        override fun addParticipant() {
            // The result of this screen comes back through handleActivityResult, which refreshes
            // the thread.
            launcher.launch(Intent(this@ThreadMenuActivity, ThreadParticipantActivity::class.java).apply {
                putExtra("is_edition", true)
            })
        }

        override fun deleteThread() = startThreadDeletion()
        override fun leaveThread() = startThreadLeaving()
        override fun muteThread(isMuted: Boolean) = launchThreadMuting(isMuted)
        override fun removeParticipant(profile: Profile) = startParticipantRemoval(profile)
        override fun showNotificationInformation() {
            ZendeskManager.showArticle(
                this@ThreadMenuActivity,
                ZendeskManager.Article.THREAD_NOTIFICATIONS_INFORMATION
            )
        }

        override fun updateThreadTitle() {
            launcher.launch(Intent(this@ThreadMenuActivity, EditThreadTitleActivity::class.java).apply {
                putExtra("thread_name", threadName)
            })
        }

        override fun viewParticipant(profile: Profile) {
            NavigationManager.startPlayerInformation(
                this@ThreadMenuActivity,
                Player(profile),
                null,
                false,
                false
            )
        }
    }

    /**
     * Called only after the user confirms. The request URL comes from the built call so that error
     * reports can name it. The activity is passed both as the Context and as the owner of the view
     * model.
     */
    private fun launchParticipantRemoval(profile: Profile) {
        viewModel.startLoading()
        val call = NetworkManager.forumAPI.removeParticipantFromThread(attendeeId = profile.id)
        call.enqueue(
            ParticipantRemovalCallback(true, call.request().url.toString(), null, this, this)
        )
    }

    /**
     * The thread to delete is not passed here; the forumAPI call takes no thread argument.
     */
    fun launchThreadDeletionRequest() {
        viewModel.startLoading()

        val call = NetworkManager.forumAPI.deleteThread()
        call.enqueue(
            ThreadDeletionCallback(true, call.request().url.toString(), null, this, this)
        )
    }

    private fun launchThreadMuting(isMuted: Boolean) {
        viewModel.startLoading()

        // A muted thread is one the user is no longer subscribed to
        val params = mapOf(
            Pair("subscribe", (!isMuted).toInt())
        )

        val call = NetworkManager.forumAPI.muteThread(fields = params)
        call.enqueue(
            ThreadMutingCallback(
                true, call.request().url.toString(), null, this, this, isMuted
            )
        )
    }

    fun leaveThreadRequest() {
        viewModel.startLoading()
        val call = NetworkManager.forumAPI.leaveThread()
        call.enqueue(
            ThreadLeaveCallback(true, call.request().url.toString(), null, this, this)
        )
    }

    /**
     * Does not start loading itself. ThreadRefreshCallback stops loading in every branch, which
     * ends the loading begun by the removal or muting request that led here.
     */
    fun refreshThread() {
        val call = NetworkManager.forumAPI.getThread()
        call.enqueue(
            ThreadRefreshCallback(true, call.request().url.toString(), null, this, this)
        )
    }

    /**
     * The confirmation page view is tracked as soon as the dialog is shown, whether or not the
     * user confirms.
     */
    private fun startParticipantRemoval(profile: Profile) {
        askForConfirmation(
            R.string.label_remove_participant_thread,
            R.string.label_warning_thread_participant_removal,
            {
                launchParticipantRemoval(profile)
            }
        )

        TrackingManager.trackPageView(this, Page.THREAD_PARTICIPANT_DELETE_CONFIRMATION)
    }

    private fun startThreadDeletion() {
        askForConfirmation(
            R.string.label_delete_thread,
            R.string.label_warning_thread_deletion,
            {
                launchThreadDeletionRequest()
            }
        )

        TrackingManager.trackPageView(this, Page.THREAD_DELETE_CONFIRMATION)
    }

    private fun startThreadLeaving() {
        askForConfirmation(
            R.string.label_leave_thread,
            R.string.label_warning_thread_leaving,
            {
                leaveThreadRequest()
            }
        )

        TrackingManager.trackPageView(this, Page.THREAD_LEAVE_CONFIRMATION)
    }

    /**
     * Every result refreshes the thread, whatever its result code, including a cancelled edit.
     */
    override fun handleActivityResult(result: ActivityResult) {
        refreshThread()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thread_menu)
        viewModel = ViewModelProvider(this).get(ThreadMenuViewModel::class.java)
        viewModel.setUp(binding, threadMenuListener)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Null emissions are skipped, so the previous UI and threadName stay in place.
        DatabaseManager.getThread(ThreadContainer.threadId).observe(this) {
            it?.let {
                viewModel.populate(it)
                threadName = it.title
            }
        }

        TrackingManager.trackPageView(this, Page.THREAD_MENU)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button and consumes the event.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
