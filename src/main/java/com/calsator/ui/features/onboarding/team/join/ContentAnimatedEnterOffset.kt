/*
 * Returns the width unchanged, so entering content starts one width right.
 */
package com.calsator.ui.features.onboarding.team.join

internal object ContentAnimatedEnterOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
