/*
 * Wraps per-profile chore data parsed by Gson and flattens it into a row-major table of strings.
 * buildValuesList must run before values is read, since reading the lateinit values earlier
 * throws, and choresCount stays 0 until then.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Chore

data class ChoresSynthesisResponse(
    @SerializedName(value = "profiles_data")
    val data: List<ChoresSynthesisData>
) {
    var choresCount: Int = 0

    lateinit var values: List<String>

    /**
     * Each profile row gets one cell per distinct chore, holding its count or "-" when that
     * profile lacks the chore, then the profile's total; for example, 2 profiles and 3 distinct
     * chores give 8 cells.
     */
    fun buildValuesList() {
        val distinctChoresList = getDistinctChoresList()
        choresCount = distinctChoresList.size
        val valuesList = mutableListOf<String>()
        for (synthesisData in data) {
            for (chore in distinctChoresList) {
                if (synthesisData.chores.any { it.id == chore.id }) {
                    valuesList.add(
                        synthesisData.chores.first { it.id == chore.id }.count.toString()
                    )
                } else valuesList.add("-")
            }
            valuesList.add(synthesisData.totalChores.toString())
        }
        values = valuesList.toList()
    }

    /**
     * Keeps the first chore seen for each id, in order of first appearance across all profiles.
     */
    fun getDistinctChoresList() : List<Chore> {
        val finalList = mutableListOf<Chore>()
        data.forEach { synthesisData ->
            synthesisData.chores.forEach { chore ->
                if (!finalList.any {it.id == chore.id})
                    finalList.add(chore)
            }
        }
        return finalList.toList()
    }
}
