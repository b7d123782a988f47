package com.calsator.android.ws.model;

import com.google.gson.a.c_2;

/**
 * One side of an event's fixture, with score and outcome as the server reports them.
 */
@SuppressWarnings("UnusedDeclaration")
public class Opponent extends Entity {

    @c_2(a = "full_name")
    private String fullName;

    @c_2(a = "short_name")
    private String shortName;

    @c_2(a = "jersey_color")
    private String jerseyColor;

    @c_2(a = "match_outcome")
    private String outcome;

    private String score;

    @c_2(a = "is_current_team")
    private boolean isCurrentTeam;

    @c_2(a = "is_home")
    private boolean isHome;

    @c_2(a = "has_lineup")
    private boolean hasLineup;

    @Override
    public String toString() {
        return getDisplayName();
    }

    public String getDisplayName() {
        // Falls back to the full name when no short name is sent.
        return shortName != null ? shortName : fullName;
    }

    public String getJerseyName() {
        // Falls back to the display name when no jersey colour is set.
        return jerseyColor != null ? jerseyColor : getDisplayName();
    }

    public String getJerseyColor() {
        return jerseyColor;
    }

    public String getScore() {
        // Never null, so it can be shown directly.
        return score != null ? score : "";
    }

    public boolean isCurrentTeam() {
        return isCurrentTeam;
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean hasLineup() {
        return hasLineup;
    }

    public boolean isVictory() {
        // The outcome checks are null-safe. An unknown or missing outcome makes all three false.
        return (outcome != null) && outcome.equals("victory");
    }

    public boolean isDefeat() {
        return (outcome != null) && outcome.equals("defeat");
    }

    public boolean isTie() {
        return (outcome != null) && outcome.equals("tie");
    }
}
