package com.calsator.ui.core.views.composables.fields

import C0.H_2
import G.x_2
import G.y_2
import G.z_2
import I0.D_2
import I0.E_2
import I0.a0_2
import J.b1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.d_2
import c0.G_2
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import f0.f_2
import h0.v0_2
import y.l_2
import y.m_2

/**
 * Shortcut for a plain text field; it forwards every argument to FieldType.Text.getConfiguration,
 * so both signatures and defaults must stay in step.
 */
@Composable
fun getConfiguration(
    manager: BottomSheetManager? = null,
    focusManager: f_2? = null,
    clearFocusEnabled: Boolean = false,
    capitalization: D_2? = null,
    autoCorrect: Boolean? = null,
    onNext: (x_2.() -> Unit)? = focusManager?.let {{ it.a(d_2.b.e()) }},
    onDone: (x_2.() -> Unit)? = focusManager?.takeIf { clearFocusEnabled }?.let {{ it.a() }},
    autoFillTypes: List<G_2>? = null,
    interactionSource: m_2 = remember {l_2.a()},
    textStyle: H_2 = b1_2.e().current,
    colors: v0_2? = null,
    singleLine : Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: a0_2 = a0_2.a.c()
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
 * Builds the keyboard, autofill and display settings for this field type. The default onNext moves
 * focus on, and the default onDone exists only when a focusManager is given and clearFocusEnabled
 * is true.
 */
@Composable
fun FieldType.getConfiguration(
    manager: BottomSheetManager? = null,
    focusManager: f_2? = null,
    clearFocusEnabled: Boolean = false,
    capitalization: D_2? = null,
    autoCorrect: Boolean? = null,
    onNext: (x_2.() -> Unit)? = focusManager?.let {{ it.a(d_2.b.e()) }},
    onDone: (x_2.() -> Unit)? = focusManager?.takeIf { clearFocusEnabled }?.let {{ it.a() }},
    autoFillTypes: List<G_2>? = null,
    interactionSource: m_2 = remember {l_2.a()},
    textStyle: H_2 = b1_2.e().current,
    colors: v0_2? = null,
    singleLine : Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: a0_2 = a0_2.a.c()
): FieldConfiguration {
    // onDone takes priority over onNext when both are set, so the keyboard shows a single action
    // button; with neither set, the default action is used.
    val imeAction = when {
        onDone != null -> I0.x_2.b.b()
        onNext != null -> I0.x_2.b.d()
        else -> I0.x_2.b.a()
    }
    val keyboardOptions = getKeyboardOption(capitalization, autoCorrect, imeAction)
    // onDone fills the first slot and onNext the third; the middle slot stays null.
    val keyboardActions = y_2(onDone, null, onNext)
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
 * Capitalization is fixed per type, so the capitalization argument is never read here. Only
 * autoCorrect can be overridden, and its default is true for the typed keyboards and false for
 * Name and plain text.
 */
private fun FieldType.getKeyboardOption(
    capitalization: D_2? = null,
    autoCorrect: Boolean? = null,
    imeAction: I0.x_2 = I0.x_2.b.a()
) = when {
    this == FieldType.Email -> z_2(
        D_2.a.b(),
        keyboardType = E_2.a.c(),
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Email which adds @ on the keyboard
    this == FieldType.Numeric || this == FieldType.Date -> z_2(
        D_2.a.b(),
        keyboardType = E_2.a.d(),
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Numeric / Date which adds only numeric values on the keyboard
    this == FieldType.Phone -> z_2(
        D_2.a.b(),
        keyboardType = E_2.a.g(),
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Phone
    this == FieldType.Password -> z_2(
        D_2.a.b(),
        keyboardType = E_2.a.f(),
        autoCorrect = autoCorrect ?: true,
        imeAction = imeAction
    ) // Set keyboardType to Password which adds only letters and digits on the keyboard
    // Name fields use a different capitalization from the other typed fields and turn autocorrect
    // off by default.
    this == FieldType.Name -> z_2(
        D_2.a.d(),
        keyboardType = E_2.a.h(),
        autoCorrect = autoCorrect ?: false,
        imeAction = imeAction
    ) // Set keyboardType to Text which activates the autocomplete name
    else -> z_2(
        D_2.a.c(),
        autoCorrect = autoCorrect ?: false,
        imeAction = imeAction
    )
}

/**
 * Types without an entry get no autofill hints at all.
 */
private fun FieldType.getAutoFillTypes() = when {
    this == FieldType.Email -> listOf(G_2.EmailAddress, G_2.NewUsername, G_2.Username)
    this == FieldType.Phone -> listOf(G_2.PhoneNumber, G_2.PhoneNumberDevice)
    this == FieldType.Password -> listOf(G_2.Password, G_2.NewPassword)
    this == FieldType.Name -> listOf(G_2.PersonFirstName, G_2.PersonLastName, G_2.PersonFullName)
    else -> emptyList()
}
