/*
 * Negates the width like SlideToLeftNegate; a width of 400 gives -400.
 */
package com.calsator.ui.features.player.details.screen

internal object SlideToRightNegate : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
