/*
 * Builds two underlined text fields on Material TextField, one read-only and tap-driven and one
 * editable with an optional error message. Both pass their text color and error state to the
 * shared colors helper, which paints every built-in indicator white. That hides Material's own
 * underline, so each field draws its own 1dp line, pulled up 12dp to sit just under the input.
 * ChoiceTextField never edits text; it only reports taps, so the caller must update text after
 * handling the click.
 */
package com.calsator.android.ui.common.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.calsator.android.R
import com.calsator.android.ui.compose.AlmostGrey
import com.calsator.android.ui.compose.DarkGrey
import com.calsator.android.ui.compose.GreenFern
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.Red

/**
 * Read-only field for picking a value elsewhere. The caller's onClick opens the choice, and the
 * new value comes back only when the caller passes a different text.
 */
@Composable
fun ChoiceTextField(text: String,
                    label: String,
                    textColor: Color = DarkGrey,
                    displayCursor: Boolean = true,
                    onClick: () -> Unit) {
    // The inner TextField is disabled and takes no touches, so this Column catches the tap. A null
    // indication means no ripple is drawn on tap.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick() }
        )
    ) {
        // The empty onValueChange is safe because enabled = false blocks typing. The helper sets
        // disabledTextColor to textColor, so the text is not greyed out.
        TextField(
            value = text,
            onValueChange = { },
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            label = ({ Text(text = label) }),
            colors = colors(textColor, isError = false),
            trailingIcon = {
                if (displayCursor) {
                    // Shown only when displayCursor is true. Otherwise the trailing slot stays
                    // empty.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_chevron_down_blue
                        ),
                        contentDescription = ""
                    )
                }
            },
            singleLine = true
        )
        // Thin underline drawn just below the field
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .offset(y = (-12).dp)
                .height(1.dp)
                .background(AlmostGrey)
        ) {}
    }
}

/**
 * Editable field. text is fully controlled by the caller, so each change goes through
 * onValueChange and appears only after the caller sends the new value back.
 */
@Composable
fun RegularTextField(text: String,
                     onValueChange: (String) -> Unit,
                     label: String,
                     placeholder: String,
                     textColor: Color = DarkGrey,
                     visualTransformation: VisualTransformation = VisualTransformation.None,
                     keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
                     keyboardActions: KeyboardActions = KeyboardActions.Default,
                     singleLine: Boolean = true,
                     error: String? = null,
                     trailingIcon: (@Composable () -> Unit)? = null)
{
    // A null error and an empty error both count as no error. For example, error = "" gives
    // hasError false, so the underline and label keep their normal colors.
    val hasError = !error.isNullOrEmpty()
    // The Column stacks three parts in order: the field, the drawn underline and the optional
    // error label.
    Column {
        // maxLines = 5 has an effect only when singleLine is false. With the default true, input
        // stays on one line.
        TextField(
            value = text,
            onValueChange = { onValueChange(it) },
            modifier = Modifier.fillMaxWidth(),
            label = ({ Text(text = label) }),
            placeholder = ({ Text(text = placeholder) }),
            colors = colors(textColor, hasError),
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = 5,
            trailingIcon = trailingIcon,
            isError = hasError
        )
        // Thin underline drawn just below the field, red when there is an error
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .offset(y = (-12).dp)
                .height(1.dp)
                .background(if (hasError) Red else AlmostGrey)
        ) {}
        // The message label is added whenever error is non-null. It is shifted up 8dp so it sits
        // close to the underline.
        error?.let {
            // The start padding of 16dp matches the underline's inset, so the message lines up
            // with it.
            VerySmallLabel(
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp)
                    .offset(y = (-8).dp),
                text = it,
                color = Red
            )
        }
    }
}

/**
 * Sets the same color scheme for both fields. Every indicator color, including
 * errorIndicatorColor, is white on the white background, so only the hand-drawn Row underline is
 * visible.
 */
@Composable
private fun colors(textColor: Color, isError: Boolean): TextFieldColors {
    // The disabled colors equal the enabled ones, so ChoiceTextField looks like an active field.
    // An error turns the label red whether the field is focused or not, through
    // unfocusedLabelColor and errorLabelColor.
    return TextFieldDefaults.textFieldColors(
        textColor = textColor,
        disabledTextColor = textColor,
        backgroundColor = Color.White,
        focusedLabelColor = MediumGrey,
        unfocusedLabelColor = if(isError) Red else MediumGrey,
        unfocusedIndicatorColor = Color.White,
        disabledIndicatorColor = Color.White,
        focusedIndicatorColor = Color.White,
        placeholderColor = LightGrey,
        cursorColor = GreenFern,
        trailingIconColor = MediumGrey,
        disabledTrailingIconColor = MediumGrey,
        disabledLabelColor = MediumGrey,
        errorCursorColor = Red,
        errorLabelColor = Red,
        errorIndicatorColor = Color.White
    )
}
