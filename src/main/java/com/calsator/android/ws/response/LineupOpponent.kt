/*
 * Models a lineup read by Gson, with its tactic, field entries and bench. Equality and hashing are
 * written by hand so that arrays compare by content, not by reference.
 */
package com.calsator.android.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.ws.model.Label
import com.calsator.android.ws.model.Opponent

data class LineupOpponent(@SerializedName("lineup_id") private val lineupId: Int, val opponent: Opponent?, val name: String, private val tactic: Label, val field: Array<LineupField>, val bench: Array<Int?>) {
	// The field array is not part of equality
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (javaClass != other?.javaClass) return false

		other as LineupOpponent

		if (lineupId != other.lineupId) return false
		if (opponent != other.opponent) return false
		if (name != other.name) return false
		if (tactic != other.tactic) return false
		// contentEquals compares element by element, so two separate arrays such as [4, null] and
		// [4, null] are equal.
		if (!bench.contentEquals(other.bench)) return false

		return true
	}

	/**
	 * Mixes in the same properties that equals checks, so equal instances always hash alike.
	 */
	override fun hashCode(): Int {
		var result = lineupId
		result = 31 * result + name.hashCode()
		result = 31 * result + tactic.hashCode()
		result = 31 * result + bench.contentHashCode()
		val opponent = this.opponent
		// A null opponent skips this step rather than adding a fixed value, and two null opponents
		// still hash the same.
		if (opponent != null) result = 31 * result + opponent.hashCode()
		return result
	}
}
