/*
 * Label that also carries an importance level and an array of OpponentStat values, read from
 * importance_level and stats.
 */
package com.calsator.android.data.ws.model;

import com.google.gson.annotations.SerializedName;

public class OpponentStatBundle extends Label {
	@SerializedName("importance_level")
	private int importanceLevel;
	private OpponentStat[] stats;

	/**
	 * Starts with an empty slug, since Label has no no-argument constructor.
	 */
	public OpponentStatBundle() {
		super("");
	}

	public int getImportanceLevel() {
		return importanceLevel;
	}

	public OpponentStat[] getStats() {
		return stats;
	}

}
