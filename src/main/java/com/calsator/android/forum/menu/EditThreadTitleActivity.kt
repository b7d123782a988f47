package com.calsator.android.forum.menu

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ThreadDetails
import com.calsator.android.databinding.ActivityEditThreadTitleBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Renames the current thread ("thread_name" prefills the field); the new title is saved in the
 * database once the server accepted it.
 */
class EditThreadTitleActivity : TeamEndActivity() {

    private lateinit var binding: ActivityEditThreadTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_thread_title)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(R.string.thread_title)
        binding.etTitle.setText(intent.getStringExtra("thread_name").orEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_ok -> {
                saveTitle()
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveTitle() {
        val title = binding.etTitle.text.toString().trim()
        if (title.isEmpty()) {
            binding.etTitle.error = getString(R.string.error_field_required)
            return
        }
        binding.loader.setVisible()
        val call = NetworkManager.forumAPI.updateThreadTitle(title = title)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ThreadDetails> {
            override fun onResponse(call: Call<ThreadDetails>, response: Response<ThreadDetails>) {
                binding.loader.setGone()
                if (response.isSuccessful) {
                    DatabaseManager.updateThreadTitle(ThreadDetails.ThreadTitleDBUpdate(title = title))
                    setResult(RESULT_OK)
                    finish()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@EditThreadTitleActivity)
                }
            }

            override fun onFailure(call: Call<ThreadDetails>, t: Throwable) {
                binding.loader.setGone()
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }
}
