package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileGradeView

/**
 * Return a function that is used as a listener for grade card.
 * @param card The grade card.
 * @return A listener that will update the average grade.
 */
fun gradeAverageListener(card: ProfileGradeView): (String) -> Unit = { averageGrade ->
    card.tvAverageGrade.text = averageGrade
}
