/*
 * A vote tally: the total from total_votes and a votes array of Mvp entries, each pairing a
 * Profile with its own vote count.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class MvpStat {

	@SerializedName(value = "total_votes")
	private int totalVotes;

	@SerializedName(value = "votes")
	private Mvp[] mvps;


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

	public Mvp[] getMvps() {
		return mvps;
	}

	public int getTotalVotes() {
		return totalVotes;
	}
}
