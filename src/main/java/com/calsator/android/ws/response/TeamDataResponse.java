package com.calsator.android.ws.response;

import com.google.gson.a.c_2;
import com.calsator.android.ws.model.Label;
import com.calsator.android.ws.model.Sport;

public class TeamDataResponse extends BaseResponse {

    /**
     * Label arrays without an annotation, such as genders, are matched by field name. All of these
     * stay null when absent.
     */
    private Sport[] sports;

    @c_2(a = "practice_levels")
    private Label[] practiceLevels;

    @c_2(a = "team_group_types")
    private Label[] teamGroupTypes;

    private Label[] genders;

    @c_2(a = "age_ranges")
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
