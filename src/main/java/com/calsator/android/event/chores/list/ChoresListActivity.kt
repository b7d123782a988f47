/*
 * Lists the team's chores from ChoresListViewModel and lets the user pick one, edit one or create
 * a new one. The view model's allChores LiveData drives the adapter. The chosen chore is shared
 * through ChoreSelectionManager.selectedChore, which the adapter reads at start and which both a
 * row tap and selectChore write. Picking a row stores the chore there and closes the screen, and
 * the more icon opens EditChoreDialog. The add button launches CreateChoreActivity through the
 * base class launcher, and a successful creation also closes the screen.
 */
package com.calsator.android.event.chores.list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.databinding.ActivityChoresListBinding
import com.calsator.android.event.chores.ChoreSelectionManager
import com.calsator.android.event.chores.creation.CreateChoreActivity
import com.calsator.android.event.chores.edition.EditChoreDialog
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class ChoresListActivity : TeamEndActivity() {

    private lateinit var choresViewModel: ChoresListViewModel
    private val choreActionCallback: SelectionCallback = object : SelectionCallback {
        override fun onChoreSelected(chore: Chore) {
            // Stores the picked chore in the shared selection, then closes this screen.
            ChoreSelectionManager.selectedChore.value = chore
            this@ChoresListActivity.finish()
        }

        override fun onChoreMoreClicked(chore: Chore) {
            launchChoreActionFragment(chore)
        }
    }
    private val choresAdapter = ChoresListAdapter(choreActionCallback)

    /**
     * Null emissions are ignored. Otherwise the empty-state flag and the rows are updated, then
     * the remembered selection is matched against the new list by id. A match is re-selected with
     * the fresh object, because the adapter compares selections by equality; no match clears the
     * selection.
     */
    private fun handleChoreList(chores: List<Chore>?) {
        if (chores == null) return
        choresViewModel.contentVisibility.value = chores.isNotEmpty()
        choresAdapter.populate(chores)
        choresAdapter.selectedChore?.let { id ->
            var found = false
            chores.forEach { chore ->
                if (chore.id == id.id) {
                    choresAdapter.selectChore(chore)
                    found = true
                }
            }
            if (!found) choresAdapter.selectedChore = null
        }
    }

    private fun launchChoreActionFragment(chore: Chore) {
        val fragment = EditChoreDialog()
        fragment.chore = chore
        fragment.show(supportFragmentManager, EditChoreDialog::class.java.simpleName)
        TrackingManager.trackChoreEvent(Action.TAP_EDIT_TEAM_CHORE_DETAILS)
    }

    private fun launchChoreCreation() {
        launcher.launch(
            Intent(
                this, CreateChoreActivity::class.java
            )
        )
    }

    /**
     * A chore created closes the list; creation cancelled leaves it open.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityChoresListBinding = DataBindingUtil.setContentView(this, R.layout.activity_chores_list)
        // Re-read here because the adapter read this value when the activity object was
        // constructed, before onCreate.
        choresAdapter.selectedChore = ChoreSelectionManager.selectedChore.value
        val toolbar = binding.toolbar
        NavigationManager.setupToolbar(this, toolbar, false)
        setTitle(R.string.label_chores_list)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = choresAdapter
        // The observer is registered after the adapter is attached, so the first emission fills a
        // list that is ready.
        choresViewModel = ViewModelProvider(this).get(ChoresListViewModel::class.java)
        choresViewModel.allChores.observe(this) { chores: List<Chore>? ->
            handleChoreList(chores)
        }
        // Gives the layout the view model, whose contentVisibility is set by handleChoreList.
        binding.viewModel = choresViewModel
        binding.fab.setOnClickListener { launchChoreCreation() }
        TrackingManager.trackPageView(this, Page.CHORES_LIST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    interface SelectionCallback {
        fun onChoreSelected(chore: Chore)
        fun onChoreMoreClicked(chore: Chore)
    }
}
