/*
 * Builds one table row for a player from the player's stats. The constructor looks up the
 * user-rating and global-rating stats by their slug constants, then picks, for each column label,
 * the stat whose slug matches, so the row's stats line up by index with the labels. The row keeps
 * no reference to the labels.
 */
package com.calsator.android.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calsator.android.core.event.tab.stats.StatPageManager;
import com.calsator.android.data.ws.model.Label;
import com.calsator.android.data.ws.model.Player;
import com.calsator.android.data.ws.model.Stat;

public class StatLine {

    private final Player player;
    /**
     * Same length and order as the labels passed in. An entry is null when its label is null or
     * the player has no stat with that slug.
     */
    private final Stat[] stats;
    boolean showGlobalRating;
    private final Stat userRating;
    private final Stat globalRating;

    public StatLine(@NonNull Player player, @NonNull Label[] labels) {
        this.player = player;

        Stat[] stats = player.getStats();
        this.userRating = peekStat(stats, StatPageManager.STAT_USER_RATING);
        this.globalRating = peekStat(stats, StatPageManager.STAT_GLOBAL_RATING);

        int length = labels.length;
        this.stats = new Stat[length];
        // Example: labels [A, null, C] and a player holding only stat A give [statA, null, null].
        for (int i = 0; i < length; i++) {
            Label label = labels[i];
            this.stats[i] = label == null ? null : peekStat(stats, label.getSlug());
        }
    }

    public Player getPlayer() {
        return player;
    }

    @Nullable
    public Stat getUserRating() {
        return userRating;
    }

    public boolean hasUserRating() {
        // A rating stat that is present but has an empty value counts as absent here and in
        // showGlobalRating().
        return userRating != null && !TextUtils.isEmpty(userRating.getValue());
    }

    public boolean showGlobalRating() {
        return globalRating != null && !TextUtils.isEmpty(globalRating.getValue());
    }

    public Stat[] getStats() {
        return stats;
    }

    @Nullable
    private static Stat peekStat(@NonNull Stat[] stats, @Nullable String slug) {

        if (slug == null) {
            return null;
        }

        for (Stat stat : stats) {
            if (slug.equals(stat.getSlug())) {
                return stat;
            }
        }
        return null;
    }
}
