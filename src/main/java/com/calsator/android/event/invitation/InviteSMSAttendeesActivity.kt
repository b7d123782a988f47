/*
 * Builds the list of unanswered players, with their phone numbers, from the event held by
 * EventManager. The user checks recipients in an SMSInviteAdapter, and the numbers plus a composed
 * message are handed to sendSMS. bind runs once in onCreate: it attaches each player's own number
 * and the parents' numbers from rsvpParentPhoneNumbers, fills the adapter with one section, and
 * sets playersArePresent so the rebuilt menu shows OK. buildSMSBody writes a different text
 * depending on whether any checked number belongs to a parent.
 */
package com.calsator.android.event.invitation

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.adapter.section.SMSInviteAdapter
import com.calsator.android.common.NamedList
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.PlayerPhoneNumber
import com.calsator.android.databinding.RecyclerViewNewBinding
import com.calsator.android.event.EventManager
import com.calsator.android.event.FlatEvent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.sendSMS

/**
 * Sends an SMS convocation to the players of the event held by EventManager who have not answered
 * yet ("rsvp" group), or to their parents; OK opens the SMS app with the checked numbers.
 */
class InviteSMSAttendeesActivity : TeamEndActivity() {

    private lateinit var binding: RecyclerViewNewBinding
    private val adapter = SMSInviteAdapter()
    /**
     * Set only by bind once players are listed, and read by onCreateOptionsMenu.
     */
    private var playersArePresent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerViewNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NavigationManager.setupToolbar(this, binding.toolbar, false)?.setTitle(R.string.action_send_sms_convocation)
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        binding.recyclerView.adapter = adapter
        // Without an event nothing is bound: the list stays empty, no empty message appears and OK
        // stays hidden.
        EventManager.event?.let { bind(it) }
        TrackingManager.trackPageView(this, Page.EVENT_SMS_INVITE)
    }

    private fun bind(event: FlatEvent) {
        // Only the first section whose slug is "rsvp" is used; without one the empty message shows.
        val players = event.attendees?.firstOrNull { it.groupSlugName == "rsvp" }
        if (players?.players != null) {
            for (player in players.players) {
                // A player's own number comes first, then the parents' numbers, marked as such.
                player.phoneNumbers = player.profile.phoneNumber?.let { arrayListOf(PlayerPhoneNumber(it, false)) }
                // Parents are matched by childId against the player's profileId, and all numbers
                // of all matches are appended. For example, an own number plus two parent numbers
                // gives a list of three, with the last two marked true.
                event.rsvpParentPhoneNumbers?.filter { it.childId == player.profileId }?.forEach { parent ->
                    for (number in parent.phoneNumbers) {
                        // Needed because a player without an own number still holds null at this
                        // point.
                        if (player.phoneNumbers == null) {
                            player.phoneNumbers = arrayListOf(PlayerPhoneNumber(number, true))
                        } else {
                            player.phoneNumbers.add(PlayerPhoneNumber(number, true))
                        }
                    }
                }
            }

            // A missing localized group name gives an empty section title.
            val section = NamedList<Player>(players.groupLocalizedName ?: "")
            section.addAll(players.players)
            adapter.populate(listOf(section))
            playersArePresent = true
        } else {
            // Also reached when the "rsvp" section exists but its players list is null.
            binding.empty.visibility = View.VISIBLE
            binding.empty.text = getString(R.string.label_error_all_players_have_responded)
        }

        // Rebuilds the menu so the visibility of OK follows playersArePresent.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        // The OK action stays hidden until bind finds an "rsvp" section.
        menu.findItem(R.id.action_ok)?.isVisible = playersArePresent
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_ok -> sendSMSIntent()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun sendSMSIntent() {
        // No selection shows a "no recipients" toast; a failed send keeps the screen open.
        if (adapter.hasSelectedProfiles()) {
            val phoneNumbers = adapter.getPhoneNumbersString()
            // If EventManager no longer holds an event, the method returns without sending and
            // without any message. hasSelectedParents chooses the parent wording of the body.
            val message = buildSMSBody(EventManager.event ?: return, adapter.hasSelectedParents)
            if (sendSMS(title = "", message = message, phoneNumbers = phoneNumbers)) finish() else Toaster.toast(R.string.error_generic)
        } else {
            Toaster.toast(R.string.thread_no_recipients_selected)
        }
    }

    private fun buildSMSBody(event: FlatEvent, isSentToParents: Boolean): String {
        val locationName = event.location?.name
        // Joins the place name and the address when both are present. For example, name "Stade"
        // and address "1 rue X" give "Stade, 1 rue X". With only one present, that one is used;
        // with neither, the result is null or empty and no location line is written.
        val locationAddress = if (locationName.isNullOrEmpty()) event.locationAddress else if (event.locationAddress.isNullOrEmpty()) locationName else locationName + ", " + event.locationAddress

        // The header gets " - " plus the team name only when a team name exists.
        var text = getString(R.string.label_SMS_invite) + (UserDataManager.team?.name?.let { " - $it" } ?: "") + "\n\n"

        // Parents get a short availability line near the end, players the longer one here.
        if (!isSentToParents) {
            text += getString(R.string.label_SMS_available) + "\n\n"
        }

        // The name and date lines are always written; the subtitle and location lines are written
        // only when non-empty.
        text += "• " + event.name + "\n" +
                "• " + event.dateTitle?.capitalizeFirstLetter() + "\n"

        val eventDetail = event.dateSubtitle
        if (!eventDetail.isNullOrEmpty()) {
            text += "• " + eventDetail + "\n"
        }

        if (!locationAddress.isNullOrEmpty()) {
            text += "• " + locationAddress + "\n"
        }

        if (isSentToParents) {
            text += "\n" + getString(R.string.label_sms_available_short) + "\n"
        }

        // Closes with the sender's full name and a fixed signature line.
        text += "\n" + UserDataManager.user?.fullName + "\n\n" +
                getString(R.string.label_SMS_send_by_SE)

        return text
    }
}
