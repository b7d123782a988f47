/*
 * A shared no-op handler that ignores any focus direction it is given.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.ui.focus.FocusDirection

internal object PlayerListContentLambda3 : Function1<FocusDirection, Unit> {
    override fun invoke(direction: FocusDirection) {}
}
