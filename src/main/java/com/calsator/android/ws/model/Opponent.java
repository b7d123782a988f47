/*
 * One side of a match, with names, jersey color, score, outcome and flags for current team, home
 * side and lineup. The getters add fallbacks: the display name prefers the short name, the jersey
 * name falls back to the display name, and a missing score becomes "". toString returns the
 * display name, so the object prints as its team name.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class Opponent extends Entity {

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("jersey_color")
    private String jerseyColor;

    @SerializedName("match_outcome")
    private String outcome;

    private String score;

    @SerializedName("is_current_team")
    private boolean isCurrentTeam;

    @SerializedName("is_home")
    private boolean isHome;

    @SerializedName("has_lineup")
    private boolean hasLineup;

    @Override
    public String toString() {
        return getDisplayName();
    }

    /**
     * Falls back to fullName only when shortName is null, so an empty short name is still
     * returned.
     */
    public String getDisplayName() {
        return shortName != null ? shortName : fullName;
    }

    /**
     * For example, jerseyColor null, shortName null and fullName "Rovers" give "Rovers".
     */
    public String getJerseyName() {
        return jerseyColor != null ? jerseyColor : getDisplayName();
    }

    public String getJerseyColor() {
        return jerseyColor;
    }

    public String getScore() {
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

    /**
     * The three outcome checks compare the raw "match_outcome" string; null or any other value
     * makes all three false.
     */
    public boolean isVictory() {
        return (outcome != null) && outcome.equals("victory");
    }

    public boolean isDefeat() {
        return (outcome != null) && outcome.equals("defeat");
    }

    public boolean isTie() {
        return (outcome != null) && outcome.equals("tie");
    }
}
