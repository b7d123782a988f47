/*
 * Defines the app's label sizes as Compose text. Each public label fixes a font size and passes
 * its other arguments unchanged to StandardLabel. StandardLabel resolves the string and draws it
 * in the app font, with an ellipsis on overflow.
 */
package com.calsator.android.ui.common.widgets

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.calsator.android.ui.compose.Font

/**
 * Labels of the app's text scale, in the app font. A non-zero textRes wins over text.
 */
@Composable
fun TitleLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 24.sp, color, textAlign, fontWeight, maxLines)

/**
 * One step below TitleLabel, with the same defaults.
 */
@Composable
fun SmallTitleLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 22.sp, color, textAlign, fontWeight, maxLines)

/**
 * Sits between SmallTitleLabel and RegularLabel, with the same defaults as the others.
 */
@Composable
fun BigLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 18.sp, color, textAlign, fontWeight, maxLines)

/**
 * The body size. The buttons' ButtonContent draws its labels through this one.
 */
@Composable
fun RegularLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 16.sp, color, textAlign, fontWeight, maxLines)

/**
 * Sits between RegularLabel and VerySmallLabel.
 */
@Composable
fun SmallLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 14.sp, color, textAlign, fontWeight, maxLines)

/**
 * The smallest size in the scale.
 */
@Composable
fun VerySmallLabel(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    color: Color = MaterialTheme.colors.onBackground,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = Int.MAX_VALUE
) = StandardLabel(modifier, text, textRes, 13.sp, color, textAlign, fontWeight, maxLines)

/**
 * Shared by all six labels, so a change here alters every size at once.
 */
@Composable
private fun StandardLabel(
    modifier: Modifier,
    text: String,
    @StringRes textRes: Int,
    textSize: TextUnit,
    color: Color,
    textAlign: TextAlign,
    fontWeight: FontWeight,
    maxLines: Int
) {
    // Android resource ids are never 0, so 0 means no resource. textRes = 0 with text "Hi" shows
    // "Hi", while any other textRes shows its string and ignores text. The ellipsis appears only
    // when the caller lowers maxLines, because the default Int.MAX_VALUE leaves room for every
    // line.
    Text(
        text = if (textRes != 0) stringResource(textRes) else text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontFamily = Font,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}
