/*
 * Extension helpers that read an event lineup response to choose a field image by screen density,
 * a default opponent and its tactic, and labels for the lineup choices, and that turn a tactic's
 * positions into field slots.
 */
package com.calsator.data.remote.dtos.responses

import android.content.Context
import android.content.res.Resources
import com.calsator.R
import com.calsator.domain.models.Label

fun EventLineupResponse.getField(resources: Resources): String {
    val defaultDensity = 1
    // Only a density above 1.0, such as 2.0, picks the big image.
    return if (resources.displayMetrics.density > defaultDensity) this.config.fieldImages.big else this.config.fieldImages.regular
}

fun EventLineupResponse?.getDefaultOpponent(): LineupOpponent? {
    // Only the first lineup is checked, left before right. A null receiver or no lineups gives
    // null.
    return if (this?.lineups?.firstOrNull()?.opponentLeft != null) this.lineups.first().opponentLeft else if (this?.lineups?.firstOrNull()?.opponentRight != null) this.lineups.first().opponentRight else null
}

fun EventLineupResponse.getCurrentTactic(selectedLineup: LineupOpponent?): LineupTactic {
    // If no slug matches, the first tactic is used, so tactics must not be empty.
    return this.tactics.firstOrNull { tactic -> tactic.slugName == selectedLineup?.tactic?.slug } ?: this.tactics.first()
}

fun EventLineupResponse?.getNormalLineupChoices(context: Context): List<String> {
    val choices = mutableListOf<String>()
    this?.lineups?.onEachIndexed { index, lineup ->
        val newIndex = index.plus(1)
        val opponent = lineup.opponentLeft ?: lineup.opponentRight
        // An empty name becomes a numbered string, so the third lineup gets 3. A missing opponent
        // gives an empty string, which keeps choices aligned with lineups.
        val optionName = opponent?.name?.ifEmpty { context.getString(R.string.lineup_participant_choice, newIndex) } ?: ""
        choices.add(optionName)
    }

    return choices
}

fun EventLineupResponse.isChallengeLineup(): Boolean {
    return this.category.isChallengeMatch()
}

fun LineupTactic.buildField(): List<LineupField> {
    return mutableListOf<LineupField>().apply {
        this@buildField.positions.forEach {
            val label = Label(it.slugName)
            label.name = it.name
            this.add(LineupField(
                0,
                it.order,
                label,
                LineupCoordinates(x = it.coordinates.x, y = it.coordinates.y)
            ))
        }
    }
}
