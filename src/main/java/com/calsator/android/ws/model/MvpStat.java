/*
 * MVP vote results: the total vote count plus, for each candidate under "votes", a profile and
 * that candidate's own vote count.
 */
package com.calsator.android.ws.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("UnusedDeclaration")
public class MvpStat {

    @SerializedName("total_votes")
    private int totalVotes;
    @SerializedName("votes")
    private Mvp[] mvps;

    public int getTotalVotes() {
        return totalVotes;
    }

    public Mvp[] getMvps() {
        return mvps;
    }

    public static class Mvp {
        private Profile profile;
        private int votes;

        public Profile getProfile() {
            return profile;
        }

        public int getVotes() {
            return votes;
        }
    }
}
