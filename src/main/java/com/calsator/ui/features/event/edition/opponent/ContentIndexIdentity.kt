/*
 * Returns the given full size unchanged, used as a horizontal slide offset.
 */
package com.calsator.ui.features.event.edition.opponent

internal object ContentIndexIdentity : Function1<Int, Int> {
    override fun invoke(fullSize: Int): Int {
        return fullSize
    }
}
