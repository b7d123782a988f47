/*
 * Holds reusable composable lambdas as top-level values: two back-arrow icons and a fixed list of
 * password requirements. The two icons differ in source and colour. One is the built-in vector
 * painted white. The other is an app drawable sized to spacingCommon and tinted with the theme's
 * onSurface colour. The requirements block takes no input, so it always renders the same five grey
 * rows. It does not react to what the user types.
 */
package com.calsator.ui.features.walkthrough.account.creation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calsator.R
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.SmallLabel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check

/**
 * Unlike themedBackIcon, this icon passes an empty string rather than null as its content
 * description, and its colour does not follow the theme.
 */
internal val whiteBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "",
        tint = Color.White
    )
}

/**
 * The tint comes from the current MaterialTheme's onSurface colour, so it changes with whatever
 * theme wraps the call site.
 */
internal val themedBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_back),
        contentDescription = null,
        modifier = Modifier.size(spacingCommon),
        tint = MaterialTheme.colors.onSurface
    )
}

/**
 * The column fills the available width and is padded by spacingCommon on every side. Its rows are
 * separated by spacingSmall. The rows always appear in this order: length, special character,
 * digit, upper case, lower case.
 */
internal val passwordRequirements: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacingCommon),
        verticalArrangement = Arrangement.spacedBy(spacingSmall),
    ) {
        // Each row follows the same pattern: a spacing12 square with a centred marker, a medium
        // spacer, then a small grey label. This keeps the labels aligned even when the markers
        // differ.
        Row {
            Box(
                modifier = Modifier
                    .size(spacing12)
            ) {
                // Bullet point
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(6.dp)
                        .background(mediumGrey, shape = CircleShape),
                )
            }
            // Separates the marker from the label so the text does not touch the dot.
            MediumHSpacer()
            SmallLabel(textRes = R.string.password_requirement_length, color = mediumGrey)
        }
        Row {
            Box(
                modifier = Modifier
                    .size(spacing12)
            ) {
                // Only this row shows a check mark instead of a dot. It is tinted mediumGrey, the
                // same colour as the bullets, so it does not stand out by colour.
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(mediumGrey)
                )
            }
            MediumHSpacer()
            SmallLabel(textRes = R.string.password_requirement_special, color = mediumGrey)
        }
        Row {
            Box(
                modifier = Modifier
                    .size(spacing12)
            ) {
                // The same 6dp grey circle as the first row, centred in the square.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(6.dp)
                        .background(mediumGrey, shape = CircleShape)
                )
            }
            MediumHSpacer()
            SmallLabel(textRes = R.string.password_requirement_digit, color = mediumGrey)
        }
        Row {
            Box(
                modifier = Modifier
                    .size(spacing12)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(6.dp)
                        .background(mediumGrey, shape = CircleShape)
                )
            }
            MediumHSpacer()
            SmallLabel(textRes = R.string.password_requirement_upper_case, color = mediumGrey)
        }
        // This last row repeats the bullet layout for the lower-case requirement, which closes the
        // list.
        Row {
            Box(
                modifier = Modifier
                    .size(spacing12)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(6.dp)
                        .background(mediumGrey, shape = CircleShape)
                )
            }
            MediumHSpacer()
            SmallLabel(textRes = R.string.password_requirement_lower_case, color = mediumGrey)
        }
    }
}
