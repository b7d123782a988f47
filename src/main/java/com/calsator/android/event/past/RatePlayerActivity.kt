/*
 * Grades the current event's present players who pass canRate, seeding each grade from the
 * player's stored rating. Each row's seek bar writes into the adapter's grades map, keyed by
 * profile id. OK turns every grade above 0 into a string map and posts it. On success a refresh
 * broadcast goes out and the screen finishes; on failure the screen stays open.
 */
package com.calsator.android.event.past

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.databinding.ItemPlayerRatingBinding
import com.calsator.android.event.FlatEvent
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Grades the present players of the current event that the user may rate; OK sends every grade
 * set, keyed by profile id.
 */
class RatePlayerActivity : PresentPlayersActivity<RatePlayerActivity.RatePlayerAdapter>(
    R.string.action_rate_players, R.string.action_rate_players_f, Page.RATE_PLAYERS
) {

    override fun createAdapter() = RatePlayerAdapter()

    override fun onOk() = rate()

    override fun bind(data: FlatEvent) {
        // The first attendee group with the slug "present" is used. If there is no such group, or
        // it has no players, the list stays empty.
        val present = data.attendees?.firstOrNull { it.groupSlugName == "present" }
        adapter.players.addAll(present?.players?.filter { it.canRate() } ?: emptyList())
        // Seeding gives a player already rated a starting grade. userRatingStr must hold an
        // integer, because toInt throws NumberFormatException for any other text.
        adapter.players.forEach { adapter.grades[it.profileId] = it.userRatingStr.toInt() }
        adapter.notifyDataSetChanged()
    }

    private fun rate() {
        // Only grades above 0 are sent.
        val grades = adapter.grades.filterValues { it > 0 }.map { it.key.toString() to it.value.toString() }.toMap()
        // For grades {12 to 7, 34 to 0} the body is {"12" to "7"}. With every grade at 0, an empty
        // map is still posted.
        NetworkManager.eventAPI.ratePlayers(grades = grades).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    TrackingManager.trackEvent(Action.RATE_PLAYERS)
                    UpdateEventBroadcast.sendRefreshRequest(this@RatePlayerActivity)
                    finish()
                } else {
                    WsErrorHandler.handleError("ratePlayers()", response, this@RatePlayerActivity)
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                WsErrorHandler.handleRequestFailure("ratePlayers()", t)
            }
        })
    }

    /**
     * One row per player: a seek bar from 0 (not graded) to 10, its value kept by profile id.
     */
    class RatePlayerAdapter : RecyclerView.Adapter<RatePlayerAdapter.ViewHolder>() {

        /**
         * Rows in display order, filled by bind.
         */
        val players = mutableListOf<Player>()
        /**
         * Profile id to grade in 0..10. Rows read and write it, and rate sends it, so grades
         * survive row recycling.
         */
        val grades = mutableMapOf<Int, Int>()

        override fun getItemCount() = players.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemPlayerRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(players[position])

        inner class ViewHolder(private val binding: ItemPlayerRatingBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(player: Player) {
                binding.ivAvatar.displayPlayer(player)
                binding.tvTitle.text = player.profile.fullName
                val grade = grades[player.profileId] ?: 0
                binding.tvRating.text = grade.toString()
                // The old listener is removed first. It captured the row's previous player, so
                // setting progress below would otherwise write this grade under that player's id.
                binding.sbRating.setOnSeekBarChangeListener(null)
                binding.sbRating.max = 10
                binding.sbRating.progress = grade
                binding.sbRating.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // This runs for every change after the listener is set, whether or not the
                        // user made it.
                        grades[player.profileId] = progress
                        binding.tvRating.text = progress.toString()
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            }
        }
    }
}
