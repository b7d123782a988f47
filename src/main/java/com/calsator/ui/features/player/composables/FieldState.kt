/*
 * Models a form field as its shown value, optional error text and enabled flag, with a
 * click-driven variant and a text-driven variant.
 */
package com.calsator.ui.features.player.composables

sealed interface FieldState {

    val value: String
    val error: String?
    val isEnabled: Boolean

    data class Choice(
        override val value: String,
        override val error: String? = null,
        val onClick: (() -> Unit)? = null,
        override val isEnabled: Boolean = onClick != null
    ) : FieldState

    data class Text(
        override val value: String,
        override val error: String? = null,
        val onValueChange: ((String) -> Unit)? = null,
        override val isEnabled: Boolean = onValueChange != null
    ) : FieldState
}
