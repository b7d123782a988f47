/*
 * Hosts the attendance synthesis screen and hands data, tab choice and the explanation dialog to
 * AttendanceSynthesisViewModel, which the layout binds to. The view model shows or hides the
 * filter menu item through two callbacks. Each one sets canFilter and invalidates the options
 * menu, so onCreateOptionsMenu rebuilds it with or without the item. Choosing the item lets the
 * view model start the filter screen through filterLauncher, and an OK result goes back to it
 * through didSelectFilter.
 */
package com.calsator.android.team.attendance

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.databinding.ActivityAttendanceSynthesisBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisTabAdapter

/**
 * Attendance synthesis of the current team (summary, by events, chores); the view model loads the
 * data and the layout binds to it. The filter entry shows once the view model asks for it.
 */
class AttendanceSynthesisActivity : AppCompatActivity() {

    private lateinit var viewModel: AttendanceSynthesisViewModel
    /**
     * Read only by onCreateOptionsMenu, and changed only through the view model's show and hide
     * callbacks.
     */
    private var canFilter = false

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires. Missing extras fall back to "all", and cancelled or data-less results are
     * ignored.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.didSelectFilter(data.getStringExtra("role") ?: "all", data.getStringExtra("category") ?: "all")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[AttendanceSynthesisViewModel::class.java]
        // invalidateOptionsMenu makes onCreateOptionsMenu run again and read the new canFilter.
        viewModel.showFilterButton = { canFilter = true; invalidateOptionsMenu() }
        viewModel.hideFilterButton = { canFilter = false; invalidateOptionsMenu() }

        val binding: ActivityAttendanceSynthesisBinding = DataBindingUtil.setContentView(this, R.layout.activity_attendance_synthesis)
        // With a lifecycle owner set, the binding can observe LiveData values that the view model
        // exposes to the layout.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        NavigationManager.setupToolbar(this, binding.toolbar)
        binding.tabRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tabRecyclerView.adapter = AttendanceSynthesisTabAdapter { viewModel.didSelectTab(it) }
        binding.ivInfo.setOnClickListener { viewModel.showExplanation(supportFragmentManager) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true even when no item was added, so the menu is still shown.
        if (canFilter) menu.add(0, R.id.btn_filter, 0, R.string.action_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btn_filter) {
            viewModel.launchFilters(filterLauncher)
            return true
        }
        // Items other than the filter go first to the up-as-back handling, then to the default
        // handling.
        return NavigationManager.activateUpAsBack(this, item) || super.onOptionsItemSelected(item)
    }
}
