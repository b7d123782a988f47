/*
 * Keyboard action that moves focus in FocusDirection.Next order. It behaves like the left-field
 * handler, unlike the right handler that clears focus.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class RegularValueContentRightKeyboardMoveNext(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
