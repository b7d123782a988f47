/*
 * Drives a three-tab attendance summary screen (summary, per-event, chores) by asking the
 * repository for the selected tab's data and reacting to its callbacks. Those callbacks flip the
 * loader, content, empty and error visibility LiveData and swap which header adapters, values
 * adapter and grid layout manager the screen binds. selectedTab links the parts: it is set by
 * didSelectTab, or to 0 once categories arrive, and it decides which request a retry repeats,
 * which page is tracked and which explanation dialog opens. Filters are stored in the repository;
 * choosing a tab resets them, while applying a filter reloads the current tab and keeps them.
 */
package com.calsator.android.team.attendance

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisEventsHeaderAdapter1
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisEventsHeaderAdapter2
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisEventsValuesAdapter
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisHeaderAdapter1
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisHeaderAdapter2
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisNameAdapter
import com.calsator.android.team.attendance.adapters.AttendanceSynthesisValuesAdapter
import com.calsator.android.team.attendance.adapters.ChoresSynthesisHeaderAdapter
import com.calsator.android.team.attendance.adapters.ChoresSynthesisValuesAdapter
import com.calsator.android.team.attendance.viewholder.AttendanceSynthesisViewHolder
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.getDrawable
import com.calsator.android.utils.putExtraObj

/**
 * The repository is built with this instance as its callback, so every fetch result, start and
 * failure comes back through the overrides below.
 */
class AttendanceSynthesisViewModel(application: Application) : AndroidViewModel(application), AttendanceSynthesisRepositoryCallback {
    private val repository: AttendanceSynthesisRepository

    val loaderVisibility: MutableLiveData<Int>
    val tabsVisibility: MutableLiveData<Int>
    val headerVisibility: MutableLiveData<Int>
    val header2ndLineVisibility: MutableLiveData<Int>
    val contentVisibility: MutableLiveData<Int>
    val emptyModeVisibility: MutableLiveData<Int>
    val errorVisibility: MutableLiveData<Int>
    val emptyImage: MutableLiveData<Drawable>
    val emptyTitle: MutableLiveData<Int>
    val emptySubtitle: MutableLiveData<Int>
    val errorOnClick: View.OnClickListener

    private val attendanceSynthesisHeaderAdapter1: AttendanceSynthesisHeaderAdapter1
    private val attendanceSynthesisHeaderAdapter2: AttendanceSynthesisHeaderAdapter2
    private val attendanceSynthesisEventsHeaderAdapter1: AttendanceSynthesisEventsHeaderAdapter1
    private val attendanceSynthesisEventsHeaderAdapter2: AttendanceSynthesisEventsHeaderAdapter2
    private val choresSynthesisHeaderAdapter: ChoresSynthesisHeaderAdapter
    val headerAdapter1: MutableLiveData<RecyclerView.Adapter<AttendanceSynthesisViewHolder>>
    val headerAdapter2: MutableLiveData<RecyclerView.Adapter<AttendanceSynthesisViewHolder>>
    val nameAdapter: AttendanceSynthesisNameAdapter
    private val attendanceSynthesisValuesAdapter: AttendanceSynthesisValuesAdapter
    private val attendanceSynthesisEventsValuesAdapter: AttendanceSynthesisEventsValuesAdapter
    private val choresSynthesisValuesAdapter: ChoresSynthesisValuesAdapter
    val valuesAdapter: MutableLiveData<RecyclerView.Adapter<AttendanceSynthesisViewHolder>>
    val valuesLayoutManager: MutableLiveData<RecyclerView.LayoutManager>

    val headerText: MutableLiveData<String>

    /**
     * Stays -1 until categories are fetched or a tab is chosen; while it is -1, a retry falls
     * through to fetching categories.
     */
    private var selectedTab: Int = -1

    /**
     * Both lambdas must be assigned by the owner before any request starts, because startRequest,
     * showContent and showEmptyMode invoke them, and reading an unset lateinit throws.
     */
    lateinit var showFilterButton: () -> Unit
    lateinit var hideFilterButton: () -> Unit

    init {
        repository = AttendanceSynthesisRepository(getApplication(), this)

        // The start state shows only the loader; everything else stays hidden until the first
        // callback arrives.
        loaderVisibility = MutableLiveData(View.VISIBLE)
        tabsVisibility = MutableLiveData(View.GONE)
        headerVisibility = MutableLiveData(View.GONE)
        header2ndLineVisibility = MutableLiveData(View.VISIBLE)
        contentVisibility = MutableLiveData(View.GONE)
        emptyModeVisibility = MutableLiveData(View.GONE)
        errorVisibility = MutableLiveData(View.GONE)
        // The empty-state defaults match what showAttendanceSynthesis sets for an empty summary.
        emptyImage = MutableLiveData(getDrawable(R.drawable.ic_attendance_synthesis_empty))
        emptyTitle = MutableLiveData(R.string.label_attendance_synthesis)
        emptySubtitle = MutableLiveData(R.string.label_attendance_synthesis_empty_subtitle)
        errorOnClick = View.OnClickListener { relaunchRequest() }

        attendanceSynthesisHeaderAdapter1 = AttendanceSynthesisHeaderAdapter1()
        attendanceSynthesisHeaderAdapter2 = AttendanceSynthesisHeaderAdapter2()
        attendanceSynthesisEventsHeaderAdapter1 = AttendanceSynthesisEventsHeaderAdapter1()
        attendanceSynthesisEventsHeaderAdapter2 = AttendanceSynthesisEventsHeaderAdapter2()
        choresSynthesisHeaderAdapter = ChoresSynthesisHeaderAdapter()
        // These LiveData hold whichever adapter the current tab uses; they start with the summary
        // tab's adapters and are reassigned on each tab's result.
        headerAdapter1 = MutableLiveData(attendanceSynthesisHeaderAdapter1)
        headerAdapter2 = MutableLiveData(attendanceSynthesisHeaderAdapter2)
        nameAdapter = AttendanceSynthesisNameAdapter()
        attendanceSynthesisValuesAdapter = AttendanceSynthesisValuesAdapter()
        attendanceSynthesisEventsValuesAdapter = AttendanceSynthesisEventsValuesAdapter()
        choresSynthesisValuesAdapter = ChoresSynthesisValuesAdapter()
        valuesAdapter = MutableLiveData(attendanceSynthesisValuesAdapter)
        // No layout manager is set until the first non-empty result builds one.
        valuesLayoutManager = MutableLiveData()

        headerText = MutableLiveData("")
    }

    /**
     * Repeats the request for the current tab; any other value, including the initial -1,
     * refetches categories instead.
     */
    private fun relaunchRequest() {
        loaderVisibility.value = View.VISIBLE
        errorVisibility.value = View.GONE
        when (selectedTab) {
            0 -> repository.requestAttendanceSynthesis()
            1 -> repository.requestAttendanceSynthesisEvents()
            2 -> repository.requestChores()
            else -> repository.fetchCategories()
        }
    }

    /**
     * Tabs become visible whether or not the summary has data.
     */
    private fun showAttendanceSynthesis(response: AttendanceSynthesisResponse) {
        tabsVisibility.value = View.VISIBLE
        val count = response.stats.totalCount
        // The empty texts and image are set again because another tab's empty state may have
        // replaced them.
        if (count == 0) {
            showEmptyMode()
            emptyImage.value = getDrawable(R.drawable.ic_attendance_synthesis_empty)
            emptyTitle.value = R.string.label_attendance_synthesis
            emptySubtitle.value = R.string.label_attendance_synthesis_empty_subtitle
        } else {
            showContent()
            // getQuantityString picks the plural form from count and also formats count into it.
            headerText.value = getApplication<CalsaTorApp>().resources.getQuantityString(R.plurals.label_events, count, count)
            nameAdapter.populate(response)
            // The summary adapters are put back because the events or chores tab may have swapped
            // in its own.
            headerAdapter1.value = attendanceSynthesisHeaderAdapter1
            headerAdapter2.value = attendanceSynthesisHeaderAdapter2
            header2ndLineVisibility.value = View.VISIBLE
            valuesAdapter.value = attendanceSynthesisValuesAdapter
            // The 11 spans match the span lookup below, so every row holds ten cells.
            valuesLayoutManager.value = GridLayoutManager(getApplication(), 11).apply {
                // Every tenth cell, starting with the first, takes two spans
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Positions 0 to 9 take 2 + 9 × 1 = 11 spans, so each row of ten cells starts
                    // with the wide cell; changing either 11 or 10 alone breaks this row
                    // alignment.
                    override fun getSpanSize(position: Int): Int = if (position % 10 == 0) 2 else 1
                }
            }
            attendanceSynthesisValuesAdapter.populate(response)
        }
    }

    /**
     * Shows one grid column per event, and the header adapters are filled from the same response
     * before they are published.
     */
    private fun showAttendanceSynthesisEvents(response: AttendanceSynthesisEventsResponse) {
        tabsVisibility.value = View.VISIBLE
        val count = response.events.size
        if (count == 0) {
            showEmptyMode()
            emptyImage.value = getDrawable(R.drawable.ic_attendance_synthesis_events_empty)
            emptyTitle.value = R.string.label_presence_by_event
            emptySubtitle.value = R.string.label_attendance_synthesis_empty_subtitle
        } else {
            showContent()
            headerText.value = getApplication<CalsaTorApp>().resources.getQuantityString(R.plurals.label_events, count, count)
            attendanceSynthesisEventsHeaderAdapter1.populate(response)
            attendanceSynthesisEventsHeaderAdapter2.populate(response)
            header2ndLineVisibility.value = View.VISIBLE
            headerAdapter1.value = attendanceSynthesisEventsHeaderAdapter1
            headerAdapter2.value = attendanceSynthesisEventsHeaderAdapter2
            nameAdapter.populate(response)
            valuesAdapter.value = attendanceSynthesisEventsValuesAdapter
            // The span count equals the event count, for example 4 events give 4 columns; it is at
            // least 1 here because this branch only runs when count is non-zero.
            valuesLayoutManager.value = GridLayoutManager(getApplication(), response.events.size)
            attendanceSynthesisEventsValuesAdapter.populate(response)
        }
    }

    /**
     * Shows the chores grid, which has one row per member, as the members plural in the header
     * text shows.
     */
    private fun showChores(response: ChoresSynthesisResponse) {
        val count = response.data.size
        if (count == 0) {
            showEmptyMode()
            emptyImage.value = getDrawable(R.drawable.ic_chores_synthesis_empty)
            emptyTitle.value = R.string.label_chores_synthesis
            emptySubtitle.value = R.string.label_chores_synthesis_empty
        } else {
            tabsVisibility.value = View.VISIBLE
            showContent()
            headerText.value = getApplication<CalsaTorApp>().resources.getQuantityString(R.plurals.label_members, count, count)
            // Only one header line is used; headerAdapter2 is not reassigned and stays hidden with
            // whatever adapter it held before.
            header2ndLineVisibility.value = View.GONE
            choresSynthesisHeaderAdapter.populate(response)
            headerAdapter1.value = choresSynthesisHeaderAdapter
            nameAdapter.populate(response)
            valuesAdapter.value = choresSynthesisValuesAdapter
            // Uses one more column than there are chores, for example 3 chores give 4 spans.
            valuesLayoutManager.value = GridLayoutManager(getApplication(), response.choresCount + 1)
            choresSynthesisValuesAdapter.populate(response)
        }
    }

    /**
     * Uses the repository's latest chores response; if there is none yet, no dialog opens.
     */
    private fun showChoresExplanation(fragmentManager: FragmentManager) {
        repository.getCurrentChoresResponse()?.let { choresResponse ->
            val dialog = ChoreSynthesisExplanationDialog()
            dialog.response = choresResponse
            dialog.show(fragmentManager, "ChoreSynthesisExplanationDialog")
        }
    }

    /**
     * Shows data and brings the filter button back after startRequest hid it.
     */
    private fun showContent() {
        loaderVisibility.value = View.GONE
        headerVisibility.value = View.VISIBLE
        contentVisibility.value = View.VISIBLE
        emptyModeVisibility.value = View.GONE
        errorVisibility.value = View.GONE
        showFilterButton.invoke()
    }

    /**
     * The filter button returns here as well, so filters stay reachable on an empty result.
     */
    private fun showEmptyMode() {
        headerVisibility.value = View.GONE
        contentVisibility.value = View.GONE
        loaderVisibility.value = View.GONE
        emptyModeVisibility.value = View.VISIBLE
        errorVisibility.value = View.GONE
        showFilterButton.invoke()
    }

    /**
     * Any tab other than 0 or 1, including 2 and -1, is tracked as the chores popup.
     */
    private fun trackTabExplanation() {
        TrackingManager.trackPageView(getApplication<CalsaTorApp>(), when (selectedTab) {
            0 -> Page.ATTENDANCE_SYNTHESIS_POPUP_SUMMARY
            1 -> Page.ATTENDANCE_SYNTHESIS_POPUP_EVENTS
            else -> Page.ATTENDANCE_SYNTHESIS_POPUP_CHORES
        })
    }

    private fun trackTabView() {
        TrackingManager.trackPageView(getApplication<CalsaTorApp>(), when (selectedTab) {
            0 -> Page.ATTENDANCE_SYNTHESIS_TAB_SUMMARY
            1 -> Page.ATTENDANCE_SYNTHESIS_TAB_EVENTS
            else -> Page.ATTENDANCE_SYNTHESIS_TAB_CHORES
        })
    }

    override fun didFetchAttendanceSynthesis(response: AttendanceSynthesisResponse) {
        showAttendanceSynthesis(response)
    }

    override fun didFetchAttendanceSynthesisEvents(response: AttendanceSynthesisEventsResponse) {
        showAttendanceSynthesisEvents(response)
    }

    /**
     * Selects the summary tab index and tracks its page view; no data request is made here.
     */
    override fun didFetchCategories() {
        selectedTab = 0
        trackTabView()
    }

    override fun didFetchChores(response: ChoresSynthesisResponse) {
        showChores(response)
    }

    /**
     * Stores the new filter, then reloads the current tab without resetting, so the values just
     * set are not cleared.
     */
    fun didSelectFilter(role: String, category: String) {
        repository.currentRole = role
        repository.currentCategory = category
        didSelectTab(selectedTab, false)
    }

    /**
     * An index outside 0 to 2 is still stored and tracked, but no request is made for it.
     */
    fun didSelectTab(selectedTab: Int, shouldResetFilters: Boolean = true) {
        if (shouldResetFilters) {
            repository.resetFilters()
        }
        this.selectedTab = selectedTab
        when (selectedTab) {
            0 -> repository.requestAttendanceSynthesis()
            1 -> repository.requestAttendanceSynthesisEvents()
            2 -> repository.requestChores()
        }
        trackTabView()
    }

    /**
     * Passes the current role, category and the full category list to the filter screen.
     */
    fun launchFilters(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(getApplication(), AttendanceSynthesisFilterActivity::class.java).apply {
            putExtra("role", repository.currentRole)
            putExtra("category", repository.currentCategory)
            putExtraObj("categories", repository.categories.toTypedArray())
        })
    }

    /**
     * The error view replaces the loader, content and empty views; errorOnClick retries through
     * relaunchRequest.
     */
    override fun requestFail() {
        loaderVisibility.value = View.GONE
        contentVisibility.value = View.GONE
        emptyModeVisibility.value = View.GONE
        errorVisibility.value = View.VISIBLE
    }

    /**
     * Tab 2 opens the chores dialog, which may open nothing if no chores data exists yet. Tab 1
     * opens the attendance dialog in events mode, and any other tab opens it in summary mode. The
     * popup view is tracked in every case.
     */
    fun showExplanation(fragmentManager: FragmentManager) {
        if (selectedTab == 2) {
            showChoresExplanation(fragmentManager)
        } else {
            AttendanceSynthesisExplanationDialog().apply {
                hasEvents = selectedTab == 1
            }.show(fragmentManager, "AttendanceSynthesisExplanationDialog")
        }
        trackTabExplanation()
    }

    /**
     * The repository calls this before a request; the filter button stays hidden until showContent
     * or showEmptyMode brings it back.
     */
    override fun startRequest() {
        loaderVisibility.value = View.VISIBLE
        headerVisibility.value = View.GONE
        contentVisibility.value = View.GONE
        emptyModeVisibility.value = View.GONE
        errorVisibility.value = View.GONE
        hideFilterButton.invoke()
    }

}
