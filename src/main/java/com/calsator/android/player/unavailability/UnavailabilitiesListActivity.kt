/*
 * Shows a player's unavailabilities fetched from the server and lets the user add, edit or delete
 * them. onCreate reads the profile id and the is_me flag from the intent and attaches the
 * data-bound view model, and each onResume then calls launchRequest. The response either puts the
 * view model in empty mode or fills a new adapter. A row's more button opens a popup limited by
 * that item's permissions: edit opens CreateUnavailabilityActivity, while delete goes through a
 * confirmation dialog, a delete request, a list reload and refreshes of player data elsewhere. The
 * adapter is an inner class so its rows can call the activity's popup method.
 */
package com.calsator.android.player.unavailability

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.RefreshPlayerDetailBroadcast
import com.calsator.android.data.network.BackgroundDownloader
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.databinding.ActivityUnavailabilitiesListBinding
import com.calsator.android.databinding.ItemUnavailabilityBinding
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.extensions.color
import com.calsator.android.utils.extensions.drawable
import com.calsator.android.utils.putExtraObj

import androidx.transition.Fade
import androidx.transition.TransitionManager

import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnavailabilitiesListActivity : TeamEndActivity() {

    private lateinit var binding: ActivityUnavailabilitiesListBinding

    /**
     * Both values are read from the intent in onCreate and forwarded unchanged to
     * CreateUnavailabilityActivity; profileId stays 0 if the extra is missing.
     */
    private var isMe = false
    private var profileId: Int = 0

    /**
     * The fade starts before the content changes so the switch animates. An empty list goes to
     * showEmptyMode with the whole response. Otherwise a new layout manager and adapter replace
     * any previous ones.
     */
    private fun displayContent(response: ArrayResponse<PlayerUnavailability>) {
        TransitionManager.beginDelayedTransition(binding.content, Fade())
        if (response.items.isEmpty()) {
            binding.viewModel?.showEmptyMode(profileId, response)
        } else {
            binding.viewModel?.displayContent(response)
            // Reassigned on each non-empty response because this runs on every resume and after
            // each deletion.
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val adapter = UnavailabilitiesAdapter()
            adapter.populate(response.items.toList())
            binding.recyclerView.adapter = adapter
        }
    }

    private fun launchRequest() {
        // The first two API parameters keep their defaults
        val call = NetworkManager.playerAPI.getUnavailabilities(profileId = profileId)
        // The URL is captured before enqueueing so both callbacks can report which request failed.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<ArrayResponse<PlayerUnavailability>> {
            override fun onFailure(call: Call<ArrayResponse<PlayerUnavailability>>, t: Throwable) {
                // This path is for failures with no HTTP response, such as a network error.
                WsErrorHandler.handleRequestFailure(url, t, null)
                binding.viewModel?.showError()
            }

            override fun onResponse(call: Call<ArrayResponse<PlayerUnavailability>>, response: Response<ArrayResponse<PlayerUnavailability>>) {
                val body = response.body()
                // A successful status with a null body is handled the same way as an HTTP error.
                if (response.isSuccessful && body != null) {
                    displayContent(body)
                } else {
                    WsErrorHandler.handleError(url, response, null, this@UnavailabilitiesListActivity)
                    binding.viewModel?.showError()
                }
            }
        })
    }

    /**
     * With no unavailability the target screen gets no "unavailability" extra and opens in create
     * mode; otherwise it receives the item to edit. No result is awaited; the list is refreshed by
     * onResume when the user comes back.
     */
    private fun launchUnavailabilityCreation(unavailability: PlayerUnavailability? = null) {
        val intent = Intent(this, CreateUnavailabilityActivity::class.java)
        if (unavailability != null) {
            intent.putExtraObj("unavailability", unavailability)
        }
        intent.putExtra("profile_id", profileId)
        intent.putExtra("is_me", isMe)
        startActivity(intent)
    }

    private fun launchUnavailabilityDeletion(unavailability: PlayerUnavailability) {
        // stopLoading is called only on the failure paths; on success the reload started by
        // launchRequest ends in displayContent or showError.
        binding.viewModel?.startLoading()
        val call = NetworkManager.playerAPI.deleteUnavailability(profileId = profileId, unavailabilityId = unavailability.id)
        val url = call.request().url.toString()
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(url, t, null)
                binding.viewModel?.stopLoading()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    launchRequest()
                    refreshPlayer()
                } else {
                    WsErrorHandler.handleError(url, response, null, this@UnavailabilitiesListActivity)
                    binding.viewModel?.stopLoading()
                }
            }
        })
    }

    /**
     * Runs only after a successful deletion. It asks the player detail to refresh and re-downloads
     * the player list, and for the current user's own list it also updates their team data.
     */
    private fun refreshPlayer() {
        RefreshPlayerDetailBroadcast.requestPlayerDetailRefresh(this)
        BackgroundDownloader.downloadPlayerList()
        if (isMe) {
            UserDataManager.updateCurrentTeamMe()
        }
    }

    private fun showActionForUnavailability(view: View, unavailability: PlayerUnavailability) {
        val menu = PopupMenu(this, view)
        // Each item is added only if the unavailability allows it. Menu.NONE (0) and Menu.FIRST
        // (1) are order values, so edit is listed above delete.
        if (unavailability.canUpdate()) menu.menu.add(Menu.NONE, R.id.action_edit, Menu.NONE, R.string.action_modify)
        if (unavailability.canDelete()) menu.menu.add(Menu.NONE, R.id.action_delete, Menu.FIRST, R.string.action_delete)
        menu.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_delete) {
                showDeletionConfirmationForUnavailability(unavailability)
            } else if (menuItem.itemId == R.id.action_edit) {
                launchUnavailabilityCreation(unavailability)
            }
            // Returning true for any item marks the click as handled.
            true
        }
        menu.show()
    }

    private fun showDeletionConfirmationForUnavailability(unavailability: PlayerUnavailability) {
        val dialog = DeleteUnavailabilityConfirmationDialog()
        dialog.unavailability = unavailability
        // The delete request runs only from this confirm callback; dismissing the dialog leaves
        // the item untouched.
        dialog.onConfirm = {
            launchUnavailabilityDeletion(unavailability)
        }
        dialog.show(supportFragmentManager, "DeleteUnavailabilityConfirmationDialog")
        // The dialog is tracked as a separate page view from the list.
        TrackingManager.trackPageView(this, Page.DELETE_UNAVAILABILITY)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unavailabilities_list)
        binding.viewModel = ViewModelProvider(this).get(UnavailabilitiesListViewModel::class.java)
        binding.lifecycleOwner = this
        binding.creationClickListener = View.OnClickListener {
            launchUnavailabilityCreation()
        }

        // No request is sent here. onResume follows onCreate, so launchRequest always runs after
        // these values are set.
        profileId = intent.getIntExtra("profile_id", 0)
        isMe = intent.getBooleanExtra("is_me", false)
        TrackingManager.trackPageView(this, Page.UNAVAILABILITIES_LIST)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like back.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets the list show changes made in the creation screen after
        // the user returns.
        launchRequest()
    }

    inner class UnavailabilitiesAdapter : RecyclerView.Adapter<UnavailabilitiesAdapter.UnavailabilityViewHolder>() {

        private val unavailabilities = mutableListOf<PlayerUnavailability>()

        override fun getItemCount(): Int {
            return unavailabilities.size
        }

        /**
         * Replaces the whole contents, and notifyDataSetChanged redraws every row. The caller
         * passes a copy made with toList.
         */
        fun populate(unavailabilitiesList: List<PlayerUnavailability>) {
            unavailabilities.clear()
            unavailabilities.addAll(unavailabilitiesList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: UnavailabilityViewHolder, i: Int) {
            val unavailability = unavailabilities[i]
            // A new row view model is built on each bind and computes all of its display values
            // once, in its constructor.
            holder.binding.viewModel = UnavailabilityViewModel(unavailability, holder.binding.root.context)
            holder.binding.moreClickListener = View.OnClickListener {
                // The listener captures the bound item rather than its position and anchors the
                // popup on the row's more icon.
                showActionForUnavailability(holder.binding.ivMore, unavailability)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnavailabilityViewHolder {
            val binding = ItemUnavailabilityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return UnavailabilityViewHolder(binding)
        }

        inner class UnavailabilityViewHolder(val binding: ItemUnavailabilityBinding) : RecyclerView.ViewHolder(binding.root)

        inner class UnavailabilityViewModel(unavailability: PlayerUnavailability, context: Context) {

            /**
             * Only the start date is compared with now, so any unavailability that has already
             * started is tinted. For example, one that started yesterday gets the light green
             * background, and one starting tomorrow stays white.
             */
            @ColorInt
            val backgroundColor: Int = if (unavailability.startDate.before(Date())) Color.parseColor("#ebf9ee") else context.color(R.color.white)
            /**
             * Any slug other than the three listed falls back to the generic "other" icon.
             */
            val icon: Drawable? = context.drawable(when (unavailability.reason.slug) {
                "holidays" -> R.drawable.ic_reason_holidays
                "sick" -> R.drawable.ic_reason_sick
                "injured" -> R.drawable.ic_reason_hurt
                else -> R.drawable.ic_reason_other
            })
            /**
             * The injured label has a feminine form, chosen when the current team is a female
             * team. Unknown slugs use the "other" label.
             */
            val title: String = context.getString(when (unavailability.reason.slug) {
                "holidays" -> R.string.label_reason_holidays
                "sick" -> R.string.label_reason_sick
                "injured" -> if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_injured_f else R.string.state_injured
                else -> R.string.label_reason_other
            })
            val reason: String = unavailability.description
            /**
             * The reason line is removed from the layout when the description is empty, so no
             * blank gap remains.
             */
            val reasonVisibility = if (unavailability.description.isNotEmpty()) View.VISIBLE else View.GONE
            val dateString: String = context.getString(R.string.label_from_to, LocaleUtils.formatShortDate(unavailability.startDate), LocaleUtils.formatShortDate(unavailability.endDate))
            /**
             * The more button is hidden when the item can be neither updated nor deleted, so the
             * popup never opens with no entries.
             */
            val actionVisibility = if (unavailability.canUpdate() || unavailability.canDelete()) View.VISIBLE else View.GONE
        }
    }
}
