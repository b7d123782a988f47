/*
 * Composable text inputs with one shared look: a read-only picker field that only reacts to taps,
 * and an editable field with label, placeholder, optional icons and an error line. Both draw a
 * Material TextField whose indicator lines take the background color, then add a 1 dp Spacer
 * pulled 12 dp up as the visible underline. The editable field hands its String callback to the
 * autofill modifier, which registers a node in the autofill tree, keeps its bounds current from
 * layout and requests or cancels platform autofill as focus changes.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.calsator.android.R
import com.calsator.ui.core.themes.almostGrey
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.noRippleClickable

/**
 * Shows text the caller owns and reports only taps; the caller must change text itself, since the
 * inner field ignores value changes.
 */
@Composable
fun ChoiceTextField(
    text: String,
    label: String,
    textColor: Color = MaterialTheme.colors.onBackground,
    displayCursor: Boolean = true,
    onClick: () -> Unit,
) {
    // The tap handler sits on the Column because the disabled TextField below takes no focus or
    // typing.
    Column(
        modifier = Modifier.noRippleClickable { onClick() }
    ) {
        // With enabled = false, colors maps disabledTextColor to textColor, so the value does not
        // render greyed out.
        TextField(
            value = text,
            onValueChange = {},
            label = {
                RegularLabel(
                    text = label,
                    color = mediumGrey
                )
            },
            trailingIcon = {
                if (displayCursor) {
                    // Empty contentDescription gives the chevron no spoken label.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_down_blue),
                        contentDescription = "",
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            singleLine = true,
            colors = colors(textColor = textColor, errorEnabled = false)
        )
        // The indicator itself is background-colored, so this 1 dp line is the only underline; the
        // −12 dp offset lifts it into the field's bottom edge rather than below it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingCommon)
                .offset(y = (-12).dp)
                .height(1.dp)
                .background(almostGrey)
        )
    }
}

/**
 * Works in one of two modes chosen by textFieldValue: plain String editing through onValueChange,
 * or TextFieldValue editing, which also carries selection, through onTextFieldValueChange.
 */
@Composable
fun RegularTextField(
    modifier: Modifier = Modifier,
    text: String = "",
    textFieldValue: TextFieldValue? = null,
    onValueChange: (String) -> Unit = {},
    onTextFieldValueChange: ((TextFieldValue) -> Unit)? = null,
    label: String = "",
    placeholder: String = "",
    textColor: Color = MaterialTheme.colors.onBackground,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    autofillTypes: List<AutofillType> = listOf(),
    singleLine: Boolean = true,
    error: String? = null,
    showBottomBar: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // True only for a non-empty message: null or "" gives false, while "Required" gives true and
    // turns the unfocused label, cursor and bottom bar red.
    val errorTextEnabled = !error.isNullOrEmpty()

    // The caller's modifier goes on the Column, so sizing and padding cover the field, bar and
    // error line together, while the TextField itself always fills that width.
    Column(
        modifier = modifier,
    ) {
        // A non-null textFieldValue wins even when text is also passed; edits then reach only
        // onTextFieldValueChange and are dropped if it is null.
        if (textFieldValue != null) {
            // Autofilled text still arrives as a String through onValueChange in this branch, not
            // through onTextFieldValueChange.
            TextField(
                value = textFieldValue,
                onValueChange = { onTextFieldValueChange?.invoke(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .autofill(autofillTypes) { onValueChange(it) }
                    .testTag("Text field"),
                label = {
                    RegularLabel(
                        text = label,
                        color = mediumGrey
                    )
                },
                placeholder = {
                    RegularLabel(
                        text = placeholder,
                        color = lightGrey
                    )
                },
                colors = colors(textColor = textColor, errorEnabled = errorTextEnabled),
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = 5,
                isError = errorTextEnabled,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
            )
        } else {
            // maxLines = 5 matters only when singleLine is false; with singleLine true the field
            // keeps one line.
            TextField(
                value = text,
                onValueChange = { onValueChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .autofill(autofillTypes) { onValueChange(it) }
                    .testTag("Text field"),
                label = {
                    RegularLabel(
                        text = label,
                        color = mediumGrey
                    )
                },
                placeholder = {
                    RegularLabel(
                        text = placeholder,
                        color = lightGrey
                    )
                },
                colors = colors(textColor = textColor, errorEnabled = errorTextEnabled),
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = 5,
                isError = errorTextEnabled,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
            )
        }
        // The bar turns red under the same non-empty check as isError.
        if (showBottomBar) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingCommon)
                    .offset(y = (-12).dp)
                    .height(1.dp)
                    .background(if (!errorTextEnabled) almostGrey else red)
            )
        }
        // Unlike errorTextEnabled this tests only for null, so an empty error still places a blank
        // label here.
        if (error != null) {
            // The −8 dp offset pulls the message up toward the bar, which is itself lifted by 12
            // dp.
            VerySmallLabel(
                modifier = Modifier
                    .padding(start = spacingCommon, end = spacing12)
                    .offset(y = (-8).dp),
                text = error,
                color = red,
            )
        }
    }
}

// Registers the field in the autofill tree and requests autofill while it is focused.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier =
    composed {
        // Nullable where no autofill service is available; the focus handler then does nothing.
        val autofill = LocalAutofill.current
        val autofillTree = LocalAutofillTree.current
        // Lets the remembered node call the latest onFill without being rebuilt each time the
        // caller passes a new lambda.
        val currentOnFill = rememberUpdatedState(onFill)
        // A new node is built only when autofillTypes is not equal to the previous list; that new
        // key reruns the effect below, removing the old id and adding the new node.
        val autofillNode = remember(autofillTypes) {
            AutofillNode(autofillTypes = autofillTypes, onFill = { currentOnFill.value(it) })
        }
        // The node is kept across recompositions and removed from the tree when it leaves.
        DisposableEffect(autofillTree, autofillNode) {
            // Adds the node to the tree's children, where its id is later used to remove it.
            autofillTree += autofillNode
            onDispose { autofillTree.children.remove(autofillNode.id) }
        }
        // Chains onto the receiver so the caller's earlier modifiers are kept.
        this
            .onGloballyPositioned {
                // Refreshed on every placement; the platform uses these window coordinates to
                // place its autofill UI over the field.
                autofillNode.boundingBox = it.boundsInWindow()
            }
            .onFocusChanged { focusState ->
                autofill?.run {
                    // Gaining focus asks the service to offer fills for this node's types; losing
                    // focus withdraws the request so it does not stay open for a field that is no
                    // longer active.
                    if (focusState.isFocused) {
                        requestAutofillForNode(autofillNode)
                    } else {
                        cancelAutofillForNode(autofillNode)
                    }
                }
            }
    }

// Indicator lines take the background color; the bottom bar is drawn separately.
@Composable
private fun colors(textColor: Color, errorEnabled: Boolean): TextFieldColors =
    TextFieldDefaults.textFieldColors(
        textColor = textColor,
        disabledTextColor = textColor,
        backgroundColor = MaterialTheme.colors.background,
        focusedLabelColor = mediumGrey,
        unfocusedLabelColor = if (errorEnabled) red else mediumGrey,
        unfocusedIndicatorColor = MaterialTheme.colors.background,
        disabledIndicatorColor = MaterialTheme.colors.background,
        focusedIndicatorColor = MaterialTheme.colors.background,
        placeholderColor = lightGrey,
        cursorColor = greenFern,
        trailingIconColor = mediumGrey,
        disabledTrailingIconColor = mediumGrey,
        disabledLabelColor = mediumGrey,
        errorCursorColor = red,
        errorLabelColor = red,
        errorIndicatorColor = MaterialTheme.colors.background,
    )
