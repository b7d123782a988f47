/*
 * Reference lists for team setup: sports plus several label lists, each read from its JSON array,
 * with snake_case keys mapped by SerializedName. Getters return the parsed arrays directly, so a
 * list missing from the payload comes back null.
 */
package com.calsator.android.ws.response;

import com.google.gson.annotations.SerializedName;
import com.calsator.android.ws.model.Label;
import com.calsator.android.ws.model.Sport;

public class TeamDataResponse extends BaseResponse {

    private Sport[] sports;

    @SerializedName("practice_levels")
    private Label[] practiceLevels;

    @SerializedName("team_group_types")
    private Label[] teamGroupTypes;

    private Label[] genders;

    @SerializedName("age_ranges")
    private Label[] ageRanges;

    public Sport[] getSports() {
        return sports;
    }

    public Label[] getPracticeLevels() {
        return practiceLevels;
    }

    public Label[] getTeamGroupTypes() {
        return teamGroupTypes;
    }

    public Label[] getGenders() {
        return genders;
    }

    public Label[] getAgeRanges() {
        return ageRanges;
    }
}
