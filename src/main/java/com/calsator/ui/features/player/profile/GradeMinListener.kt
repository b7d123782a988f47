package com.calsator.ui.features.player.profile

import com.calsator.ui.features.player.profile.view.ProfileGradeView

/**
 * Return a function that is used as a listener for grade card.
 * @param card The grade card.
 * @return A listener that will update the min grade.
 */
fun gradeMinListener(card: ProfileGradeView): (String) -> Unit = { minGrade ->
    card.tvMinGrade.text = minGrade
}
