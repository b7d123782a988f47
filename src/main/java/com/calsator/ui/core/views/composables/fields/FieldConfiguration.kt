/*
 * Builds the keyboard, autofill and text-display settings for an input field from its FieldType.
 * The top-level getConfiguration treats the field as FieldType.Text and hands every argument to
 * the FieldType extension. The extension picks an IME action based on which callbacks are present,
 * asks getKeyboardOption for keyboard options, and falls back to getAutoFillTypes when no autofill
 * list is given. Both private helpers branch on the receiver with equality checks, so any type
 * they do not list gets general text defaults.
 */
package com.calsator.ui.core.views.composables.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction

/**
 * Holds the resolved settings handed to a field. The constructor is internal, so code outside this
 * module gets instances through getConfiguration.
 */
data class FieldConfiguration internal constructor(
    val bottomSheetManager: BottomSheetManager?,
    val keyboardActions: KeyboardActions,
    val keyboardOptions: KeyboardOptions,
    val autofillTypes: List<AutofillType>,
    val interactionSource: MutableInteractionSource,
    val textStyle: TextStyle,
    val textColor: Color?,
    val singleLine: Boolean,
    val maxLength: Int,
    val maxLines: Int,
    val minLines: Int,
    val visualTransformation: VisualTransformation,
)

/**
 * Convenience entry for plain text fields. Its defaults match those of the extension below, so a
 * call with no arguments gives the same result as FieldType.Text.getConfiguration().
 */
@Composable
fun getConfiguration(
    manager: BottomSheetManager? = null,
    focusManager: FocusManager? = null,
    clearFocusEnabled: Boolean = false,
    capitalization: KeyboardCapitalization? = null,
    autoCorrect: Boolean? = null,
    onNext: (KeyboardActionScope.() -> Unit)? = focusManager?.let {{ it.moveFocus(FocusDirection.Next) }},
    onDone: (KeyboardActionScope.() -> Unit)? = focusManager?.takeIf { clearFocusEnabled }?.let {{ it.clearFocus() }},
    autoFillTypes: List<AutofillType>? = null,
    interactionSource: MutableInteractionSource = remember {MutableInteractionSource()},
    textStyle: TextStyle = LocalTextStyle.current,
    colors: Color? = null,
    singleLine : Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None
) = FieldType.Text.getConfiguration(
    manager = manager,
    focusManager = focusManager,
    clearFocusEnabled = clearFocusEnabled,
    capitalization = capitalization,
    autoCorrect = autoCorrect,
    onNext = onNext,
    onDone = onDone,
    autoFillTypes = autoFillTypes,
    interactionSource = interactionSource,
    textStyle = textStyle,
    colors = colors,
    singleLine = singleLine,
    maxLength = maxLength,
    maxLines = maxLines,
    minLines = minLines,
    visualTransformation = visualTransformation
)

/**
 * With a focusManager and the default callbacks, onNext moves focus forward, and onDone clears
 * focus only when clearFocusEnabled is true. maxLines defaults to 1 for single-line fields and to
 * Int.MAX_VALUE otherwise.
 */
@Composable
fun FieldType.getConfiguration(
    manager: BottomSheetManager? = null,
    focusManager: FocusManager? = null,
    clearFocusEnabled: Boolean = false,
    capitalization: KeyboardCapitalization? = null,
    autoCorrect: Boolean? = null,
    onNext: (KeyboardActionScope.() -> Unit)? = focusManager?.let {{ it.moveFocus(FocusDirection.Next) }},
    onDone: (KeyboardActionScope.() -> Unit)? = focusManager?.takeIf { clearFocusEnabled }?.let {{ it.clearFocus() }},
    autoFillTypes: List<AutofillType>? = null,
    interactionSource: MutableInteractionSource = remember {MutableInteractionSource()},
    textStyle: TextStyle = LocalTextStyle.current,
    colors: Color? = null,
    singleLine : Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None
): FieldConfiguration {
    // Done takes priority over Next. With a focusManager and clearFocusEnabled both callbacks
    // exist by default, and the key shows Done; without either callback it falls back to Default.
    val imeAction = when {
        onDone != null -> ImeAction.Done
        onNext != null -> ImeAction.Next
        else -> ImeAction.Default
    }
    val keyboardOptions = getKeyboardOption(capitalization, autoCorrect, imeAction)
    // The arguments are positional: onDone, then no onGo handler, then onNext. The handler that
    // matches the chosen imeAction is the one the key triggers.
    val keyboardActions = KeyboardActions(onDone, null, onNext)
    // A null autoFillTypes falls back to the type's defaults, while an empty list passed in is
    // kept as it is.
    return FieldConfiguration(
        manager = manager,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        autoFillTypes = autoFillTypes ?: getAutoFillTypes(),
        interactionSource = interactionSource,
        textStyle = textStyle,
        colors = colors,
        singleLine = singleLine,
        maxLength = maxLength,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation
    )
}

/**
 * Maps the field type to keyboard options. Unless the caller passes a value, autoCorrect defaults
 * to true for Email, Numeric, Date, Phone and Password, and to false for Name and every other
 * type.
 */
private fun FieldType.getKeyboardOption(
    capitalization: KeyboardCapitalization? = null,
    autoCorrect: Boolean? = null,
    imeAction: ImeAction = ImeAction.Default
) = when {
    this == FieldType.Email -> KeyboardOptions(
        KeyboardCapitalization.None,
        keyboardType = KeyboardType.Email,
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Email which adds @ on the keyboard
    this == FieldType.Numeric || this == FieldType.Date -> KeyboardOptions(
        KeyboardCapitalization.None,
        keyboardType = KeyboardType.Number,
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Numeric / Date which adds only numeric values on the keyboard
    this == FieldType.Phone -> KeyboardOptions(
        KeyboardCapitalization.None,
        keyboardType = KeyboardType.Phone,
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Phone
    this == FieldType.Password -> KeyboardOptions(
        KeyboardCapitalization.None,
        keyboardType = KeyboardType.Password,
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Password which adds only letters and digits on the keyboard
    // Name is the only listed type that capitalizes each word.
    this == FieldType.Name -> KeyboardOptions(
        KeyboardCapitalization.Words,
        keyboardType = KeyboardType.Text,
        autoCorrect = autoCorrect ?: false,
        imeAction = imeAction
    ) // Set keyboardType to Text which activates the autocomplete name
    else -> KeyboardOptions(
        KeyboardCapitalization.Sentences,
        autoCorrect = autoCorrect ?: false,
        imeAction = imeAction
    )
}

/**
 * Supplies the default autofill hints. Types without a branch, such as Text, Numeric and Date, get
 * an empty list.
 */
private fun FieldType.getAutoFillTypes() = when {
    this == FieldType.Email -> listOf(AutofillType.EmailAddress, AutofillType.NewUsername, AutofillType.Username)
    this == FieldType.Phone -> listOf(AutofillType.PhoneNumber, AutofillType.PhoneNumberDevice)
    // Password offers hints for both existing and new passwords.
    this == FieldType.Password -> listOf(AutofillType.Password, AutofillType.NewPassword)
    this == FieldType.Name -> listOf(AutofillType.PersonFirstName, AutofillType.PersonLastName, AutofillType.PersonFullName)
    else -> emptyList()
}
