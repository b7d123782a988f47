/*
 * Shows a sectioned list of players with checkboxes and joins the checked players' phone numbers
 * into one string for an SMS invite. Each view holder gets this adapter's selection set and
 * reports checks through selectionCallback, so that set is the only selection state and it
 * survives row recycling. populate keeps the first section's players for the number lookup.
 * getPhoneNumbersString also sets hasSelectedParents, so read the flag only after calling it.
 */
package com.calsator.android.adapter.section

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calsator.android.R
import com.calsator.android.common.NamedList
import com.calsator.android.common.OnProfileSelectedListener
import com.calsator.android.data.ws.model.Player

class SMSInviteAdapter : SectionAdapter<Player, SMSInviteViewHolder>(null) {

  /**
   * Holds profile ids, not row positions. Checking the same profile twice keeps one entry, and
   * iteration follows insertion order because mutableSetOf gives a LinkedHashSet.
   */
  private val selectedProfiles = mutableSetOf<Int>()

  private val players = ArrayList<Player>()

  var hasSelectedParents = false

  private fun addProfile(profileId: Int) {
    selectedProfiles.add(profileId)
  }

  private fun removeProfile(profileId: Int) {
    selectedProfiles.remove(profileId)
  }

  fun getPhoneNumbersString(): String {
    var res = ""
    hasSelectedParents = false
    // elementAt(0) throws on an empty set, so check hasSelectedProfiles first. The first selected
    // profile starts the string with no separator, e.g. numbers A and B give "A; B".
    players.firstOrNull { it.profileId == selectedProfiles.elementAt(0) }?.phoneNumbers?.takeIf { it.isNotEmpty() }?.apply {
      res = this[0].phoneNumber
      // The parent flag is reset at the start and after that can only turn true.
      hasSelectedParents = this[0].isParentNumber
      for (i in 1 until this.size) {
        val phoneNumber = this[i]
        res += "; ${phoneNumber.phoneNumber}"
        if (phoneNumber.isParentNumber) hasSelectedParents = true
      }
    }
    // Later profiles start at index 1. The isEmpty check covers a first profile that had no
    // numbers or was not found, so the result never starts with "; ". Ids that are not in players
    // add nothing.
    for (i in 1 until selectedProfiles.size) {
      val profileId = selectedProfiles.elementAt(i)
      players.firstOrNull { it.profileId == profileId }?.phoneNumbers?.forEach { phoneNumber ->
        res += if (res.isEmpty()) phoneNumber.phoneNumber else "; ${phoneNumber.phoneNumber}"
        if (phoneNumber.isParentNumber) hasSelectedParents = true
      }
    }

    return res
  }

  fun hasSelectedProfiles(): Boolean = selectedProfiles.isNotEmpty()

  override fun populate(namedLists: Collection<NamedList<Player>>) {
    super.populate(namedLists)

    // keep the players of the first section for the phone number lookup
    players.clear()
    // first() throws on an empty collection. Only this section's players can be found by
    // getPhoneNumbersString.
    namedLists.first().items.forEach {
      players.add(it)
    }
  }

  private val selectionCallback = object : OnProfileSelectedListener {
    override fun onSelected(profileId: Int) {
      addProfile(profileId)
    }

    override fun onUnselected(profileId: Int) {
      removeProfile(profileId)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SMSInviteViewHolder {
    // viewType 1 inflates the header layout, and any other value inflates the checkbox row.
    val layoutResId = when (viewType) {
      1 -> R.layout.item_section_header
      else -> R.layout.item_player_subtitled_checkbox
    }

    return SMSInviteViewHolder(
      itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false),
      selectionCallback = selectionCallback,
      selectedProfiles = selectedProfiles
    )
  }

  /**
   * Rows are bound by the view holder, which gets the selection set in its constructor.
   */
  override fun onBindViewHolder(holder: SMSInviteViewHolder, i: Int) {
    super.onBindViewHolder(holder, i)
  }
}
