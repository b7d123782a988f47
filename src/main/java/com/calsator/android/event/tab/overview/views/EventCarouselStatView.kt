/*
 * Shows a card with a horizontal list of an event's stats players, with an action that opens the
 * stats tab. The init block inflates the card layout and wires a horizontal LinearLayoutManager to
 * a single CarouselStatAdapter. bindEvent then hands that adapter the event's players. For
 * challenge matches, each player first takes its jersey color from the matching attendee.
 */
package com.calsator.android.event.tab.overview.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.adapter.CarouselStatAdapter
import com.calsator.android.data.ws.model.Player
import com.calsator.android.event.EventActivity
import com.calsator.android.event.FlatEvent
import com.calsator.android.utils.getParentActivity
import com.calsator.android.utils.isTrue

class EventCarouselStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), EventInformationView {

    private val cardTitle: TextView
    private val cardAction: TextView
    private val recyclerView: RecyclerView
    private val statAdapter: CarouselStatAdapter = CarouselStatAdapter()

    init {
        val view = inflate(context, R.layout.view_event_sheet_carousel_card, this)

        cardTitle = view.findViewById<TextView>(R.id.tv_carousel_card_title).apply {
            setText(R.string.nav_stats)
        }

        cardAction = view.findViewById(R.id.tv_card_action)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = statAdapter
        }
    }

    override fun bindEvent(event: FlatEvent) {
        // Set again on every bind. Tapping switches the parent EventActivity to its stats tab, and
        // does nothing when no parent activity is found.
        cardAction.setOnClickListener { (this.getParentActivity() as EventActivity?)?.switchToStatsTab() }

        val statPlayers: ArrayList<Player?> = arrayListOf()

        // Only challenge matches get the jersey-color merge; other categories pass statsPlayers
        // through unchanged.
        if (event.category?.isChallengeMatch.isTrue()) {
            val players = event.statsPlayers
            val attendances = event.attendees

            // Copy the jersey color of the matching attendee onto each stats player
            for (player in players) {
                // Stays null when no attendee player with a non-null jersey color has the same
                // profile id. Such a player is then added as null, so the list keeps one slot per
                // stats player.
                var statPlayer: Player? = null
                if (attendances != null) {
                    // The label lets the first match end both inner loops at once.
                    loop@ for (attendance in attendances) {
                        for (attendancePlayer in attendance.players) {
                            if (attendancePlayer.jerseyColor != null && player.profile.id == attendancePlayer.profile.id) {
                                // apply changes the player object itself, so the color also shows
                                // on the element inside event.statsPlayers.
                                statPlayer = player.apply { jerseyColor = attendancePlayer.jerseyColor }
                                break@loop
                            }
                        }
                    }
                }
                statPlayers.add(statPlayer)
            }
            statAdapter.populate(statPlayers.toList())
        } else {
            statAdapter.populate(event.statsPlayers.toList())
        }
    }

    /**
     * Shown only for a non-null event whose statsPlayers list is non-null and has at least one
     * entry.
     */
    override fun shouldBeDisplayedForEvent(event: FlatEvent?) = event?.statsPlayers != null && event.statsPlayers.isNotEmpty()
}
