/*
 * Tracks which player profiles the user has checked in a sectioned list and turns that selection
 * into one phone number string joined by "; ". Each view holder from onCreateViewHolder gets the
 * same selection callback and selection set, so checkbox changes reach addProfile and
 * removeProfile and rebinding shows the current check state. populate keeps the first section's
 * players so selected ids can be matched to phone numbers. getPhoneNumbersString only finds
 * players that the last populate supplied, and it also sets hasSelectedParents.
 */
package com.calsator.android.core.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrillrx.adapter.section.SectionAdapter
import com.calsator.android.R
import com.calsator.android.ws.model.Player

class SMSInviteAdapter : SectionAdapter<Player, SMSInviteViewHolder>(null) {

    /**
     * Set only by getPhoneNumbersString, so it describes the selection as of the last call, not
     * the current one.
     */
    var hasSelectedParents = false

    private val selectionCallback = object : AttendeeAdapter.OnProfileSelectedListener {

        override fun onSelected(profileId: Int) {
            addProfile(profileId)
        }

        override fun onUnselected(profileId: Int) {
            removeProfile(profileId)
        }
    }

    /**
     * LinkedHashSet keeps check order, so the first checked profile's numbers come first; a
     * duplicate add is ignored.
     */
    private val selectedProfiles: MutableSet<Int> = LinkedHashSet()
    private val players: MutableList<Player> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SMSInviteViewHolder {
        // viewType 1 gets the section header layout; every other value gets the checkbox row.
        val layoutId = if (viewType == 1) R.layout.item_section_header_v2 else R.layout.item_player_subtitled_checkbox
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

        return SMSInviteViewHolder(view, selectionCallback, selectedProfiles)
    }

    private fun addProfile(profileId: Int) {
        selectedProfiles.add(profileId)
    }

    private fun removeProfile(profileId: Int) {
        selectedProfiles.remove(profileId)
    }

    override fun populate(collection: Collection<com.cyrillrx.adapter.section.Section<Player>>?) {
        super.populate(collection)

        // Only the first section's items are kept; a null or empty collection returns here and
        // leaves the earlier players in place.
        val list = collection?.firstOrNull()?.items ?: return

        players.clear()
        for (player in list) {
            // Players from an earlier populate are cleared first, so only the latest entries are kept.
            players.add(player)
        }
    }

    /**
     * @return a String containing all phone numbers of selected attendees separated by a "; ".
     */
    fun getPhoneNumbersString(): String {

        var numbers = ""
        // Reset before scanning so a flag from an earlier selection does not carry over.
        hasSelectedParents = false

        // Append first selected player's numbers
        val firstSelectedProfile = selectedProfiles.firstOrNull()?.let { id -> players.firstOrNull { it.profileId == id } }
        // If the first selected id has no matching player or no numbers, numbers stays empty,
        // which the loop below relies on to skip the leading separator.
        val firstProfileNumbers = firstSelectedProfile?.phoneNumbers
        if (!firstProfileNumbers.isNullOrEmpty()) {
            numbers = firstProfileNumbers[0].phoneNumber
            // Ends true if any appended number is a parent number, across all selected players.
            hasSelectedParents = firstProfileNumbers[0].isParentNumber

            if (firstProfileNumbers.size > 1) {
                for (i in 1 until firstProfileNumbers.size) {
                    numbers += "; " + firstProfileNumbers[i].phoneNumber
                    if (firstProfileNumbers[i].isParentNumber) {
                        hasSelectedParents = true
                    }
                }
            }
        }

        // Starts at 1 because index 0 was handled above; "; " is only added after an existing number. Example: two
        // players with 1 and 2 numbers give "a; b; c".
        for (i in 1 until selectedProfiles.size) {
            val profileId = selectedProfiles.elementAt(i)
            val selectedPlayer = players.firstOrNull { it.profileId == profileId }
            // A selected id with no player in the current list, or with null numbers, adds
            // nothing.
            val phoneNumbers = selectedPlayer?.phoneNumbers ?: continue

            for (phoneNumber in phoneNumbers) {
                numbers += (if (numbers.isEmpty()) "" else "; ") + phoneNumber.phoneNumber
                if (phoneNumber.isParentNumber) {
                    hasSelectedParents = true
                }
            }
        }
        return numbers
    }

    /**
     * True even when no selected player has a number, so getPhoneNumbersString can still return an
     * empty string.
     */
    fun hasSelectedProfiles(): Boolean {
        return selectedProfiles.isNotEmpty()
    }
}
