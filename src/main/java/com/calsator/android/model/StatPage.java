/*
 * Turns a list of stats and an array of players into a three-column table. buildLines takes the
 * first stats as column headers, and populate makes one StatLine per player against those columns.
 * getType classifies the page from which rating slugs sit in the first two columns.
 */
package com.calsator.android.model;

import android.support.annotation.NonNull;

import com.calsator.android.core.event.tab.stats.StatPageManager;
import com.calsator.android.data.ws.model.Label;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Stat;

import java.util.ArrayList;
import java.util.List;

public class StatPage {

    private Label[] columns;
    private List<StatLine> lines;

    /**
     * buildLines must run first, because it creates both the columns array and the lines list that
     * populate fills.
     */
    public StatPage(@NonNull List<Stat> stats, @NonNull Player[] players) {
        buildLines(stats);
        populate(players);
    }

    /**
     * Takes up to three stats from the front of the caller's list, storing them as Label columns,
     * and removes them from that list. Example: a list of two stats gives columns [s0, s1, null]
     * and leaves the list empty.
     */
    private void buildLines(@NonNull List<Stat> stats) {
        // Columns are always accessed by index, so there are always three of them, some possibly empty.
        columns = new Label[3];

        lines = new ArrayList<>();
        if (stats.size() <= 0) {
            return;
        }

        columns[0] = stats.get(0);
        stats.remove(0);

        if (stats.size() <= 0) {
            return;
        }

        columns[1] = stats.get(0);
        stats.remove(0);

        if (stats.size() <= 0) {
            return;
        }

        columns[2] = stats.get(0);
        stats.remove(0);
    }


    /**
     * Each line is built against the same columns array, so every row's stats index matches the
     * columns.
     */
    private StatPage populate(@NonNull Player[] players) {
        for (Player player : players) {
            StatLine line = new StatLine(player, columns);
            lines.add(line);
        }
        return this;
    }


    public Label[] getColumns() {
        return columns;
    }

    public List<StatLine> getLines() {
        return lines;
    }

    /**
     * The second column is checked first. Example: columns [global rating, user rating, x] give
     * 102, and [global rating, y, z] give 101.
     */
    public int getType() {
        if (columns[1] != null && StatPageManager.STAT_USER_RATING.equals(columns[1].getSlug())) {
            return 102;
        } else if (columns[0] != null && StatPageManager.STAT_GLOBAL_RATING.equals(columns[0].getSlug())) {
            return 101;
        } else {
            return 100;
        }
    }

    /**
     * True when at least one player was passed in, since populate adds one line per player.
     */
    public boolean hasStat() {
        return lines != null && !lines.isEmpty();
    }
}
