/*
 * Turns web-service player data into titled sections for the section adapters. One overload groups
 * players by category and can filter them by a search text. The other groups an event's attendees
 * by attendance group slug.
 */
package com.calsator.android.core.adapter.section;

import com.cyrillrx.adapter.section.Section;
import com.calsator.android.model.FlatEvent;
import com.calsator.android.ws.model.Event;
import com.calsator.android.ws.model.Group;
import com.calsator.android.ws.model.Player;
import com.calsator.android.ws.model.PlayerCategory;
import com.calsator.android.ws.model.Profile;
import com.calsator.android.ws.response.PlayersSortedResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sections {

    /**
     * Categories with a count of zero are skipped before any filtering, and an empty filter keeps
     * every player. Otherwise a player matches when the lowercased filter occurs in the email,
     * when present, or in the first, last or full name. Only sections with at least one match are
     * returned, titled with the matched count; e.g. a category of 5 where 2 match gets its name
     * followed by " (2)".
     */
    public static List<Section<Player>> buildPlayerSections(PlayersSortedResponse dataSet, CharSequence filter) {

        List<Section<Player>> sections = new ArrayList<>();

        for (PlayerCategory playersByRole : dataSet.getItems()) {

            int count = playersByRole.getCount();
            if (count == 0) {
                continue;
            }

            String title = playersByRole.getLocalizedName();
            Section<Player> section = new Section<>(title);

            for (Player player : playersByRole.getPlayers()) {

                if (filter.length() > 0) {
                    String lowerCasedFilter = filter.toString().toLowerCase();

                    Profile profile = player.getProfile();

                    boolean contains = profile.getEmail() != null && profile.getEmail().toLowerCase().contains(lowerCasedFilter);
                    contains = contains
                            || profile.getFirstName().toLowerCase().contains(lowerCasedFilter)
                            || profile.getLastName().toLowerCase().contains(lowerCasedFilter)
                            || profile.getFullName().toLowerCase().contains(lowerCasedFilter);

                    if (contains) {
                        section.add(player);
                    }
                } else {
                    section.add(player);
                }
            }

            int sectionSize = section.getItems().size();
            if (sectionSize > 0) {
                section.setTitle(title + " (" + sectionSize + ")");
                sections.add(section);
            }
        }

        return sections;
    }

    /**
     * Returns null, not an empty list, when the event has no attendance groups or no attendees.
     * Sections follow the order of attendance groups with a positive count and are titled with
     * that group count, not with how many players land in them. Attendees whose group slug has no
     * section, such as a group with count zero, are dropped.
     */
    public static List<Section<Player>> buildPlayerSections(FlatEvent eventResponse) {

        List<Section<Player>> sections = new ArrayList<>();

        Map<String, Section<Player>> sectionMap = new HashMap<>();

        Event.AttendanceGroup[] attendanceGroups = eventResponse.getAttendanceGroups();
        if (attendanceGroups == null) {
            return null;
        }

        for (Group group : attendanceGroups) {

            if (group.getCount() > 0) {
                Section<Player> section = new Section<>(String.format("%1$s (%2$d)", group.getName(), group.getCount()));
                sections.add(section);
                // A repeated slug replaces the earlier entry, so attendees go to the last section
                // with that slug.
                sectionMap.put(group.getSlug(), section);
            }
        }

        Event.PlayerArray[] attendees = eventResponse.getAttendees();
        if (attendees == null) {
            return null;
        }

        for (Event.PlayerArray playerArray : attendees) {

            Section<Player> section = sectionMap.get(playerArray.getGroupSlugName());
            if (section != null) {
                section.addAll(playerArray.getPlayers());
            }
        }

        return sections;
    }
}
