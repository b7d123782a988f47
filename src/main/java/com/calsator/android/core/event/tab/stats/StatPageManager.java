/*
 * Splits an event's stat list into pages: build drops the man-of-event stat, then creates StatPage
 * objects from the remaining list until it is empty, recording whether any page has a stat. The
 * rating slugs are public so the stats adapter can recognise them.
 */
package com.calsator.android.core.event.tab.stats;

import com.calsator.android.model.StatPage;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Stat;

import java.util.ArrayList;
import java.util.List;

public class StatPageManager {

    private static final String STAT_MAN_OF_EVENT = "man_of_event";

    public static final String STAT_GLOBAL_RATING = "player_grade";
    public static final String STAT_USER_RATING = "own_player_grade";

    private final List<StatPage> pages = new ArrayList<>();
    private boolean hasStat;

    public void build(List<Stat> stats, Player[] players) {
        // Remove MVP stat.
        takeStat(stats, STAT_MAN_OF_EVENT);

        hasStat = false;

        // The loop ends only if each StatPage constructor takes entries out of stats, so the
        // caller's list is empty afterwards.
        while (stats.size() > 0) {
            final StatPage page = new StatPage(stats, players);
            hasStat |= page.hasStat();
            pages.add(page);
        }
    }

    public List<StatPage> getPages() {
        return pages;
    }

    public boolean hasStat() {
        return hasStat;
    }

    private static Stat takeStat(List<Stat> stats, String slug) {
        for (Stat stat : stats) {
            // Only the first match is removed; returning right after remove keeps the for-each
            // from iterating a changed list.
            if (slug.equals(stat.getSlug())) {
                stats.remove(stat);
                return stat;
            }
        }
        return null;
    }
}
