/*
 * Shows the current team's members grouped by category and lets the user open, edit, health-check
 * and invite them. The list reads only from the database: the observer on
 * DatabaseManager.getPlayers fills the controller, while downloadPlayers fetches from the server
 * and only writes the result into the database. The toolbar's invite and reminder actions depend
 * on playersResponse and reminderInformation, so each update of either invalidates the menu to
 * rebuild it. A premium card appears once an ad loads, if PlayersListAdsManager says it should.
 */
package com.calsator.android.player.list

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.ad.AdLocation
import com.calsator.android.ad.AdManager
import com.calsator.android.ad.PlayersListAdsManager
import com.calsator.android.common.NamedList
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ReminderInformation
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.databinding.ActivityPlayerListBinding
import com.calsator.android.manager.Destination
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.onboarding.invite.InviteMembersLightFragment
import com.calsator.android.player.displayEditPlayerDialog
import com.calsator.android.player.healthcheck.UpdateHealthCheckDialog
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The team's members by category, from the database and refreshed from the server; members are
 * invited from the fab or the empty mode.
 */
class PlayerListActivity : TeamEndActivity() {

    private lateinit var binding: ActivityPlayerListBinding
    private lateinit var controller: PlayerListController
    /**
     * Latest database value; null until the first emission, so the invite action is absent at
     * first.
     */
    private var playersResponse: PlayersSortedResponse? = null
    /**
     * Latest server value; it stays null when the request fails, so the reminder action is then
     * hidden.
     */
    private var reminderInformation: ReminderInformation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_list)
        NavigationManager.setupToolbar(this, binding.toolbar)
        setTitle(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.title_players_f else R.string.title_players)

        controller = PlayerListController(this).apply {
            // The delete and edit rights come from the tapped player itself.
            playerClick = { NavigationManager.startPlayerInformation(this@PlayerListActivity, it, canDelete = it.canDeletePlayer(), canEdit = it.canUpdateProfile()) }
            // After an edit the players are downloaded again, and the observer redraws the list
            // from the database.
            playerActionClick = { it.displayEditPlayerDialog(null, supportFragmentManager, true) { downloadPlayers() } }
            emptyPlayerClick = { showInvite() }
            playerHealthCheckClick = { UpdateHealthCheckDialog(it).show(supportFragmentManager, "UpdateHealthCheckDialog") }
        }
        binding.recyclerView.setController(controller)
        binding.fab.setOnClickListener { showInvite() }
        binding.swipeRefreshLayout.setOnRefreshListener { downloadPlayers() }

        // This observer is the only place that sets controller.playerLists; a null value is
        // ignored and leaves the loader showing.
        DatabaseManager.getPlayers().observe(this) { response ->
            response ?: return@observe
            binding.loader.setGone()
            playersResponse = response
            // The invite action depends on this response, so the menu is rebuilt.
            invalidateOptionsMenu()
            // Each category becomes a NamedList with its own copy of the players.
            controller.playerLists = response.items.map { NamedList(it.localizedName, it.players.toMutableList()) }
        }
        downloadPlayers()
        downloadReminderInformation()
        // The premium card is considered only after an ad has loaded for this location.
        AdManager.requestAdForLocation(AdLocation.PLAYER_LIST, adLoaded = { showPremiumAd() })
    }

    /**
     * The two actions of the list's toolbar: inviting the members not invited yet, and reminding
     * the members whose invitation is pending, each shown only when it has someone to reach.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Before any data arrives this is empty, so no invite item is added.
        val playerIds = playersResponse?.getPlayersToInvite().orEmpty()
        if (playerIds.isNotEmpty()) {
            menu.add(R.string.title_invite_members).setIcon(R.drawable.icon_person_add_right).setOnMenuItemClickListener {
                InviteMultiplePlayersDialog(playerIds).show(supportFragmentManager, "InviteMultiplePlayersDialog")
                true
            }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // With zero pending reminder emails, or before the information loads, no reminder item is
        // added.
        reminderInformation?.takeIf { it.reminderEmails > 0 }?.let { information ->
            menu.add(R.string.send_reminder).setIcon(R.drawable.icon_help).setOnMenuItemClickListener {
                MultipleReminderDialog().apply {
                    reminderInformation = information
                    // Reloading after sending lets the item disappear once the pending count
                    // reaches 0.
                    onFinished = { downloadReminderInformation() }
                    // The players of all categories are flattened into one list when the item is
                    // tapped.
                    players.addAll(controller.playerLists.flatMap { it.items })
                }.show(supportFragmentManager, "MultipleReminderDialog")
                true
            }.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun downloadReminderInformation() {
        NetworkManager.playerAPI.getReminderInformation().enqueue(object : Callback<ReminderInformation> {
            override fun onResponse(call: Call<ReminderInformation>, response: Response<ReminderInformation>) {
                // body is null for an unsuccessful response, which removes the reminder item;
                // failures are ignored and keep the previous value.
                reminderInformation = response.body()
                invalidateOptionsMenu()
            }

            override fun onFailure(call: Call<ReminderInformation>, t: Throwable) {}
        })
    }

    /**
     * The premium card over the list, as the calendar's: a tap opens the plans, the cross closes it.
     */
    private fun showPremiumAd() {
        // A null result means no card; otherwise the pair gives the current and maximum member
        // counts.
        val (members, maxMembers) = PlayersListAdsManager.shouldDisplayPremiumAd(this) ?: return
        // For example, 18 members out of 20 fill the warning with "18" and "20".
        binding.tvSubtitle.text = getString(R.string.ad_players_floating_card_warning, "$members", "$maxMembers")
        binding.container.setOnClickListener { NavigationManager.goTo(this, Destination.PREMIUM_PAYMENT) }
        binding.btnClose.setOnClickListener {
            // The closing is recorded before the card is hidden on this screen.
            PlayersListAdsManager.didClosePremiumCTA(this)
            binding.container.setGone()
        }
        binding.container.setVisible()
    }

    private fun showInvite() {
        InviteMembersLightFragment().show(supportFragmentManager, "InviteMembersLight")
    }

    /**
     * Called by InviteMembersLightFragment once contacts were added: the list is refreshed.
     */
    fun handleInviteContactResult(intent: Intent) {
        downloadPlayers()
        // With no extra the count is 0; it is used both to pick the plural form and as the number
        // shown.
        val added = intent.getIntExtra("added_contacts_count", 0)
        binding.popUpView.setText(resources.getQuantityString(R.plurals.contacts_added, added, added))
        binding.popUpView.visibility = View.VISIBLE
    }

    private fun downloadPlayers() {
        // The full loader shows only when the list is empty; otherwise the swipe indicator or the
        // current list covers the wait.
        if (controller.playerLists.isEmpty()) binding.loader.setVisible()
        val call = NetworkManager.playerAPI.getPlayersSortedExtended()
        // The URL is captured up front so both error paths can report which request failed.
        val url = call.request().url.toString()
        call.enqueue(object : Callback<PlayersSortedResponse> {
            override fun onResponse(call: Call<PlayersSortedResponse>, response: Response<PlayersSortedResponse>) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.loader.setGone()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Success only writes to the database, and the observer then updates the list.
                    DatabaseManager.insertPlayers(body)
                } else {
                    // A non-success status or an empty body goes to the error handler with this
                    // activity.
                    WsErrorHandler.handleError(url, response, null, this@PlayerListActivity)
                }
            }

            override fun onFailure(call: Call<PlayersSortedResponse>, t: Throwable) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.loader.setGone()
                // Transport failures are reported without the activity.
                WsErrorHandler.handleRequestFailure(url, t, null)
            }
        })
    }
}
