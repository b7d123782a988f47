/*
 * The screen fills in two stages: onCreate sets the title from event_name and hides the lineup
 * view, then each lineup the database emits for EventManager.eventId loads the field image and, in
 * a post to rlLineup, builds an EditLineupObject and draws it. Sharing reads is_tournament and
 * team_name for the message, captures rlLineup as it stands at that moment, and tracks the share;
 * the menu action can run before any lineup has arrived.
 */
package com.calsator.android.event.lineup

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.ws.response.EventLineupResponse
import com.calsator.android.data.ws.response.LineupOpponent
import com.calsator.android.data.ws.response.getField
import com.calsator.android.databinding.ActivityShareLineupBinding
import com.calsator.android.event.EventManager
import com.calsator.android.manager.NavigationManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.get
import com.calsator.android.utils.shareWithText

/**
 * Shows the lineup picked in the lineup tab (extra "lineup_opponent") on its field, without the
 * bench, and shares it as a picture. The field and coordinates come from the event's stored lineup.
 */
class ShareLineupActivity : TeamEndActivity() {

    /**
     * Lazy, so the extra is first read inside the post block of displayLineup, well after the
     * intent exists.
     */
    private val lineupOpponent: LineupOpponent by lazy { intent.get("lineup_opponent", LineupOpponent::class.java) }
    /**
     * An absent extra means false, which picks the game share message.
     */
    private val isTournament: Boolean by lazy { intent.getBooleanExtra("is_tournament", false) }
    private val eventName: String? by lazy { intent.getStringExtra("event_name") }
    private val teamName: String? by lazy { intent.getStringExtra("team_name") }

    private lateinit var binding: ActivityShareLineupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareLineupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationManager.setupToolbar(this, binding.toolbar, false)
        binding.tvName.text = eventName
        // Not measured before it has its lineup
        binding.lineup.visibility = View.GONE

        // Null emissions are skipped, so the lineup stays hidden until a stored lineup exists;
        // each later emission reloads the background and redraws.
        DatabaseManager.getEventLineup(EventManager.eventId).observe(this) { lineupResponse ->
            if (lineupResponse != null) displayLineup(lineupResponse)
        }

        TrackingManager.trackPageView(this, Page.LINEUP_SHARE_LINEUP)
    }

    private fun displayLineup(lineupResponse: EventLineupResponse) {
        // RESOURCE keeps the decoded image on disk, so reopening the screen does not decode the
        // field again.
        Glide.with(this).load(lineupResponse.getField(resources))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(binding.ivBackground)

        // Drawn after layout, when the container has a real width
        binding.rlLineup.post {
            // The stored response supplies field and positions; currentLineup is then overwritten
            // with the lineup passed in the intent.
            binding.lineup.editLineupObject = EditLineupObject(lineupResponse).apply { currentLineup = lineupOpponent }
            binding.lineup.drawWithBench = false
            // Read inside post because before the first layout pass this width would still be 0.
            binding.lineup.parentWidth = binding.rlLineup.width
            binding.lineup.visibility = View.VISIBLE
            binding.lineup.requestLayout()
            binding.lineup.drawView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_share -> {
                share()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun share() {
        // Example: is_tournament true picks the tournament text, with teamName filling its format
        // argument.
        val id = if (isTournament) R.string.label_lineup_share_message_tournament else R.string.label_lineup_share_message_game
        val message = getString(id, teamName)
        // The whole lineup container, background and players, is shared as the picture.
        shareWithText(binding.rlLineup, message, android.R.color.black)
        TrackingManager.trackEvent(Action.SHARE_LINEUP)
    }
}
