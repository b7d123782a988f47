package com.calsator.ui.features.player.profile

import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.features.player.profile.view.ProfileGradeView

/**
 * Return a function that is used as a listener for grade card.
 * @param card The grade card.
 * @return A listener that will update the grade visibility.
 */
fun gradeVisibilityListener(card: ProfileGradeView): (Boolean) -> Unit = { showGrade ->
    if (showGrade) card.setVisible() else card.setGone()
}
