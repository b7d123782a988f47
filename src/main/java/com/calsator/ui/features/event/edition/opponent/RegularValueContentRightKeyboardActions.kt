/*
 * Keyboard action for the right value field: the IME action clears focus instead of moving it,
 * which ends editing at this field.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class RegularValueContentRightKeyboardActions(private val focusManager: FocusManager) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
