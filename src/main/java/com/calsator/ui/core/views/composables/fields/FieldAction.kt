/*
 * Models an action attached to a field: every variant carries a string resource and an optional
 * callback. CTA requires its callback, while Error may omit it and adds an optional drawable and a
 * color that defaults to Red. The companion builds an Error from an ErrorStatus.
 */
package com.calsator.ui.core.views.composables.fields

import androidx.compose.ui.graphics.Color
import com.calsator.ui.core.themes.Red
import com.calsator.ui.core.utils.ErrorStatus
import com.calsator.ui.core.utils.StringResource

interface FieldAction {

    data class CTA(
        override val stringRes: StringResource,
        override val action: () -> (Unit),
    ) : FieldAction

    data class Error(
        val drawableRes: Int? = null,
        val color: Color = Red,
        override val stringRes: StringResource,
        override val action: (() -> (Unit))? = null,
    ) : FieldAction

    val stringRes: StringResource
    val action: (() -> Unit)?

    companion object {

        // Builds an error action using the text, drawable and foreground color of the given status
        fun createErrorFrom(
            errorStatus: ErrorStatus,
            onErrorAction: () -> Unit,
        ): Error {
            // The caller's callback is always passed here, so an Error built this way never has a
            // null action.
            return Error(
                stringRes = errorStatus.stringRes,
                drawableRes = errorStatus.drawables.textFieldDrawable,
                color = errorStatus.colors.foreground,
                action = onErrorAction,
            )
        }
    }
}
