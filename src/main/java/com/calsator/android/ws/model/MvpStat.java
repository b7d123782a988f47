package com.calsator.android.ws.model;

import com.google.gson.a.c_2;

/**
 * MVP vote results: a total count and per-profile tallies.
 */
@SuppressWarnings("UnusedDeclaration")
public class MvpStat {

    @c_2(a = "total_votes")
    private int totalVotes;
    /**
     * Each entry's votes are one share of totalVotes.
     */
    @c_2(a = "votes")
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
