/*
 * Gson model of a rating: the average as a float, the user's grade kept as a string, and the vote
 * count from nb_votes.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

public class Rating {

    @SerializedName(value = "average")
    private float globalRating;
    /**
     * A String here, whereas Player's nested Rating reads the same key as an int.
     */
    @SerializedName(value = "grade")
    private String userRating;
    @SerializedName(value = "nb_votes")
    private int voteCount;

    public String getUserRating() {
        return userRating;
    }

    public float getGlobalRating() {
        return globalRating;
    }

    public int getVoteCount() {
        return voteCount;
    }
}
