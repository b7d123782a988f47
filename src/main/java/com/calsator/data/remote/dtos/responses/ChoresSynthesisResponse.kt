/*
 * Turns per-profile chore data into a flat table of strings: getDistinctChoresList collects each
 * chore id once, in first-seen order, and buildValuesList writes, for each profile, its total
 * followed by one count or "-" per distinct chore. buildValuesList must run before values is read.
 */
package com.calsator.data.remote.dtos.responses

import com.google.gson.annotations.SerializedName
import com.calsator.domain.models.Chore

data class ChoresSynthesisResponse(
    @SerializedName("profiles_data") val data: List<ChoresSynthesisData>
) {
    /**
     * Row-major: each row has choresCount + 1 entries, so 2 profiles and 3 distinct chores give 8
     * strings.
     */
    lateinit var values: List<String>
    var choresCount: Int = 0

    fun buildValuesList() {
        val distinctChoresList = getDistinctChoresList()
        choresCount = distinctChoresList.count()

        val listOfValues = ArrayList<String>()
        data.forEach { rowChoresSynthesisData ->
            listOfValues.add(rowChoresSynthesisData.totalChores.toString())

            distinctChoresList.forEach { col ->
                if (rowChoresSynthesisData.chores.any { choreRow -> choreRow.id == col.id })
                    // Only the first chore with a matching id is used.
                    listOfValues.add(rowChoresSynthesisData.chores.first { choreRow -> choreRow.id == col.id }.count.toString())
                else
                    listOfValues.add("-")
            }
        }

        values = listOfValues.toList()
    }

    fun getDistinctChoresList(): List<Chore> {
        val distinctChoresList = ArrayList<Chore>()

        data.forEach { rowChoresSynthesisData ->
            rowChoresSynthesisData.chores.forEach { rowChore ->
                if (distinctChoresList.isEmpty() || distinctChoresList.all { it.id != rowChore.id }) {
                    distinctChoresList.add(rowChore)
                }
            }
        }

        return distinctChoresList.toList()
    }
}
