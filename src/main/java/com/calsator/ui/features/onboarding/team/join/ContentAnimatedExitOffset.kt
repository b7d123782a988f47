/*
 * Negates the width, so exiting content ends one width left, e.g. 360 to -360.
 */
package com.calsator.ui.features.onboarding.team.join

internal object ContentAnimatedExitOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return -fullWidth
    }
}
