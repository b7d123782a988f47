/*
 * Gson model of a season with an id, a name, a slug and start and end dates, which are kept as
 * strings without parsing.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
public class Season {
    @SerializedName("end_date")
    private String endDate;
    private int id;
    private String name;
    @SerializedName("slug_name")
    private String slugName;
    @SerializedName("start_date")
    private String startDate;

    public String getEndDate() {
        return endDate;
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

    /**
     * Returns the name, so converting a season to a string shows its name, or null when no name
     * was sent.
     */
    @Override
    public String toString() {
        return getName();
    }
}
