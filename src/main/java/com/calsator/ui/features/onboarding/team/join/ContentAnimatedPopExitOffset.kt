/*
 * Negates the width: content ends one full width to the left.
 */
package com.calsator.ui.features.onboarding.team.join

internal object ContentAnimatedPopExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
