/*
 * Lists the team's players in sections, lets the user select several, and applies one health-check
 * status to all selected players in a single request. Player data comes from a database
 * observable; each emission rebuilds the ConcatAdapter with one SelectPlayersAdapter per non-empty
 * list, all sharing the selectedPlayers set. The edit button opens UpdateHealthCheckDialog without
 * a player, so the dialog's onSelected callback is what calls launchRequest here. A successful
 * request refreshes the player list and finishes the activity.
 */
package com.calsator.android.player.healthcheck

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.common.NamedList
import com.calsator.android.common.SelectPlayersAdapter
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.data.network.BackgroundDownloader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateMultipleHealthCheckActivity : TeamEndActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Holds one section adapter per non-empty player list and is replaced in full on every
     * database emission.
     */
    private val adapter = ConcatAdapter()
    /**
     * Passed to every section adapter and kept across rebuilds. launchRequest reads it, and
     * updateButton checks whether it is empty.
     */
    private val selectedPlayers = mutableSetOf<Player>()
    private lateinit var btnEdit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_multiple_health_check)

        setUpUI()

        DatabaseManager.getPlayers().observe(this, { response ->
            response?.let {
                // The list is copied with toList before removing, because removing sections while
                // iterating the live adapters list would modify it mid-iteration.
                adapter.adapters.toList().forEach { section -> adapter.removeAdapter(section) }
                for (playerList in it.items) {
                    if (playerList.players.isNotEmpty()) {
                        // The lambda runs updateButton so the edit button follows whether any
                        // player is selected.
                        val selectPlayerAdapter = SelectPlayersAdapter(NamedList(playerList.localizedName, playerList.players.toMutableList()), selectedPlayers) {
                            updateButton()
                        }

                        adapter.addAdapter(selectPlayerAdapter)
                    }
                }
            }
        })
    }

    private fun setUpUI() {
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)
        setTitle(R.string.label_health_check)

        btnEdit = findViewById<Button>(R.id.btn_edit).apply {
            setOnClickListener {
                showDialog()
            }
        }

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@UpdateMultipleHealthCheckActivity, RecyclerView.VERTICAL, false)
            adapter = this@UpdateMultipleHealthCheckActivity.adapter
        }
    }

    private fun showDialog() {
        // Created without a player, so the dialog sends nothing itself and only reports the chosen
        // status.
        val dialog = UpdateHealthCheckDialog()

        dialog.onSelected = { status ->
            launchRequest(dialog, status)
        }
        dialog.show(supportFragmentManager, "UpdateHealthCheckDialog")
    }

    private fun launchRequest(dialog: DialogFragment, status: String) {
        // Keys are profile ids. For example, players 12 and 40 with "valid" give {12:
        // {health_check_status: valid}, 40: {health_check_status: valid}}. Players that share a
        // profile id collapse into one entry.
        val requestBody = mutableMapOf<Int, Any>()
        selectedPlayers.forEach { player ->
            requestBody[player.profileId] = mapOf("health_check_status" to status)
        }
        // Sent for the current team, with headers built by NetworkManager.
        val call = NetworkManager.javaAPI.updateMultipleHealthCheckStatus(
            NetworkManager.getRequestHeaders(true, true),
            UserDataManager.currentTeamId,
            requestBody
        )
        val context = this
        val callTag = call.request().url.toString()
        // Every outcome closes the dialog. Only success also refreshes the player list and closes
        // this screen, so after a failure the selection remains for another attempt.
        call.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(callTag, t, null)
                dialog.dismissAllowingStateLoss()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    dialog.dismissAllowingStateLoss()
                    BackgroundDownloader.downloadPlayerList()
                    this@UpdateMultipleHealthCheckActivity.finish()
                } else {
                    WsErrorHandler.handleError(callTag, response, null, context)
                    dialog.dismissAllowingStateLoss()
                }
            }

        })
    }

    fun updateButton() {
        btnEdit.isEnabled = selectedPlayers.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
