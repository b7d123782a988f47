/*
 * Compose button variants share one pattern: a 44 dp box with a small-shape background and a
 * ripple click, centring either a text label or a loading spinner. The Primary wrappers only fill
 * in theme or preset colours and forward everything else to their base composable. The filled
 * buttons animate background and text colours between enabled and disabled targets. While loading,
 * the full-width ones swap label for spinner, and the medium one fades the label and overlays the
 * spinner.
 */
package com.calsator.ui.core.views.composables

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.utils.`if`
import com.calsator.ui.core.utils.rippleClickable

/**
 * Forwards to FullWidthButton with the theme primary colour and passes no isEnabled, so this
 * button always takes the default enabled state.
 */
@Composable
fun PrimaryFullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    FullWidthButton(
        modifier = modifier,
        text = text,
        textRes = textRes,
        backgroundColor = MaterialTheme.colorScheme.primary,
        isLoading = isLoading,
        onClick = onClick
    )
}

/**
 * The disabled colours default to the enabled colours at 40% alpha. They are derived from whatever
 * textColor and backgroundColor the caller passes, so a custom background of opaque red gets a
 * disabled red at alpha 0.4 without further arguments.
 */
@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    textColor: Color = Color.White,
    disabledTextColor: Color = textColor.copy(alpha = 0.4f),
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.4f),
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Animating toward the chosen target means flipping isEnabled fades between the two colours
    // instead of jumping.
    val animatedBackgroundColor by animateColorAsState(
        label = "animatedBackgroundColor",
        targetValue = if (isEnabled) backgroundColor else disabledBackgroundColor
    )
    val animatedTextColor by animateColorAsState(
        label = "animatedTextColor",
        targetValue = if (isEnabled) textColor else disabledTextColor
    )
    // isEnabled only gates the ripple click; isLoading is not passed here, so the box still
    // accepts clicks while the spinner shows.
    Box(
        modifier
            .background(animatedBackgroundColor, MaterialTheme.shapes.small)
            .fillMaxWidth()
            .height(44.dp)
            .rippleClickable(
                color = Color.White,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        // Switching isLoading cross-animates the whole centred content. The spinner and label both
        // take the animated text colour, so a disabled loading button shows a faded spinner.
        AnimatedContent(
            modifier = Modifier.align(Alignment.Center),
            label = "isLoading_Button_Loader",
            targetState = isLoading
        ) { loading ->
            if (loading) {
                Loader(
                    modifier = Modifier.size(24.dp),
                    color = animatedTextColor
                )
            } else {
                RegularLabel(
                    text = text,
                    textRes = textRes,
                    color = animatedTextColor
                )
            }
        }
    }
}

/**
 * Forwards to MediumButton without colours, so it uses MediumButton's greenFern background and
 * white text defaults.
 */
@Composable
fun PrimaryMediumButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    MediumButton(
        modifier = modifier,
        text = text,
        textRes = textRes,
        isEnabled = isEnabled,
        isLoading = isLoading,
        onClick = onClick
    )
}

/**
 * borderColor is optional and rippleColor is separate from textColor, so outlined or light
 * variants can be built from the same composable.
 */
@Composable
fun MediumButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    textColor: Color = Color.White,
    disabledTextColor: Color = textColor.copy(alpha = 0.4f),
    backgroundColor: Color = greenFern,
    disabledBackgroundColor: Color = backgroundColor.copy(alpha = 0.4f),
    borderColor: Color? = null,
    rippleColor: Color = Color.White,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    disablePadding: Boolean = false,
    onClick: () -> Unit,
) {
    val animatedBackgroundColor by animateColorAsState(
        label = "animatedBackgroundColor",
        targetValue = if (isEnabled) backgroundColor else disabledBackgroundColor
    )
    val animatedTextColor by animateColorAsState(
        label = "animatedTextColor",
        targetValue = if (isEnabled) textColor else disabledTextColor
    )
    // Drives the label from fully visible (1) to invisible (0) while loading rather than removing
    // it.
    val animatedTextAlpha by animateFloatAsState(
        label = "animatedTextAlpha",
        targetValue = if (isLoading) 0f else 1f
    )
    // IntrinsicSize.Max sizes the box to its widest child, normally the padded label, so the
    // button grows with its text instead of filling the parent.
    Box(
        modifier
            .width(IntrinsicSize.Max)
            .background(animatedBackgroundColor, MaterialTheme.shapes.small)
            .height(44.dp)
            .`if`(borderColor != null) {
                // The `if` condition has already checked borderColor for null, which is what the
                // !! depends on.
                border(1.dp, borderColor!!, MaterialTheme.shapes.small)
            }
            .rippleClickable(
                color = rippleColor,
                enabled = isEnabled,
                onClick = onClick
            )
    ) {
        // The label stays in the layout while loading so the button keeps its width
        RegularLabel(
            modifier = Modifier
                .align(Alignment.Center)
                .alpha(animatedTextAlpha)
                .`if`(!disablePadding) {
                    // With disablePadding the label has no 40 dp horizontal padding, so the
                    // intrinsic width shrinks to the bare text width.
                    padding(horizontal = 40.dp, vertical = 13.dp)
                },
            text = text,
            textRes = textRes,
            color = animatedTextColor
        )
        // Overlays the spinner centred on the still-measured label, so showing it does not change
        // the button's size.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.align(Alignment.Center)
        ) {
            Loader(
                modifier = Modifier.size(24.dp),
                color = animatedTextColor
            )
        }
    }
}

/**
 * Forwards to OutlinedFullWidthButton with the theme primary colour as both border and text tint.
 */
@Composable
fun PrimaryOutlinedFullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    OutlinedFullWidthButton(
        modifier = modifier,
        text = text,
        textRes = textRes,
        tint = MaterialTheme.colorScheme.primary,
        isLoading = isLoading,
        onClick = onClick
    )
}

/**
 * There is no enabled flag or disabled colour here; tint alone colours the border and the label.
 */
@Composable
fun OutlinedFullWidthButton(
    modifier: Modifier = Modifier,
    text: String = "",
    @StringRes textRes: Int = 0,
    tint: Color,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    // Fixed white fill with a 1 dp tint border; the click lambda wraps onClick and has no enabled
    // argument, so it stays clickable, including while loading.
    Box(
        modifier
            .background(Color.White, MaterialTheme.shapes.small)
            .border(1.dp, tint, MaterialTheme.shapes.small)
            .fillMaxWidth()
            .height(44.dp)
            .rippleClickable(
                color = Color.White,
                onClick = { onClick() }
            )
    ) {
        AnimatedContent(
            modifier = Modifier.align(Alignment.Center),
            label = "isLoading_Button_Loader",
            targetState = isLoading
        ) { loading ->
            if (loading) {
                // Unlike the filled variants, the spinner gets no size or colour here and uses
                // Loader's own defaults.
                Loader()
            } else {
                RegularLabel(
                    text = text,
                    textRes = textRes,
                    color = tint
                )
            }
        }
    }
}
