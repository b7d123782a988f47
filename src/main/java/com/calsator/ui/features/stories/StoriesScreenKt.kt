/*
 * Renders a full-screen, step-by-step story flow driven by StoriesViewModel. The screen collects
 * the current step and the stepper state from the view model and stacks several layers in one
 * ConstraintLayout: a background image, a progress bar, animated step content, two invisible tap
 * zones and an optional close icon. User input goes back to the view model only as UIAction values
 * sent to handleAction, or as onFinish from the close icon. Content slides between steps in a
 * direction chosen by comparing step order. prepareText turns [C]...[/C] markers in step text into
 * green spans on white text.
 */
package com.calsator.ui.features.stories

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.calsator.ui.core.themes.AlmostGrey
import com.calsator.ui.core.themes.GreenMint
import com.calsator.ui.core.themes.LightGrey
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TitleLabel

@Composable
fun StoriesScreen(viewModel: StoriesViewModel) {
    val modifier = Modifier
        .fillMaxSize()

    ConstraintLayout(modifier = modifier) {
        // Both values are delegated reads of collected flows, so a new step or stepper state
        // recomposes this layout.
        val currentStep by viewModel.currentStep.collectAsState()
        val stepperState by viewModel.stepperState.collectAsState()
        // All refs are created on every composition, but close is only attached when the current
        // step shows a close button.
        val (background, stepper, content, previous, next, close) = createRefs()
        // The background fills the parent both ways. cropBackground picks Crop, which keeps the
        // aspect ratio and trims the edges, over FillBounds, which stretches the image.
        Image(
            painter = painterResource(id = currentStep.backgroundRes),
            contentDescription = null,
            modifier = Modifier.constrainAs(background) {
                width = Dimension.matchParent
                height = Dimension.matchParent
            },
            contentScale = if (currentStep.cropBackground) ContentScale.Crop else ContentScale.FillBounds,
        )

        Stepper(
            modifier = Modifier.constrainAs(stepper) {
                width = Dimension.matchParent
                top.linkTo(parent.top)
            },
            state = stepperState
        )

        Content(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(stepper.bottom)
                bottom.linkTo(parent.bottom)
                width = Dimension.matchParent
                // fillToConstraints sizes the content to exactly the gap between the stepper's
                // bottom and the screen's bottom.
                height = Dimension.fillToConstraints
            },
            step = currentStep,
            onAction = viewModel::handleAction
        )

        // This is an invisible left-half tap zone that steps back. It is declared after Content,
        // so it is drawn over it. Its 68.dp bottom margin keeps the bottom strip, where Content
        // places its button, outside the zone.
        Spacer(
            modifier = Modifier.constrainAs(previous) {
                width = Dimension.percent(0.5f)
                height = Dimension.fillToConstraints
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom, margin = 68.dp)
            }.noRippleClickable {
                viewModel.handleAction(StoriesViewModel.UIAction.PreviousStep)
            }
        )

        // This is the matching right-half zone, which advances to the next step.
        Spacer(
            modifier = Modifier.constrainAs(next) {
                width = Dimension.percent(0.5f)
                height = Dimension.fillToConstraints
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom, margin = 68.dp)
            }.noRippleClickable {
                viewModel.handleAction(StoriesViewModel.UIAction.NextStep)
            }
        )

        // The close icon is declared after the tap zones, so it is drawn above the right-hand zone
        // that covers the same corner.
        if (currentStep.hasCloseButton) {
            val closeModifier = Modifier.constrainAs(close) {
                width = Dimension.value(32.dp)
                height = Dimension.value(32.dp)
                end.linkTo(parent.end, margin = spacingCommon)
                top.linkTo(stepper.bottom)
            }.noRippleClickable {
                viewModel.onFinish()
            }

            Image(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = closeModifier,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }

    // This flag is collected outside the ConstraintLayout and only controls the system status bar.
    val changeStatusColor by viewModel.changeStatusBarColor.collectAsState()

    if (changeStatusColor) {
        val systemUiController = rememberSystemUiController()

        // SideEffect reapplies a white status bar with dark icons after each composition while the
        // flag is true. Nothing here restores the colour when the flag turns false.
        SideEffect {
            systemUiController.setStatusBarColor(Color.White, darkIcons = true)
        }
    }
}

@Composable
private fun Stepper(modifier: Modifier, state: StoriesViewModel.StepperState) {

    Row(
        modifier = modifier.padding(
            start = spacingCommon,
            top = 44.dp,
            end = spacingCommon,
            bottom = spacingCommon
        ),
        horizontalArrangement = Arrangement.spacedBy(spacingMedium)
    ) {
        // There is one segment per step, counted from 1, and segments up to currentStep are
        // filled. For example, totalSteps 4 and currentStep 2 fill segments 1 and 2. If totalSteps
        // is zero, the row is empty.
        for (i in 1..state.totalSteps) {
            val color = when {
                i <= state.currentStep -> {
                    // In dark mode, filled segments are AlmostGrey and unfilled ones are
                    // AlmostGrey at 40% alpha. In light mode, filled segments are LightGrey and
                    // unfilled ones are AlmostGrey.
                    if (state.isDarkStepper) {
                        AlmostGrey
                    } else {
                        LightGrey
                    }
                }
                else -> {
                    if (state.isDarkStepper) {
                        AlmostGrey.copy(
                            alpha = 0.4f
                        )
                    } else {
                        AlmostGrey
                    }
                }
            }

            // weight(1f) shares the width left after the spacedBy gaps equally among all segments.
            Spacer(
                modifier = Modifier
                    .background(color, shape = RoundedCornerShape(spacingTiny))
                    .height(
                        spacingSmall
                    )
                    .weight(1f)
            )
        }
    }

}

@Composable
private fun Content(
    modifier: Modifier,
    step: StoriesViewModel.Step,
    onAction: (StoriesViewModel.UIAction) -> Unit
) {
    // AnimatedContent is keyed on the Step value. The lambda's currentStep is whichever step is
    // being drawn, old or new, during a transition, so the body must read it rather than the outer
    // step.
    AnimatedContent(
        targetState = step,
        modifier = modifier,
        transitionSpec = {
            // Moving forward slides the new step in from the end, moving back from the start
            if (targetState.order > initialState.order) {
                slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
            } else {
                // A lower or equal order takes this branch, so a change between two steps with the
                // same order slides like going back.
                slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width }
            }.using(SizeTransform(clip = false))
        },
        label = "Content state transition"
    ) { currentStep ->
        ConstraintLayout(modifier = Modifier.padding(horizontal = spacingLarge)) {
            val (button, title, image, text, extraMessage) = createRefs()

            PrimaryMediumButton(
                modifier = Modifier.constrainAs(button) {
                    bottom.linkTo(parent.bottom, margin = spacingLarge)
                    centerHorizontallyTo(parent)
                },
                titleRes = currentStep.buttonTitleRes,
                onClick = { onAction(StoriesViewModel.UIAction.ButtonClick) }
            )

            TitleLabel(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top, margin = 40.dp)
                    width = Dimension.matchParent
                    height = Dimension.value(60.dp)
                },
                text = currentStep.titleRes?.let { stringResource(it) } ?: "",
                color = currentStep.titleColor,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )

            Image(
                painter = painterResource(id = currentStep.drawableRes),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                    top.linkTo(title.bottom, margin = spacingLarge)
                    width = Dimension.matchParent
                },
                contentScale = ContentScale.FillHeight
            )

            // The extra message appears only for steps that set extraMessageRes.
            currentStep.extraMessageRes?.let { extraMessageRes ->
                SmallLabel(
                    modifier = Modifier.constrainAs(extraMessage) {
                        top.linkTo(image.bottom)
                        width = Dimension.percent(0.8f)
                        centerHorizontallyTo(parent)
                    },
                    textRes = extraMessageRes,
                    color = MediumGrey,
                    textAlign = TextAlign.Center
                )
            }

            // The text sits between the image and the button, and its [C] markers are turned into
            // green spans first.
            currentStep.textRes?.let { textRes ->
                val annotatedText = prepareText(stringResource(textRes))
                BigLabel(
                    modifier = Modifier.constrainAs(text) {
                        top.linkTo(image.bottom)
                        bottom.linkTo(button.top)
                        centerHorizontallyTo(parent)
                    },
                    annotatedText = annotatedText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

// Parts of the text between [C] and [/C] are highlighted in green
@Composable
private fun prepareText(text: String): AnnotatedString {
    // After parsing, texts always holds exactly one more entry than coloredTexts, because the
    // trailing plain text is added last.
    val texts: MutableList<String> = ArrayList()
    val coloredTexts: MutableList<String> = ArrayList()

    // This helper cuts off the first tagged part. Precondition: a [/C] must follow the [C];
    // otherwise the substring call gets a bad index and throws. For example, "a[C]b[/C]c" gives
    // start 1 and end 5, records "a" and "b", and returns "c".
    fun extractAndClean(text: String): String {
        val start = text.indexOf("[C]")
        val end = text.indexOf("[/C]")
        val before = text.substring(0, start)
        val colored = text.substring(start + 3, end)
        texts.add(before)
        coloredTexts.add(colored)
        // It drops the plain prefix and the 3-character opening tag, leaving "b[/C]c" in the
        // example.
        val withoutOpening = text.removeRange(0, before.length + 3)
        // The closing tag is searched again because the earlier index no longer matches the
        // shortened string. Removing up to index 1 + 4 leaves "c".
        return withoutOpening.removeRange(0, withoutOpening.indexOf("[/C]") + 4)
    }

    var remaining = text
    // The loop stops once no opening tag is left, so text without markers skips it entirely.
    while (remaining.contains("[C]")) {
        remaining = extractAndClean(remaining)
    }
    texts.add(remaining)

    return buildAnnotatedString {
        // texts.size - 1 equals coloredTexts.size, so each plain part is followed by its own green
        // part. The example gives white "a" and then green "b".
        for (i in 0 until texts.size - 1) {
            withStyle(SpanStyle(color = Color.White)) {
                append(texts[i])
            }
            withStyle(SpanStyle(color = GreenMint)) {
                append(coloredTexts[i])
            }
        }
        // The trailing plain part is always appended in white. For untagged text, this single
        // append carries the whole string.
        withStyle(SpanStyle(color = Color.White)) {
            append(texts.last())
        }
    }
}
