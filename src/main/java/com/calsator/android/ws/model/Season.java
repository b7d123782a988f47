/*
 * Gson model of a season with id, name, slug, and start and end dates kept as raw strings.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Season {

    private int id;
    private String name;
    @SerializedName(value = "slug_name")
    private String slugName;
    @SerializedName(value = "start_date")
    private String startDate;
    @SerializedName(value = "end_date")
    private String endDate;

    /**
     * Returns the name, so anything that renders a season through toString shows its name, or null
     * when none was sent.
     */
    @Override
    public String toString() {
        return getName();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlugName() {
        return slugName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
