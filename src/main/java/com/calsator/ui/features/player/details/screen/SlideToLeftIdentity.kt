/*
 * Returns fullWidth unchanged as the offset; for example, 400 gives 400.
 */
package com.calsator.ui.features.player.details.screen

internal object SlideToLeftIdentity : (Int) -> Int {
    override fun invoke(fullWidth: Int) = fullWidth
}
