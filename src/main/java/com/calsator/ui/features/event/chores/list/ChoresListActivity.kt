/*
 * Lists chores so the user can pick one, and returns the picked chore to the caller as an OK
 * result. onCreate reads an optional preselected chore from the intent. It builds the adapter with
 * two callbacks: a row tap returns that chore and finishes, and the more button opens an edit
 * dialog. It then observes the view model's chore list and feeds it to the adapter. The floating
 * button starts chore creation, and handleActivityResult passes an OK creation result on to this
 * screen's caller.
 */
package com.calsator.ui.features.event.chores.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.databinding.ActivityChoresListBinding
import com.calsator.domain.models.Chore
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.extensions.screens.tryToGet
import com.calsator.ui.core.tracking.Action
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.event.chores.creation.CreateChoreActivity
import com.calsator.ui.features.event.chores.edition.EditChoreDialog

class ChoresListActivity : TeamEndActivity() {

    private lateinit var choresViewModel: ChoresListViewModel
    private lateinit var choresAdapter: ChoresListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityChoresListBinding>(this, R.layout.activity_chores_list)
        // The "chore" extra is optional; when it is absent the adapter highlights no row.
        val selectedChore = intent.tryToGet("chore", Chore::class.java)
        choresAdapter = ChoresListAdapter(selectedChore, {
            // The result carries the chore under the same "chore" key as the incoming extra.
            val data = Intent().apply { putExtraObj("chore", it) }
            setResult(Activity.RESULT_OK, data)
            finish()
        }, { launchChoreActionFragment(it) })

        NavigationManager.setupToolbar(this, binding.toolbar, false)

        setTitle(R.string.chores_list_title)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = choresAdapter

        choresViewModel = ViewModelProvider(this).get(ChoresListViewModel::class.java)
        // Observing with this activity as owner delivers the current list and later changes while
        // the screen is active.
        choresViewModel.allChores.observe(this, Observer { handleChoreList(it) })

        binding.viewModel = choresViewModel
        binding.fab.setOnClickListener { launchChoreCreation() }

        TrackingManager.trackPageView(Page.CHORES_LIST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            // Toolbar home goes through the back dispatcher, so it behaves the same as system
            // back.
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun handleChoreList(chores: List<Chore>?) {
        // A null list is ignored, leaving visibility and rows as they were; an empty list hides
        // the content and clears the adapter.
        val emptyChores = chores ?: return
        choresViewModel.contentVisibility.value = emptyChores.isNotEmpty()
        choresAdapter.populate(emptyChores)
    }

    private fun launchChoreActionFragment(mChore: Chore) {
        val dialogFragment = EditChoreDialog(mChore)
        dialogFragment.show(
            supportFragmentManager,
            EditChoreDialog::class.java.simpleName
        )
        // The edit tap is tracked after the dialog is shown.
        TrackingManager.trackChoreEvent(action = Action.TAP_EDIT_TEAM_CHORE_DETAILS)
    }

    private fun launchChoreCreation() {
        launcher.launch(Intent(this@ChoresListActivity, CreateChoreActivity::class.java))
    }

    /**
     * An OK result from the creation screen is forwarded as OK with its data and this screen
     * closes; any other result leaves this screen open.
     */
    override fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        setResult(Activity.RESULT_OK, result.data)
        finish()
    }

}
