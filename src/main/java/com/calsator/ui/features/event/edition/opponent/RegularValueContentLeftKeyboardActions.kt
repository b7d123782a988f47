/*
 * Keyboard action for the left value field: the IME action moves focus in FocusDirection.Next
 * order, and the scope argument is ignored.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class RegularValueContentLeftKeyboardActions(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Next)
    }
}
