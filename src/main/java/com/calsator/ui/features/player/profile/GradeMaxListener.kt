package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileGradeView

/**
 * Return a function that is used as a listener for grade card.
 * @param card The grade card.
 * @return A listener that will update the max grade.
 */
fun gradeMaxListener(card: ProfileGradeView): (String) -> Unit = { maxGrade ->
    card.tvMaxGrade.text = maxGrade
}
