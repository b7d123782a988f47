/*
 * Shows the players still in the event's "rsvp" group and lets the user send them, or their
 * parents, an SMS invitation. The event arrives serialized in the intent, and sendRequest just
 * binds it without any network request. bind gathers each player's own and parents' phone numbers,
 * fills SMSInviteAdapter with one section, and sets playersArePresent. onPrepareOptionsMenu reads
 * that flag after invalidateOptionsMenu to show the OK item. OK runs sendSMSIntent, which combines
 * the adapter's selection with buildSMSBody's text and closes the screen when sending succeeds.
 */
package com.calsator.android.core.event

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.cyrillrx.adapter.section.Section
import com.calsator.android.R
import com.calsator.android.core.TeamEndRecyclerActivity
import com.calsator.android.core.adapter.section.SMSInviteAdapter
import com.calsator.android.data.UserCache
import com.calsator.android.model.FlatEvent
import com.calsator.android.utils.NavigationUtils
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.sendSMS
import com.calsator.android.ws.model.Event
import com.calsator.android.ws.model.Player
import com.calsator.android.ws.model.PlayerPhoneNumber

class InviteSMSAttendeesActivity : TeamEndRecyclerActivity<FlatEvent, SMSInviteAdapter>() {

    private var teamId: Int = 0
    /**
     * Set in onCreate before super.onCreate, so it is initialized for any method the base onCreate
     * triggers, including sendRequest.
     */
    private lateinit var event: FlatEvent

    /**
     * Starts false, so the OK item stays hidden until bind finds an "rsvp" section.
     */
    private var playersArePresent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {

        teamId = intent.getIntExtra("team_id", -1)
        // Deserialized before super.onCreate so that the lateinit event is ready before any
        // overridden method runs.
        event = com.cyrillrx.serialization.Serializer.deserialize(intent.getStringExtra("event"), FlatEvent::class.java)

        super.onCreate(savedInstanceState)
    }

    override fun initView() {

        setContentView(R.layout.recycler_view_new)
        super.initView()

        NavigationUtils.setupToolbar(this, findViewById<View>(R.id.toolbar) as Toolbar, false).setTitle(R.string.action_send_sms_convocation)

        recyclerView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ok, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        val ok = menu?.findItem(R.id.btn_ok)
        // Safe calls are needed because the menu may be null here; the item shows only after bind
        // has set playersArePresent and invalidated the menu.
        ok?.isVisible = playersArePresent
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val handled: Boolean
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                handled = true
            }

            // btn_ok belongs to the "ok" menu inflated in onCreateOptionsMenu.
            R.id.btn_ok -> {
                sendSMSIntent()
                handled = true
            }

            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun sendRequest() {

        // The event was already delivered in the intent, so the request step only binds it.
        bind(event)
    }

    override fun setupRecycler() {
        super.setupRecycler()

        recyclerView.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager

        adapter = SMSInviteAdapter()
        recyclerView.adapter = adapter
    }

    override fun bind(t: FlatEvent) {

        // Find the "rsvp" section
        var players: Event.PlayerArray? = null
        // Only the first attendee group whose slug is "rsvp" is used; all other groups are
        // ignored.
        for (section in t.attendees) {

            if (section.groupSlugName == "rsvp") {
                players = section
                break
            }
        }

        // Build the list of players of this section
        if (players.isNotNull()) {

            for (player in players!!.players) {

                // Check player has phone number
                val phoneNumber = player.profile.phoneNumber
                // When the player has an own number, it replaces any existing phoneNumbers list
                // and is flagged false.
                if (phoneNumber != null) {
                    player.phoneNumbers = arrayListOf(PlayerPhoneNumber(phoneNumber, false))
                }

                // Add the parents' phone numbers
                for (parentPhoneNumber in t.rsvpParentPhoneNumbers) {
                    // Parent numbers are matched on childId against the player's profileId and
                    // appended with the flag true; for example, an own number plus two parent
                    // numbers gives three entries: false, true, true.
                    if (parentPhoneNumber.childId == player.profileId) {
                        for (number in parentPhoneNumber.phoneNumbers) {
                            // Without an own number the list can still be null, so it is created
                            // with the first parent number.
                            if (player.phoneNumbers == null) {
                                player.phoneNumbers = arrayListOf(PlayerPhoneNumber(number, true))
                            }
                            else {
                                player.phoneNumbers!!.add(PlayerPhoneNumber(number, true))
                            }
                        }
                    }
                }
            }

            val sections = ArrayList<Section<Player>>()
            // All players of the rsvp group go into one section titled with the group's localized
            // name, including players with no phone number.
            val section = Section<Player>(players.groupLocalizedName)
            section.addAll(players.players)
            sections.add(section)
            adapter.populate(sections)

            playersArePresent = true

        } else {

            // Without an rsvp section, the empty view shows that every player has responded and
            // playersArePresent stays false.
            tvEmpty.visibility = View.VISIBLE
            tvEmpty.text = getString(R.string.label_error_all_players_have_responded)
        }

        // Makes onPrepareOptionsMenu run again so the OK item's visibility follows
        // playersArePresent.
        invalidateOptionsMenu()
    }

    private fun sendSMSIntent() {

        // With no selected profiles nothing is sent, and a toast reports that no recipients are
        // selected.
        if (adapter.hasSelectedProfiles()) {
            val message = buildSMSBody(adapter.hasSelectedParents)
            // The screen closes only when sendSMS reports success; otherwise a generic error toast
            // appears and the screen stays open.
            val isSent = sendSMS(this, adapter.phoneNumbersString, message)
            if (isSent) finish() else com.cyrillrx.notifier.Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
        } else {
            com.cyrillrx.notifier.Toaster.toast(R.string.thread_no_recipients_selected, Toast.LENGTH_LONG)
        }

    }

    /**
     * isSentToParents swaps the availability line at the top for a shorter one placed after the
     * event details.
     */
    private fun buildSMSBody(isSentToParents: Boolean): String {

        val teamName = UserCache.getTeam()?.name
        val eventName = event.name
        val eventDate = capitalizeFirstLetter(event.dateTitle)
        val eventDetail = event.dateSubtitle
        val userName = UserCache.getUser().fullName

        val locationName = event.location?.name
        // For example, location "Gym" with address "1 Main St" gives "Gym, 1 Main St", an empty
        // address gives "Gym", and an empty or null name gives the address alone, which may itself
        // be null.
        val locationAddress: String?
        if (locationName == null || locationName.isEmpty()) {
            locationAddress = event.locationAddress
        } else {
            val address = event.locationAddress
            locationAddress = if (address == null || address.isEmpty()) locationName else locationName + ", " + address
        }

        // teamName can be null, since it comes from UserCache.getTeam()?, and the team suffix is
        // then left out.
        var text = getString(R.string.label_SMS_invite) + (if (teamName != null) " - " + teamName else "") + "\n\n"

        if (!isSentToParents) {
            text += getString(R.string.label_SMS_available) + "\n\n"
        }

        text += "• " + eventName + "\n" +
                "• " + eventDate + "\n"

        // Optional lines are added only when non-empty, so a missing detail or location leaves no
        // empty bullet.
        if (eventDetail != null && eventDetail.isNotEmpty()) {
            text += "• " + eventDetail + "\n"
        }

        if (locationAddress != null && locationAddress.isNotEmpty()) {
            text += "• " + locationAddress + "\n"
        }

        if (isSentToParents) {
            text += "\n" + getString(R.string.label_sms_available_short) + "\n"
        }

        // Every message ends with the sender's full name and a fixed footer string.
        text += "\n" + userName + "\n\n" +
                getString(R.string.label_SMS_send_by_SE)

        return text
    }
}
