/*
 * Loads the players' stats and shows one editable row per player for the stat keyed by slug, then
 * on OK posts every player's current value. sendRequest fetches a PlayerStatsResponse, and bind
 * appends its players to the adapter's shared list. The row holders write each edit straight into
 * those Player objects, so save reads the same list back without touching the views. The slug read
 * from the intent is handed to the adapter, so reads, writes and the request all use one key.
 */
package com.calsator.android.event.edition.player

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndRecyclerActivity
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.request.PlayerStatRequest
import com.calsator.android.data.ws.response.PlayerStatsResponse
import com.calsator.android.data.ws.response.StatResponse
import com.calsator.android.databinding.ItemPlayerStatBinding
import com.calsator.android.manager.NavigationManager
import com.calsator.android.utils.displayAvatarImage
import com.calsator.android.utils.notifier.Toaster
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits one stat (the intent's "slug_name", titled "title") of the current event's present players; OK sends each
 * player's value, keyed by profile id.
 */
class PlayerStatActivity : TeamEndRecyclerActivity<PlayerStatsResponse, PlayerStatActivity.PlayerStatAdapter>() {

    /**
     * A missing extra gives an empty slug, which is then the key for every read, write and request
     * entry.
     */
    private val slug by lazy { intent.getStringExtra("slug_name") ?: "" }

    override fun initView() {
        // The content view must be set before the toolbar lookup below, which finds its view in
        // this layout.
        setContentView(R.layout.activity_recycler_view)
        super.initView()
        // If setupToolbar returns null the title is not set; a missing "title" extra sets a null
        // title.
        NavigationManager.setupToolbar(this, findViewById<Toolbar>(R.id.toolbar), false)?.title = intent.getStringExtra("title")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_ok -> {
                save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun sendRequest() {
        // Every path of the callback ends the loading state, either through onStopLoading after
        // bind or through onRequestFailure.
        onStartLoading()
        NetworkManager.statsAPI.getPlayerStats().enqueue(object : Callback<PlayerStatsResponse> {
            override fun onFailure(call: Call<PlayerStatsResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("getPlayerStats()", t)
                onRequestFailure()
            }

            override fun onResponse(call: Call<PlayerStatsResponse>, response: Response<PlayerStatsResponse>) {
                val body = response.body()
                // A successful response without a body is handled like an HTTP error.
                if (response.isSuccessful && body != null) {
                    bind(body)
                    onStopLoading()
                } else {
                    WsErrorHandler.handleError("getPlayerStats()", response, this@PlayerStatActivity)
                    onRequestFailure()
                }
            }
        })
    }

    override fun setupRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        adapter = PlayerStatAdapter(slug)
        recyclerView.adapter = adapter
    }

    override fun bind(data: PlayerStatsResponse) {
        // Players are appended to whatever the list already holds; notifyDataSetChanged then
        // rebinds every row.
        adapter.players.addAll(data.players)
        adapter.notifyDataSetChanged()
    }

    private fun save() {
        val request = PlayerStatRequest()
        // Every listed player is sent, edited or not, keyed by profile id; a player with no value
        // for the slug is sent with an empty string. Values come from the Player objects the rows
        // update on each text change, not from the views.
        adapter.players.forEach { request.add(slug, it.profileId.toString(), it.getStatValue(slug) ?: "") }
        NetworkManager.statsAPI.setStatPlayers(body = request).enqueue(object : Callback<StatResponse> {
            override fun onResponse(call: Call<StatResponse>, response: Response<StatResponse>) {
                // On success the user sees a toast, a stat refresh broadcast goes out and the
                // screen closes. On an error the screen stays open with the edits kept, so OK can
                // be pressed again.
                if (response.isSuccessful) {
                    Toaster.toast(R.string.define_stats_success)
                    UpdateEventBroadcast.sendRefreshStatRequest(this@PlayerStatActivity)
                    finish()
                } else {
                    WsErrorHandler.handleError("setStatPlayers()", response, this@PlayerStatActivity)
                }
            }

            override fun onFailure(call: Call<StatResponse>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("setStatPlayers()", t)
            }
        })
    }

    /**
     * One row per player: the value typed, or stepped by minus and plus, is written back into the player's stat.
     */
    class PlayerStatAdapter(private val slug: String) : RecyclerView.Adapter<PlayerStatAdapter.ViewHolder>() {

        /**
         * Shared with the activity: bind fills it, save reads it, and the rows write edited values
         * into its Player objects.
         */
        val players = mutableListOf<Player>()

        override fun getItemCount() = players.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemPlayerStatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(players[position])

        inner class ViewHolder(private val binding: ItemPlayerStatBinding) : RecyclerView.ViewHolder(binding.root) {

            // The player this row writes to; it is null while bind fills the views, so the setText
            // there writes into no player.
            private var player: Player? = null

            init {
                // Fires on every text change, whether typed or set by step; the raw text is
                // stored, so non-numeric input is saved as typed.
                binding.etStat.doAfterTextChanged { player?.setStatValue(slug, it.toString()) }
                binding.btnMinus.setOnClickListener { step(-1) }
                binding.btnPlus.setOnClickListener { step(1) }
            }

            fun bind(player: Player) {
                // Cleared first because the setText below triggers doAfterTextChanged. Otherwise a
                // recycled holder would copy the new player's value into the player it showed
                // before.
                this.player = null
                binding.ivAvatar.displayAvatarImage(player.profile)
                binding.tvTitle.text = player.profile.fullName
                binding.etStat.setText(player.getStatValue(slug))
                this.player = player
            }

            // Parses the current text, counting empty or non-numeric text as 0, adds by, and
            // clamps the result at 0. For example, "3" with minus gives "2", "0" with minus stays
            // "0", and "abc" with plus gives "1". The setText triggers the text listener, which
            // stores the new value in the player.
            private fun step(by: Int) = binding.etStat.setText("${maxOf(0, (binding.etStat.text.toString().toIntOrNull() ?: 0) + by)}")
        }
    }
}
