/*
 * Lets the user choose recipients from a team's players, enter a title, and create a discussion
 * thread through the web service, then opens the comment screen for it. onCreate reads the team
 * id. initView and setupRecycler build the toolbar, the title field, the select-all checkbox and
 * an adapter filled first from cache. Pull-to-refresh calls sendRequest, which reloads the sorted
 * players and refreshes the list, the cache and the database. The OK menu item leads through
 * handleClickOnCheckButton and createThread to handleEndOfCreation, while the adapter listener and
 * handleCheckAll keep the checkbox state and its count label in step with the selection.
 */
package com.calsator.android.core.player

import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.cyrillrx.notifier.Toaster
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.common.RecyclerFragment
import com.calsator.android.core.adapter.PlayerSelectionAdapter
import com.calsator.android.data.db.TablePlayer
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingHelper
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.extensions.runOnUIThread
import com.calsator.android.ws.WsErrorHandler
import com.calsator.android.ws.model.Thread
import com.calsator.android.ws.response.PlayersSortedResponse

/**
 * "New thread" fragment.
 */
class CreateThreadFragment : RecyclerFragment<PlayerSelectionAdapter>() {

    /** The id of the team the thread belongs to */
    var teamId: Int = 0

    private lateinit var cbSelectAll: CheckBox
    private lateinit var etTitle: EditText

    override val layoutRes: Int get() = R.layout.fragment_create_thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu callbacks are not called, so the OK button would never
        // appear or be handled.
        setHasOptionsMenu(true)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so a missing argument leaves teamId
            // at 0, not at the -1 tested later.
            teamId = it.getInt("team_id")
        }
        TrackingHelper.trackPageView(context, Page.NEW_THREAD)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout?.run {
            isEnabled = true
            // Each pull on the refresh layout re-fetches the player list from the server.
            setOnRefreshListener { sendRequest() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater!!.inflate(R.menu.ok, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {

            // The toolbar's home arrow behaves exactly like the back button.
            android.R.id.home -> {
                activity!!.onBackPressed()
                return true
            }

            R.id.btn_ok -> {
                handleClickOnCheckButton()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun initView(root: View) {
        super.initView(root)

        val mainActivity = activity as AppCompatActivity?

        val toolbar = root.findViewById(R.id.toolbar) as Toolbar
        val actionBar = NavigationUtils.setupToolbar(mainActivity, toolbar, false)
        actionBar.run {
            setTitle(R.string.title_new_thread)
            setSubtitle(R.string.comments_add_recipients)
        }

        etTitle = root.findViewById(R.id.et_title) as EditText
        // The click listener runs after the checkbox has toggled, so handleCheckAll reads the new
        // checked state.
        cbSelectAll = (root.findViewById(R.id.ch_select_all) as CheckBox).apply {
            setOnClickListener { handleCheckAll() }
        }
    }

    override fun setupRecycler() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = PlayerSelectionAdapter(object : PlayerSelectionAdapter.OnPlayerSelectionChangeListener {
            override fun onPlayerSelectionChanged(selected: Int, total: Int) {
                // Selection 5 of 5 checks the box and 3 of 5 unchecks it; an empty list (0 of 0)
                // also counts as checked.
                cbSelectAll.isChecked = selected == total
                updateSelectAllText(selected, total)
            }
        })
        recyclerView.adapter = adapter

        // Fill the list from the cached players
        adapter.initWithCache(activity, teamId)
        // With no arguments, the counts come from the adapter's defaults, so the label matches the
        // cached list.
        updateSelectAllText()
    }

    override fun sendRequest() {

        // No request is made when the fragment is detached or when teamId is -1.
        if (isDetached || teamId == -1) return
        onStartLoading()

        CalsaTorApp.api.getPlayersSorted(teamId).enqueue(object : Callback<PlayersSortedResponse> {
            override fun onResponse(call: Call<PlayersSortedResponse>, response: Response<PlayersSortedResponse>) {
                if (response.isSuccessful) {
                    // The list is cleared, repopulated and written to the database only when
                    // shouldRebind accepts the new body; otherwise the visible list stays as it
                    // is.
                    if (adapter.shouldRebind(response.body())) {
                        adapter.clear()
                        adapter.populate(response.body())
                        // Update database
                        activity.runOnUIThread {
                            // The database write is posted one second later on the main thread. It
                            // uses the activity captured now, so it does not depend on the fragment
                            // still being attached at that moment.
                            val currentActivity = activity
                            // The Handler is created inside the UI-thread block, so it posts to
                            // the main looper; the write runs 1000 ms later.
                            Handler().postDelayed({
                                TablePlayer.insertOrUpdate(currentActivity, teamId, response.body())
                            }, 1000L)
                        }
                    }
                    // The cache is refreshed on every successful response, even when the list was
                    // not rebound.
                    adapter.updateCache(response.body())
                    updateSelectAllText()
                    onStopLoading()
                } else {
                    // A non-2xx answer is reported, and the loading state is ended through
                    // onRequestFailure instead of onStopLoading.
                    WsErrorHandler.handleError("getPlayers()", response, context)
                    onRequestFailure()
                }
            }

            override fun onFailure(call: Call<PlayersSortedResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getPlayers()", t)
                onRequestFailure()
            }
        })
    }

    private fun handleCheckAll() {
        if (cbSelectAll.isChecked) {
            adapter.selectAllPlayers()
        } else {
            adapter.deselectAllPlayers()
        }
        updateSelectAllText()
    }

    /**
     * The defaults read live adapter counts; the listener passes its own counts instead.
     */
    private fun updateSelectAllText(selected: Int = adapter.selectedCount,
                                    total: Int = adapter.itemCount) {
        // getString needs an attached fragment, so late callbacks leave the label untouched.
        if (!isAdded) return
        // 4 of 4 shows the deselect label, 2 of 4 shows the select label, and 0 of 0 shows the
        // select label even though the box may be checked.
        if (selected > 0 && selected == total) {
            cbSelectAll.text = getString(R.string.deselect_all_with_count, selected, total)
        } else {
            cbSelectAll.text = getString(R.string.select_all_with_count, selected, total)
        }
    }

    /**
     * Called when user clicks on the check button.
     */
    private fun handleClickOnCheckButton() {
        val selectedPlayerIds = adapter.selectedPlayerIds
        // An empty selection shows a long toast and sends no request.
        if (selectedPlayerIds.size == 0) {
            Toaster.toast(R.string.thread_no_recipients_selected, Toast.LENGTH_LONG)
        } else {
            createThread()
        }
    }

    /**
     * Sends a request to the web service to create a new thread and handles the response.
     */
    private fun createThread() {
        // teamId of -1 aborts before the loader is shown.
        if (teamId == -1) return

        val selectedPlayerIds = adapter.selectedPlayerIds
        // The loader is shown here and hidden again when the request fails. On success the
        // activity finishes anyway.
        loader.visibility = View.VISIBLE

        // The title is sent as typed, including when it is empty.
        CalsaTorApp.api.createThread(teamId, etTitle.editableText.toString(), selectedPlayerIds)
                .enqueue(object : Callback<Thread> {
                    override fun onResponse(call: Call<Thread>, response: Response<Thread>) {
                        if (response.isSuccessful) {
                            val thread = response.body()
                            // The id of the thread returned by the server becomes the discussion
                            // id for the comment screen.
                            handleEndOfCreation(thread.id)
                        } else {
                            WsErrorHandler.handleError("createThread()", response, context)
                            loader.visibility = View.GONE
                        }
                    }

                    override fun onFailure(call: Call<Thread>, t: Throwable) {
                        WsErrorHandler.handleRequestFailure("createThread()", t)
                        loader.visibility = View.GONE
                    }
                })
    }

    private fun handleEndOfCreation(discussionId: Int) {

        // When the response arrives after the fragment lost its activity, nothing is opened or
        // finished.
        if (activity != null) {
            // Start comment activity
            NavigationUtils.startCommentActivity(activity, teamId, discussionId, null)
            // Finish the current activity
            activity!!.finish()
        }
    }
}
