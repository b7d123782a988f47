/*
 * Loads the team's season categories, selects the current one or else the first, then loads the
 * voting or invitation settings for that category and the selected segment. Changing the segment
 * or the category starts a new parameters load. A request counter makes answers to earlier loads
 * be ignored. Only the setting that matches the selected segment counts as loaded, and Save is
 * shown only then. save posts that object back and finishes on success.
 */
package com.calsator.android.event.voting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.EventVotingParameters
import com.calsator.android.data.ws.response.RegistrationParameter
import com.calsator.android.databinding.ActivityEventVotingSettingsBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Per season category settings: the voting features (left segment) or the invitation rules (right
 * segment). Tapping the category header picks another category; Save posts the shown settings.
 */
class EventVotingSettingsActivity : TeamEndActivity() {

    private lateinit var binding: ActivityEventVotingSettingsBinding
    /**
     * The adapter has two kinds of populate: with loaded settings, or with the category and true,
     * which every error path uses.
     */
    private val adapter = EventVotingSettingsAdapter()

    /**
     * Names are offered in this order, so a dialog index maps straight into this list.
     */
    private var categories = listOf<SeasonCategory>()
    /**
     * Null until categories arrive. loadParameters and save return early while it is null.
     */
    private var category: SeasonCategory? = null
    /**
     * Chooses which endpoint loads and saves, and which of the two parameter fields
     * onParametersLoaded checks.
     */
    private var showInvitations = false
    /**
     * Both fields are cleared at the start of each load and set from the matching response body;
     * save posts the field of the selected segment.
     */
    private var votingParameters: EventVotingParameters? = null
    private var invitationParameters: RegistrationParameter? = null
    /**
     * Each load takes the next number, and callbacks whose captured number differs return at once.
     * For example, a segment switch takes 1 and a category pick then takes 2, so a late answer to
     * load 1 is dropped.
     */
    private var parametersRequest = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_voting_settings)
        NavigationManager.setupToolbar(this, binding.toolbar)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The header row (position 0) opens the category choice.
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // The header is found by adapter position each time a row view is attached.
                if (binding.recyclerView.getChildAdapterPosition(view) == 0) view.setOnClickListener { showCategoryChoice() }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.segmentedLeft.setOnClickListener { selectSegment(false) }
        binding.segmentedRight.setOnClickListener { selectSegment(true) }
        binding.btnSave.setOnClickListener { save() }
        // The category is still null at this point, so this call only marks the left segment. The
        // first parameters load starts once loadCategories has a category.
        selectSegment(false)
        loadCategories()
        TrackingManager.trackPageView(this, Page.EVENT_VOTING_SETTINGS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun selectSegment(invitations: Boolean) {
        showInvitations = invitations
        binding.segmentedLeft.isSelected = !invitations
        binding.segmentedRight.isSelected = invitations
        // Every tap reloads, even on the segment already selected.
        loadParameters()
    }

    private fun showCategoryChoice() {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
            .setItems(categories.map { it.name }.toTypedArray()) { _, which ->
                category = categories[which]
                loadParameters()
            }.show()
    }

    /**
     * Hiding the loader does not show Save again; onParametersLoaded decides that.
     */
    private fun showLoader(loading: Boolean) {
        if (loading) {
            binding.loader.setVisible()
            binding.btnSave.setGone()
        } else {
            binding.loader.setGone()
        }
    }

    private fun loadCategories() {
        showLoader(true)
        NetworkManager.teamAPI.getSeasonCategories().enqueue(object : Callback<ArrayResponse<SeasonCategory>> {
            override fun onResponse(call: Call<ArrayResponse<SeasonCategory>>, response: Response<ArrayResponse<SeasonCategory>>) {
                // Categories come from the body even when the response failed, and are empty
                // without one. The current category is preferred, otherwise the first one.
                categories = response.body()?.items?.toList() ?: emptyList()
                category = categories.firstOrNull { it.isCurrent } ?: categories.firstOrNull()
                if (!response.isSuccessful) WsErrorHandler.handleError("getSeasonCategories()", response, this@EventVotingSettingsActivity)
                // With no category the error text shows, and Save stays hidden from
                // showLoader(true).
                if (category == null) {
                    showLoader(false)
                    binding.tvError.setVisible()
                } else {
                    binding.tvError.setGone()
                    loadParameters()
                }
            }

            override fun onFailure(call: Call<ArrayResponse<SeasonCategory>>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getSeasonCategories()", t)
                showLoader(false)
                binding.tvError.setVisible()
            }
        })
    }

    private fun loadParameters() {
        val category = category ?: return
        // The prefix increment stores and captures the new number.
        val request = ++parametersRequest
        showLoader(true)
        // Clearing both fields keeps Save hidden until the new answer, so the settings of another
        // category or segment cannot be posted.
        votingParameters = null
        invitationParameters = null
        if (showInvitations) {
            NetworkManager.eventAPI.getEventInvitationParameters(categoryId = category.id).enqueue(object : Callback<RegistrationParameter> {
                override fun onResponse(call: Call<RegistrationParameter>, response: Response<RegistrationParameter>) {
                    if (request != parametersRequest) return
                    invitationParameters = response.body()
                    // Settings are shown only for a successful response with a body; otherwise the
                    // shared error path runs.
                    invitationParameters?.takeIf { response.isSuccessful }?.let { adapter.populate(category, it) }
                        ?: onParametersError(category, response)
                    onParametersLoaded()
                }

                override fun onFailure(call: Call<RegistrationParameter>, t: Throwable) {
                    if (request != parametersRequest) return
                    WsErrorHandler.handleRequestFailure("getEventInvitationParameters()", t)
                    // After a transport failure the adapter shows its error state, and Save stays
                    // hidden because invitationParameters is still null.
                    adapter.populate(category, true)
                    onParametersLoaded()
                }
            })
        } else {
            NetworkManager.eventAPI.getEventVotingParameters(categoryId = category.id).enqueue(object : Callback<EventVotingParameters> {
                override fun onResponse(call: Call<EventVotingParameters>, response: Response<EventVotingParameters>) {
                    if (request != parametersRequest) return
                    votingParameters = response.body()
                    votingParameters?.takeIf { response.isSuccessful }?.let { adapter.populate(this@EventVotingSettingsActivity, category, it) }
                        ?: onParametersError(category, response)
                    onParametersLoaded()
                }

                override fun onFailure(call: Call<EventVotingParameters>, t: Throwable) {
                    if (request != parametersRequest) return
                    WsErrorHandler.handleRequestFailure("getEventVotingParameters()", t)
                    adapter.populate(category, true)
                    onParametersLoaded()
                }
            })
        }
    }

    /**
     * Shared by both segments, so both are reported under the same request name.
     */
    private fun onParametersError(category: SeasonCategory, response: Response<*>) {
        WsErrorHandler.handleError("getEventParameters()", response, this)
        adapter.populate(category, true)
    }

    /**
     * Save is offered only when the shown settings were loaded.
     */
    private fun onParametersLoaded() {
        showLoader(false)
        // For example, on the invitations segment with invitationParameters null, loaded is false
        // and Save is hidden.
        val loaded = if (showInvitations) invitationParameters != null else votingParameters != null
        if (loaded) binding.btnSave.setVisible() else binding.btnSave.setGone()
    }

    private fun save() {
        val category = category ?: return
        // Each `?: return` leaves save before the loader appears, so nothing is posted when the
        // segment's settings never loaded.
        val call = if (showInvitations) {
            NetworkManager.eventAPI.updateEventInvitationParameters(categoryId = category.id, body = invitationParameters ?: return)
        } else {
            NetworkManager.eventAPI.updateEventVotingParameters(categoryId = category.id, body = votingParameters ?: return)
        }
        showLoader(true)
        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // On failure onParametersLoaded shows Save again, after showLoader(true) hid it.
                if (response.isSuccessful) {
                    finish()
                } else {
                    WsErrorHandler.handleError("updateEventParameters()", response, this@EventVotingSettingsActivity)
                    onParametersLoaded()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("updateEventParameters()", t)
                onParametersLoaded()
            }
        })
    }
}
