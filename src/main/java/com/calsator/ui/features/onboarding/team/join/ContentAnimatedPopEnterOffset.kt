/*
 * Returns the width unchanged: content starts one full width to the right.
 */
package com.calsator.ui.features.onboarding.team.join

internal object ContentAnimatedPopEnterOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return fullWidth
    }
}
