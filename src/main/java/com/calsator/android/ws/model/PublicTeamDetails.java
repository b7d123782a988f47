/*
 * Gson model of a team as shown publicly: short and full names, logo, youth and membership flags,
 * and coach names.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class PublicTeamDetails extends Entity {

    @SerializedName(value = "short_name")
    private String shortName;
    private String name;
    private Logo logo;
    @SerializedName(value = "is_youth")
    private boolean isYouth;
    @SerializedName(value = "is_member")
    private boolean isMember;
    @SerializedName(value = "coaches_names")
    private String[] coachesNames;

    public String getShortName() {
        return shortName;
    }

    public String getName() {
        return name;
    }

    public Logo getLogo() {
        return logo;
    }

    /**
     * Negates the youth flag. A response without is_youth leaves the primitive false, so such a
     * team reports true here.
     */
    public boolean isOld() {
        return !isYouth;
    }

    public boolean isMember() {
        return isMember;
    }

    public String[] getCoachesNames() {
        return coachesNames;
    }
}
