/*
 * Draws a notification card in four styles (success, information, error and warning). Each style's
 * enum entry supplies the background colour, the accent and tint colour, and the icon. The
 * internal SnackBar builds the layout from the enum entry it is given. The public wrappers pick a
 * style and wrap plain strings in AnnotatedString before delegating. A preview renders one card of
 * each style.
 */
package com.calsator.ui.core.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.calsator.ui.core.themes.iconTiny
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium

import androidx.compose.ui.unit.dp

@Composable
internal fun SnackBar(
    type: SnackbarType,
    title: String,
    text: AnnotatedString,
) {
    // The Surface's own align(Alignment.Center) overrides the Box's TopStart default, so the card
    // is centred horizontally in the full-width Box.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(spacingCommon),
            shape = MaterialTheme.shapes.small
        ) {
            // IntrinsicSize.Max fixes the row height to its tallest child, normally the text
            // column, so the stripe's fillMaxHeight has a bounded height to match.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .background(type.backgroundColor),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This is the 4.dp accent stripe on the left edge, filled with the style's
                // foreground colour.
                Box(
                    Modifier
                        .background(type.foregroundColor)
                        .width(4.dp)
                        .fillMaxHeight()
                )
                // The tint repaints the drawable in the foreground colour, so the icon always
                // matches the stripe and the text.
                Image(
                    Modifier
                        .padding(horizontal = spacingMedium, vertical = spacingCommon)
                        .size(iconTiny),
                    type.drawableRes,
                    colorFilter = ColorFilter.tint(type.foregroundColor)
                )
                Column(
                    modifier = Modifier
                        .padding(vertical = spacingCommon)
                        .padding(end = spacingCommon)
                ) {
                    // Every wrapper except the AnnotatedString overload of SuccessSnackBar
                    // defaults title to "", and an empty title skips the bold line, leaving only
                    // the message.
                    if (title.isNotEmpty())
                        RegularLabel(text = title, color = type.foregroundColor, fontWeight = FontWeight.Bold)

                    RegularLabel(message = text, color = type.foregroundColor)
                }
            }
        }
    }
}

@Composable
fun InformationSnackBar(title: String = "", text: String) {
    SnackBar(
        type = SnackbarType.Information,
        title = title,
        text = AnnotatedString(text)
    )
}

/**
 * This is the only wrapper that takes an AnnotatedString, so styled spans in the message survive
 * to the label.
 */
@Composable
fun SuccessSnackBar(title: String, text: AnnotatedString) {
    SnackBar(
        type = SnackbarType.Success,
        title = title,
        text = text
    )
}

/**
 * A call with a String message resolves to this overload, which wraps the message and delegates to
 * the AnnotatedString one.
 */
@Composable
fun SuccessSnackBar(title: String = "", text: String) {
    SuccessSnackBar(title, AnnotatedString(text))
}

@Composable
fun ErrorSnackBar(title: String = "", text: String) {
    SnackBar(
        type = SnackbarType.Error,
        title = title,
        text = AnnotatedString(text)
    )
}

@Composable
fun WarningSnackBar(title: String = "", text: String) {
    SnackBar(
        type = SnackbarType.Warning,
        title = title,
        text = AnnotatedString(text)
    )
}

/**
 * The preview calls the internal SnackBar directly, once per style, spaced 8.dp apart by
 * PreviewContent.
 */
@Preview
@Composable
private fun SnackbarPreview() = PreviewContent(spacing = 8.dp) {
    SnackBar(
        type = SnackbarType.Success,
        title = "Success",
        text = AnnotatedString("You have created a venue")
    )

    SnackBar(
        type = SnackbarType.Information,
        title = "Information",
        text = AnnotatedString("Informations about your trainings have been installed")
    )

    SnackBar(
        type = SnackbarType.Error,
        title = "Error",
        text = AnnotatedString("An error occurred during loading the application, please try again")
    )

    SnackBar(
        type = SnackbarType.Warning,
        title = "Warning",
        text = AnnotatedString("You are offline")
    )
}
