/*
 * Builds the titled player sections for the section adapters, either from a sorted players
 * response or from an event's attendance. The first builder filters by a case-insensitive query
 * and drops sections left empty. The second makes one section per non-empty attendance group and
 * fills it with attendee groups matched by slug.
 */
package com.calsator.android.adapter.section

import com.calsator.android.common.NamedList
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.PlayersSortedResponse
import com.calsator.android.event.FlatEvent

object Sections {

  fun buildPlayerSections(playersResponse: PlayersSortedResponse, query: CharSequence): List<NamedList<Player>> {
    val namedLists = mutableListOf<NamedList<Player>>()
    playersResponse.items.forEach { playerList ->
      if (playerList.count == 0) return@forEach
      val localizedName = playerList.localizedName
      val namedPlayerList = NamedList<Player>(localizedName)
      playerList.players.forEach { player ->
        if (query.isNotEmpty()) {
          // A player matches if the lowercased query appears in the first, last or full name or in
          // the email, e.g. "an" matches "Anna". A null email never matches.
          val queryString = query.toString().lowercase()

          val profile = player.profile
          val containsEmail = profile.email?.lowercase()?.contains(queryString) == true

          if (profile.firstName.lowercase().contains(queryString) ||
            profile.lastName.lowercase().contains(queryString) ||
            profile.fullName.lowercase().contains(queryString) ||
            containsEmail
          ) {
            namedPlayerList.add(player)
          }
        } else {
          namedPlayerList.add(player)
        }
      }

      val playerCount = namedPlayerList.items.size
      if (playerCount > 0) {
        // The title uses the count after filtering, e.g. "Name (2)" when two of five players
        // match.
        namedPlayerList.title = "$localizedName ($playerCount)"
        namedLists.add(namedPlayerList)
      }
    }
    return namedLists
  }

  fun buildPlayerSections(event: FlatEvent): List<NamedList<Player>>? {
    val sections = mutableListOf<NamedList<Player>>()
    val sectionBySlug = mutableMapOf<String, NamedList<Player>>()

    event.attendanceGroups?.forEach { attendanceGroup ->
      if (attendanceGroup.count > 0) {
        // This count comes from the group itself, not from the attendees added below, so it can
        // differ from the list size.
        val namedPlayerList = NamedList<Player>(
          title = String.format("%1\$s (%2\$d)", attendanceGroup.name, attendanceGroup.count)
        )
        sections.add(namedPlayerList)
        // Keyed by slug so attendees can find their section. If a slug repeats, the later section
        // wins.
        sectionBySlug[attendanceGroup.getSlug()] = namedPlayerList
      }
    } ?: return null

    event.attendees?.forEach { attendeesGroup ->
      val section = sectionBySlug[attendeesGroup.groupSlugName] ?: return@forEach
      section.addAll(attendeesGroup.players)
    } ?: return null

    return sections
  }
}
