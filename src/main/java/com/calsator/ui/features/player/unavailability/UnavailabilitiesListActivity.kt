/*
 * Shows one profile's unavailabilities in a RecyclerView, fetching them again from the player API
 * on every resume. An empty response puts the view model into its empty mode; otherwise a new
 * adapter is filled with the items. Each row's more button opens a popup with edit and delete
 * entries, shown only when the item allows them. Delete asks for confirmation, calls the
 * repository and, on success, fetches the list again. The profileId read in onCreate is shared by
 * the fetch, the deletion and both navigation calls.
 */
package com.calsator.ui.features.player.unavailability

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.calsator.android.R
import com.calsator.android.databinding.ActivityUnavailabilitiesListBinding
import com.calsator.android.databinding.ItemUnavailabilityBinding
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.repositories.UnavailabilitiesRepository
import com.calsator.ui.core.extensions.color
import com.calsator.ui.core.extensions.drawable
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.views.activities.teamend.TeamEndActivity
import com.calsator.ui.core.views.navigation.NavigationManager

import org.koin.android.ext.android.inject

import java.util.Date

/**
 * Display the player unavailabilities list
 */
class UnavailabilitiesListActivity : TeamEndActivity() {

    /**
     * The data binding comes from activity_unavailabilities_list.xml
     */
    private lateinit var binding: ActivityUnavailabilitiesListBinding
    private val unavailabilitiesRepository: UnavailabilitiesRepository by inject()

    /**
     * Falls back to 0 when the intent carries no "profile_id" extra, and that 0 is then passed to
     * every request and navigation call.
     */
    private var profileId: Int = 0
    private var isMe: Boolean = false

    companion object {
        /**
         * Menu item ids matched by the popup listener, so the two values must stay distinct.
         */
        private const val ACTION_EDIT = 10
        private const val ACTION_DELETE = 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onResume runs launchRequest, so the first fetch already uses the
        // intent's profile.
        profileId = intent.getIntExtra("profile_id", 0)
        isMe = intent.getBooleanExtra("is_me", false)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_unavailabilities_list)
        binding.viewModel = ViewModelProvider(this).get(UnavailabilitiesListViewModel::class.java)
        binding.lifecycleOwner = this
        // Creation passes only the profile, while the edit path passes the chosen unavailability
        // too.
        binding.creationClickListener = View.OnClickListener { NavigationManager.startCreateUnavailability(profileId = profileId) }

        TrackingManager.trackPageView(Page.UNAVAILABILITIES_LIST)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means the list is fresh after returning from the create or edit
        // screen, without any result handling.
        launchRequest()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Try to get all player unavailabilities
     */
    private fun launchRequest() {
        // The callback gets a Result: success hands the response to displayContent, and failure
        // only switches the view model to its error state.
        fetchData(
            getPromise = {
                NetworkManager.playerAPI.getUnavailabilities(profileId = profileId)
            },
            getCallback = { result ->
                result.onSuccess { displayContent(it) }
                result.onFailure { binding.viewModel?.showError() }
            }
        )
    }

    /**
     * Populate the recycler view with results of the request if success
     */
    private fun displayContent(response: ArrayResponse<PlayerUnavailability>) {
        // Animates the change inside binding.content, whether it switches to the empty mode or to
        // the list.
        TransitionManager.beginDelayedTransition(binding.content, AutoTransition())
        if (response.items.isEmpty()) {
            // The empty mode gets the profileId and the whole response, not just the empty item
            // list.
            binding.viewModel?.showEmptyMode(profileId, response)
        } else {
            binding.viewModel?.displayContent(response)
            // A new layout manager and adapter are built on each non-empty load, so a reload
            // replaces the previous adapter instead of updating it.
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val adapter = UnavailabilitiesAdapter()
            adapter.populate(response.items.toList())
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Delete the given unavailability then reload the list
     */
    private fun launchUnavailabilityDeletion(unavailability: PlayerUnavailability) {
        // Loading starts before the call, and only the failure branch stops it here. Success hands
        // control to launchRequest, which redraws the content.
        binding.viewModel?.startLoading()
        fetchData(
            getPromise = {
                unavailabilitiesRepository.deleteUnavailability(pId = unavailability.id, profileId = profileId)
            },
            getCallback = { result ->
                result.onSuccess { launchRequest() }
                result.onFailure { binding.viewModel?.stopLoading() }
            }
        )
    }

    /**
     * Open modal list with available actions:
     *  1/ if update is allowed then "update" option is available
     *  2/ if delete is allowed then "delete" option is available
     */
    private fun showActionForUnavailability(button: View, unavailability: PlayerUnavailability) {
        val popupMenu = PopupMenu(this, button)

        // Entries are added only when permitted, so with neither permission the menu would be
        // empty; actionVisibility hides the button in that case.
        if (unavailability.canUpdate()) {
            popupMenu.menu.add(0, ACTION_EDIT, 0, R.string.action_modify)
        }
        if (unavailability.canDelete()) {
            // Order 1 puts delete after edit when both are present.
            popupMenu.menu.add(0, ACTION_DELETE, 1, R.string.action_delete)
        }

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ACTION_EDIT -> NavigationManager.startCreateUnavailability(unavailability, profileId)
                ACTION_DELETE -> showDeletionConfirmationForUnavailability(unavailability)
            }
            // Returns true for every click, marking any item as handled.
            true
        }

        popupMenu.show()
    }

    private fun showDeletionConfirmationForUnavailability(unavailability: PlayerUnavailability) {
        // Deletion runs only from the dialog's confirm callback. The tag names the dialog in
        // supportFragmentManager.
        DeleteUnavailabilityConfirmationDialog(unavailability) {
            launchUnavailabilityDeletion(unavailability)
        }.show(supportFragmentManager, "DeleteUnavailabilityConfirmationDialog")

        TrackingManager.trackPageView(Page.DELETE_UNAVAILABILITY)
    }

    /**
     * The adapter that handles the unavailabilities list
     */
    inner class UnavailabilitiesAdapter :
        RecyclerView.Adapter<UnavailabilitiesAdapter.UnavailabilityViewHolder>() {

        /**
         * The adapter owns this list, and populate replaces its contents as a whole.
         */
        private val unavailabilities: MutableList<PlayerUnavailability> = mutableListOf()

        inner class UnavailabilityViewHolder(val binding: ItemUnavailabilityBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = unavailabilities.size

        /**
         * Populate method for the unavailabilities list
         * @param unavailabilitiesList unavailabilities to add to this adapter
         */
        fun populate(unavailabilitiesList: List<PlayerUnavailability>) {
            this.unavailabilities.clear()
            this.unavailabilities.addAll(unavailabilitiesList)
            // Refreshes every row at once, which fits because the whole list was swapped.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: UnavailabilityViewHolder, position: Int) {
            val unavailability = unavailabilities[position]
            // A new row view model is built on each bind from the item and the row's context, so
            // colours, icon and texts are worked out again each time the row is bound.
            holder.binding.viewModel = UnavailabilityViewModel(unavailability, holder.binding.root.context)
            // The popup is anchored to this row's ivMore and uses the item captured at this bind.
            holder.binding.moreClickListener = View.OnClickListener { showActionForUnavailability(holder.binding.ivMore, unavailability) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnavailabilityViewHolder {
            return UnavailabilityViewHolder(
                ItemUnavailabilityBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class UnavailabilityViewModel(unavailability: PlayerUnavailability, context: Context) {

            val backgroundColor: Int = when {
                // Items whose start date is before now, such as one that started yesterday, get a
                // fixed light tint; items starting later stay white.
                unavailability.startDate.before(Date()) -> Color.parseColor("#ebf9ee")
                else -> context.color(R.color.white)
            }

            /**
             * Maps the reason slug to an icon. Any slug other than the three listed, including an
             * empty one, gets the "other" icon, and the title below follows the same rule.
             */
            val icon: Drawable? = context.drawable(
                when (unavailability.reason.slug) {
                    "holidays" -> R.drawable.ic_reason_holidays
                    "sick" -> R.drawable.ic_reason_sick
                    "injured" -> R.drawable.ic_reason_hurt
                    else -> R.drawable.ic_reason_other
                }
            )

            val title: String = context.getString(
                when (unavailability.reason.slug) {
                    "holidays" -> R.string.label_reason_holidays
                    "sick" -> R.string.label_reason_sick
                    "injured" -> if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_injured_f else R.string.state_injured
                    else -> R.string.label_reason_other
                }
            )

            val reason: String = unavailability.description
            /**
             * Only an empty description hides the reason: "" has length 0 and gives GONE, while
             * any character, even a space, gives VISIBLE.
             */
            val reasonVisibility: Int = when (unavailability.description.length) {
                0 -> View.GONE
                else -> View.VISIBLE
            }

            /**
             * Fills label_from_to with the start and end dates, both formatted by
             * LocaleUtils.formatShortDate.
             */
            val dateString: String = context.getString(
                R.string.label_from_to,
                LocaleUtils.formatShortDate(unavailability.startDate),
                LocaleUtils.formatShortDate(unavailability.endDate)
            )
            /**
             * Mirrors the popup rules, so the more button shows only when at least one menu entry
             * would be added.
             */
            val actionVisibility: Int = when {
                unavailability.canUpdate() || unavailability.canDelete() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
