/*
 * Gson model of a rating summary with the average, the user's grade kept as a string, and the vote
 * count from "nb_votes"; unlike Player's nested Rating, the grade is not parsed as an int.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class Rating {
    @SerializedName("average")
    private float globalRating;
    @SerializedName("grade")
    private String userRating;
    @SerializedName("nb_votes")
    private int voteCount;

    public float getGlobalRating() {
        return globalRating;
    }

    public String getUserRating() {
        return userRating;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
