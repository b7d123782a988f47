/*
 * Wraps a callback as a function object; invoking it simply calls onClick.
 */
package com.calsator.ui.features.event.edition.opponent

internal class EditOpponentStatsTopBarNavIconClick(private val onClick:()->Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
