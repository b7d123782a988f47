/*
 * Returns the full size negated, giving an offset that lies off the left edge.
 */
package com.calsator.ui.features.event.edition.opponent

internal object ContentIndexNegatedAlt : Function1<Int, Int> {
    override fun invoke(fullSize: Int): Int {
        return -fullSize
    }
}
