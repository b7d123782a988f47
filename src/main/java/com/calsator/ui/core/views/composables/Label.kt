/*
 * Provides a family of text composables that differ only in the fixed font size they pass, each
 * forwarding its arguments by position to StandardLabel, which renders a Material Text.
 * StandardLabel picks the content source (an AnnotatedString, a string resource, or a plain
 * string), resolves the font family through getFont, and turns any requested extra spacing into a
 * line height. Text that runs past maxLines is ellipsized. Because the wrappers pass arguments by
 * position, their parameter order must stay aligned with StandardLabel's, with textSize slotted in
 * right after inlineContent.
 */
package com.calsator.ui.core.views.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import com.calsator.ui.core.themes.getFont

/**
 * Largest label in this set, rendered at a fixed 24 sp; the caller cannot override the size, and
 * textDecoration is never passed, so it stays null.
 */
@Composable
fun TitleLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    // Arguments are passed positionally, so reordering StandardLabel's parameters would silently
    // shift values into the wrong slots here and in every sibling wrapper.
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        24.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Renders at a fixed 18 sp; otherwise identical to the other wrappers.
 */
@Composable
fun BigLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE

) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        18.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Renders at a fixed 16 sp.
 */
@Composable
fun RegularLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        16.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Renders at a fixed 14 sp.
 */
@Composable
fun SmallLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        14.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Renders at a fixed 13 sp.
 */
@Composable
fun VerySmallLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        13.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Smallest label in this set, at a fixed 12 sp.
 */
@Composable
fun VeryVerySmallLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        12.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Renders at a fixed 22 sp, between BigLabel (18 sp) and TitleLabel (24 sp).
 */
@Composable
fun SmallTitleLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) {
    StandardLabel(
        modifier,
        text,
        textRes,
        annotatedText,
        inlineContent,
        22.sp,
        color,
        textAlign,
        lineSpacing,
        fontWeight,
        maxLines
    )
}

/**
 * Shared renderer behind every sized label; textSize has no default, so any direct caller must
 * supply it, and this is the only entry point that exposes textDecoration.
 */
@Composable
fun StandardLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    annotatedText: AnnotatedString? = null,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    textSize: TextUnit,
    color: Color = MaterialTheme.colors.e(),
    textAlign: TextAlign = TextAlign.Start,
    lineSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE,
    textDecoration: TextDecoration? = null

) {
    // A specified line spacing is added on top of the text size to form the line height
    val actualLineSpacing =
        if (lineSpacing == TextUnit.Unspecified) lineSpacing else TextUnit(textSize.value + lineSpacing.value, TextUnitType.Sp)
    // The font family is resolved on each composition and applied to both branches below, so all
    // labels share the same typeface.
    val fontFamily = getFont()
    // Content precedence is annotatedText first, then textRes, then text; a non-null annotatedText
    // makes textRes and text ignored entirely.
    if (annotatedText != null) {
        // Only this branch forwards inlineContent, since placeholders can only be referenced from
        // an AnnotatedString; for example, TitleLabel with lineSpacing 4 sp gets a line height of
        // 24 + 4 = 28 sp here.
        Text(
            annotatedText,
            modifier = modifier,
            color = color,
            fontSize = textSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = actualLineSpacing,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            inlineContent = inlineContent,
            fontWeight = fontWeight,
            textDecoration = textDecoration,
        )
    } else {
        // A textRes of 0 is treated as unset, because 0 is never a valid resource id, so the plain
        // text is used, which by default is an empty string; inlineContent passed with plain text
        // is dropped.
        Text(
            text = if (textRes != 0) stringResource(textRes) else text,
            modifier = modifier,
            color = color,
            fontSize = textSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
            lineHeight = actualLineSpacing,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            fontWeight = fontWeight,
            textDecoration = textDecoration,
            )
    }
}
