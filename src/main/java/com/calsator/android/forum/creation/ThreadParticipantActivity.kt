package com.calsator.android.forum.creation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.databinding.ActivityThreadParticipantBinding
import com.calsator.android.manager.NavigationManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks the participants of a new thread (with its title), or, with "is_edition", the players
 * to add to the current thread.
 */
class ThreadParticipantActivity : TeamEndActivity() {

    /** Body of the participant addition request. */
    class ThreadParticipantObject(val recipients: List<Int>)

    private lateinit var binding: ActivityThreadParticipantBinding
    private val viewModel: ThreadParticipantViewModel by viewModels()
    private var isEdition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEdition = intent.getBooleanExtra("is_edition", false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thread_participant)
        binding.isEdition = isEdition
        binding.viewModel = viewModel
        NavigationManager.setupToolbar(this, binding.toolbar)
        viewModel.setUp(binding, isEdition)
        loadPlayers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_ok -> {
                validate()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loadPlayers() {
        viewModel.startLoading()
        val call = if (isEdition) NetworkManager.forumAPI.getAvailablePlayersForThread()
        else NetworkManager.forumAPI.getAvailablePlayersForNewThread()
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ArrayResponse<Player>> {
            override fun onResponse(call: Call<ArrayResponse<Player>>, response: Response<ArrayResponse<Player>>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    viewModel.populate(body)
                } else {
                    viewModel.stopLoading()
                    WsErrorHandler.handleError(url, response, null, this@ThreadParticipantActivity)
                }
            }

            override fun onFailure(call: Call<ArrayResponse<Player>>, t: Throwable) {
                viewModel.stopLoading()
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }

    private fun validate() {
        val recipients = viewModel.adapter.selectedProfileIds.toList()
        // Nothing is sent without a participant, nor a new thread without a title.
        if (recipients.isEmpty() || (!isEdition && viewModel.adapter.title.isBlank())) return

        viewModel.startLoading()
        val call = if (isEdition) {
            NetworkManager.forumAPI.addParticipantToThread(apiObject = ThreadParticipantObject(recipients))
        } else {
            NetworkManager.forumAPI.createThread(title = viewModel.adapter.title.trim(), recipients = recipients.toTypedArray())
        }
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ThreadDetails> {
            override fun onResponse(call: Call<ThreadDetails>, response: Response<ThreadDetails>) {
                viewModel.stopLoading()
                val thread = response.body()
                if (response.isSuccessful && thread != null) {
                    DatabaseManager.insertThread(thread)
                    if (!isEdition) NavigationManager.startCommentActivity(this@ThreadParticipantActivity, thread.id, null)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@ThreadParticipantActivity)
                }
            }

            override fun onFailure(call: Call<ThreadDetails>, t: Throwable) {
                viewModel.stopLoading()
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }
}
