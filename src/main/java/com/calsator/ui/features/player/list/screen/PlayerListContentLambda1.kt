/*
 * A shared no-op callback that takes no arguments and returns nothing.
 */
package com.calsator.ui.features.player.list.screen

internal object PlayerListContentLambda1 : Function0<Unit> {
    override fun invoke() {}
}
