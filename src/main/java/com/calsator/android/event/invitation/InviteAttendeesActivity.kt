/*
 * Fetches the members who are not invited yet and shows each non-empty group as its own
 * SelectPlayersAdapter section, stacked in a ConcatAdapter. All sections share one selectedPlayers
 * set, so a check in any section counts toward the single invite request. Each change rebuilds the
 * menu, so OK is enabled only while the set is non-empty. On success the invite call broadcasts an
 * event refresh before the screen closes.
 */
package com.calsator.android.event.invitation

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.common.NamedList
import com.calsator.android.common.SelectPlayersAdapter
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.AttendeesResponse
import com.calsator.android.data.ws.response.NotInvitedResponse
import com.calsator.android.databinding.ActivityInviteAttendeesBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Invites members who are not invited yet to the event held by EventManager: they are listed by
 * group, and OK invites the checked ones, then closes with RESULT_OK.
 */
class InviteAttendeesActivity : TeamEndActivity() {

    private lateinit var binding: ActivityInviteAttendeesBinding
    /**
     * Shared by every section adapter; a LinkedHashSet keeps insertion order, so the ids are
     * mapped in the order players were added.
     */
    private val selectedPlayers = LinkedHashSet<Player>()
    /**
     * Stays empty until the not-invited list arrives; sections are then added in response order.
     */
    private val adapter = ConcatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteAttendeesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.action_invite_player_f else R.string.action_invite_player)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        loadNotInvited()
    }

    private fun loadNotInvited() {
        binding.progress.root.visibility = View.VISIBLE
        NetworkManager.eventAPI.getNotInvitedAttendees().enqueue(object : Callback<NotInvitedResponse> {
            override fun onResponse(call: Call<NotInvitedResponse>, response: Response<NotInvitedResponse>) {
                // The progress indicator is hidden first, on every outcome.
                binding.progress.root.visibility = View.GONE
                val groups = response.body()?.groups
                // An error, or a body without groups, leaves the list empty and does not show the
                // empty view.
                if (!response.isSuccessful || groups == null) {
                    WsErrorHandler.handleError("getNotInvitedAttendees()", response, this@InviteAttendeesActivity)
                    return
                }
                // Groups with null or empty results get no section; each kept group becomes a
                // NamedList titled with the group's name.
                groups.filter { !it.results.isNullOrEmpty() }.forEach { group ->
                    val section = NamedList<Player>(group.name)
                    section.addAll(group.results)
                    // The callback rebuilds the options menu, so onCreateOptionsMenu re-checks
                    // whether OK is enabled.
                    adapter.addAdapter(SelectPlayersAdapter(section, selectedPlayers) { invalidateOptionsMenu() })
                }
                // Shown when the sections hold no rows, for example when every group was empty and
                // no adapter was added.
                binding.empty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<NotInvitedResponse>, t: Throwable) {
                binding.progress.root.visibility = View.GONE
                WsErrorHandler.handleRequestFailure("getNotInvitedAttendees()", t)
            }
        })
    }

    private fun invite() {
        binding.progress.root.visibility = View.VISIBLE
        // The selected profile ids are sent as one array; OK is disabled while the set is empty.
        NetworkManager.eventAPI.inviteToEvent(profiles = selectedPlayers.map { it.profileId }.toTypedArray())
            .enqueue(object : Callback<AttendeesResponse> {
                override fun onResponse(call: Call<AttendeesResponse>, response: Response<AttendeesResponse>) {
                    binding.progress.root.visibility = View.GONE
                    // On an error the progress is hidden and the selection is kept, so OK can be
                    // pressed again.
                    if (response.isSuccessful) {
                        UpdateEventBroadcast.sendRefreshRequest(this@InviteAttendeesActivity)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        WsErrorHandler.handleError("inviteToEvent()", response, this@InviteAttendeesActivity)
                    }
                }

                override fun onFailure(call: Call<AttendeesResponse>, t: Throwable) {
                    binding.progress.root.visibility = View.GONE
                    WsErrorHandler.handleRequestFailure("inviteToEvent()", t)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        // Runs again on each invalidateOptionsMenu, so OK stays disabled until at least one player
        // is checked.
        menu.findItem(R.id.action_ok)?.isEnabled = selectedPlayers.isNotEmpty()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_ok -> invite()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
