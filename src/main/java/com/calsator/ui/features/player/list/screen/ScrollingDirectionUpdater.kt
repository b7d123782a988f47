/*
 * A callback that writes each reported focus direction into shared Compose state, so readers of
 * that state recompose with the new scrolling direction.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection

internal class ScrollingDirectionUpdater(
    private val scrollingDirection: MutableState<FocusDirection>
) : Function1<FocusDirection, Unit> {

    override fun invoke(value: FocusDirection) {
        scrollingDirection.value = value
    }
}
