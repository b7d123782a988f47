/*
 * Renders a screen for editing per-stat values of two opposing sides, driven by state flows
 * exposed by EditOpponentStatsViewModel. The screen collects the top bar state and a loading flag,
 * and Content picks a body from the current UIState, cross-fading between them; the OtherStats and
 * GeneralStats bodies read their own separate state flows. Each stat row becomes a StatCard that
 * shows both side names, then either numeric text fields with plus/minus buttons or a pair of
 * switches. No composable here changes stat data itself: every edit, toggle, back or cancel is
 * sent as a UIAction to handleAction, so the displayed values change only when the view model
 * emits new state.
 */
package com.calsator.ui.features.event.edition.opponent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.android.R
import com.calsator.ui.core.themes.GreenFern
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.SpacingBig
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.themes.SpacingLarge
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.StandardLabel
import com.calsator.ui.core.views.composables.VeryVerySmallLabel
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.OtherStatsUIState
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.StatCategoryUIData
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.BoolValue
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData.Value
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.UIAction
import com.calsator.ui.features.event.edition.opponent.EditOpponentStatsViewModel.UIState

/**
 * Lays out a boolean stat: the name centred across the full width on top, one switch under it at
 * the start edge for the left side and one at the end edge for the right side. Both switches send
 * the same UIAction.ToggleBool carrying the whole BoolValue, which holds neither the new checked
 * value nor which switch was pressed. The switches only display leftValue and rightValue as
 * emitted, so they move only after the view model publishes updated data.
 */
@Composable
private fun BooleanValueContent(
    data: BoolValue,
    onAction: (UIAction) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Three references, one per child; each constrainAs below needs its own, because reusing a
        // reference would merge the constraints of two children.
        val (label, leftSwitch, rightSwitch) = createRefs()
        SmallLabel(
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = data.name,
            color = MediumGrey,
            textAlign = TextAlign.Center
        )
        Switch(
            checked = data.leftValue,
            onCheckedChange = { onAction(UIAction.ToggleBool(data)) },
            modifier = Modifier.constrainAs(leftSwitch) {
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
            }
        )
        Switch(
            checked = data.rightValue,
            onCheckedChange = { onAction(UIAction.ToggleBool(data)) },
            modifier = Modifier.constrainAs(rightSwitch) {
                top.linkTo(label.bottom)
                end.linkTo(parent.end)
            }
        )
    }
}

/**
 * Collects the top-level UIState and swaps the body with a fade whenever it changes.
 * AnimatedContent compares target states by equality, so a new state that is not equal to the
 * previous one fades even when it stays in the same branch. Any UIState subtype not listed below
 * renders nothing.
 */
@Composable
private fun Content(viewModel: EditOpponentStatsViewModel) {
    val uiState by viewModel.state.collectAsState()
    AnimatedContent(
        targetState = uiState,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Content state transition"
    ) { currentState ->
        when (currentState) {
            is UIState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Loader(modifier = Modifier.align(Alignment.Center))
                }
            }
            is UIState.OtherStats -> {
                // The OtherStats and GeneralStats branches ignore the contents of currentState and
                // collect a dedicated flow from the view model, so their data can update without
                // uiState changing and without triggering a fade.
                OtherStatContent(
                    state = viewModel.otherStatsState.collectAsState().value,
                    onAction = viewModel::handleAction,
                )
            }
            is UIState.GeneralStats -> {
                val generalStatsState by viewModel.generalStatsState.collectAsState()
                GeneralStatsContent(
                    title = generalStatsState.generalData.title,
                    details = generalStatsState.generalData.details,
                    periodCategoryName = generalStatsState.periodCategoryName,
                    secondaryCategoryName = generalStatsState.secondaryCategoryName,
                    onAction = viewModel::handleAction
                )
            }
            is UIState.MustFillOpponent -> {
                MustFillOpponentContent(
                    onClick = { viewModel.handleAction(UIAction.Back) }
                )
            }
            is UIState.Error -> {
                ErrorContent(
                    onClick = { viewModel.handleAction(UIAction.Back) }
                )
            }
            else -> Unit
        }
    }
}

/**
 * Public entry point: a top bar above a full-size Box holding the state-driven body. The isLoading
 * flag is collected separately from UIState and, when true, draws a centred Loader over whatever
 * body is showing, because a Box stacks later children on top of earlier ones; the body stays
 * composed underneath.
 */
@Composable
fun EditOpponentStatsScreen(
    viewModel: EditOpponentStatsViewModel
) {
    val topBarUIState by viewModel.topBarUIState.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TopBar(
            isCancel = topBarUIState.isCancelButton,
            title = topBarUIState.title,
            onClick = {
                if (topBarUIState.isCancelButton) {
                    // The choice between Cancel and Back is made at click time from the same
                    // isCancelButton flag that chose the icon, so the action sent matches what is
                    // drawn.
                    viewModel.handleAction(UIAction.Cancel)
                } else {
                    viewModel.handleAction(UIAction.Back)
                }
            }
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Content(viewModel)
            if (viewModel.isLoading.collectAsState().value) {
                Loader(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/**
 * Error body: a bold centred label pushed 100 dp below the top inside SpacingBig padding. The
 * label itself is the only tap target and runs onClick, which Content wires to UIAction.Back.
 */
@Composable
private fun ErrorContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(SpacingBig)
            .fillMaxSize()
    ) {
        BigLabel(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 100.dp)
                .clickable { onClick() },
            textRes = R.string.edit_opponent_stats_screen,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Lists general stats above a button fixed to the bottom edge. A header item shows the title and
 * the two category names, then one StatCard per detail, each told whether it is the last row so
 * its right field can end input instead of moving on. The button sends UIAction.Back.
 */
@Composable
private fun GeneralStatsContent(
    title: String,
    details: List<StatCategoryUIData.StatDetailsUIData>,
    periodCategoryName: String,
    secondaryCategoryName: String,
    onAction: (UIAction) -> Unit
) = ConstraintLayout(
    modifier = Modifier
        .fillMaxSize()
) {
    val (button, list) = createRefs()

    PrimaryMediumButton(
        modifier = Modifier.constrainAs(button) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
        textRes = R.string.create_stadium_screen,
        onClick = { onAction(UIAction.Back) }
    )

    LazyColumn(
        modifier = Modifier.constrainAs(list) {
            top.linkTo(parent.top)
            bottom.linkTo(button.top)
            // Makes the list take exactly the height between the parent top and the button top, so
            // its rows scroll above the button rather than running under it or pushing it off
            // screen.
            height = Dimension.fillToConstraints
        },
    )  {
        item {
            BigLabel(text = title)
            SmallLabel(text = periodCategoryName)
            SmallLabel(text = secondaryCategoryName)
        }
        // Rows have no key, so they are tracked by position. Example: with four details, only
        // index 3 equals lastIndex and gets isLast true.
        itemsIndexed(details) { index, item ->
            StatCard(
                data = item,
                isLast = index == details.lastIndex
            ) {
                onAction(it)
            }
        }
    }
}

/**
 * Shown for UIState.MustFillOpponent: a bold centred message with a button beneath it, the pair
 * placed 100 dp below the top inside SpacingBig padding; the button runs onClick, which Content
 * maps to UIAction.Back.
 */
@Composable
private fun MustFillOpponentContent(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(SpacingBig)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BigLabel(
                textRes = R.string.must_fill_lineup_error,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            CommonVSpacer()
            PrimaryMediumButton(
                textRes = R.string.edit_opponent_stats_screen_2,
                onClick = onClick
            )
        }
    }
}


/**
 * Same card list as the general stats body, but with only a title header, SpacingCommon gaps
 * between items and no bottom button, so leaving this body goes through the top bar. isLast is
 * computed against state.data.details the same way.
 */
@Composable
private fun OtherStatContent(
    state: OtherStatsUIState,
    onAction: (UIAction) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(SpacingCommon)
    ) {
        item {
            BigLabel(text = state.data.title)
        }
        itemsIndexed(state.data.details) { index, item ->
            StatCard(
                data = item,
                isLast = index == state.data.details.lastIndex
            ) {
                onAction(it)
            }
        }
    }
}

/**
 * Two circular GreenFern-bordered tap targets, minus then plus, spaced by SpacingLarge. Each sends
 * the stat's slug and the side flag rather than a new number, leaving the arithmetic and any
 * bounds to the view model. Each Box remembers its own MutableInteractionSource, so the ripple,
 * drawn at radius SpacingCommon, appears only on the box that was pressed.
 */
@Composable
private fun PlusMinusButtonRow(
    modifier: Modifier,
    statSlugName: String,
    isLeft: Boolean,
    onAction: (UIAction) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SpacingLarge)
    ) {
        Box(
            modifier = Modifier
                .size(SpacingBig)
                .border(1.dp, GreenFern, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(radius = SpacingCommon, color = GreenFern)
                ) { onAction(UIAction.ClickMinus(statSlugName, isLeft)) }
        ) {
            Icon(
                imageVector = Icons.Default.Remove,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(SpacingCommon),
                tint = GreenFern
            )
        }
        Box(
            modifier = Modifier
                .size(SpacingBig)
                .border(1.dp, GreenFern, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(radius = SpacingCommon, color = GreenFern)
                ) { onAction(UIAction.ClickPlus(statSlugName, isLeft)) }
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(SpacingCommon),
                tint = GreenFern
            )
        }
    }
}

/**
 * Lays out a numeric stat as two large centred text fields with the stat name between them,
 * vertically centred on the left field, and a plus/minus row under each field. Each field
 * stretches from a parent edge to the label's nearer edge, so the label's width decides how much
 * room each number gets. An own-goal note is added below when the data asks for it.
 */
@Composable
private fun RegularValueContent(
    data: Value,
    isLast: Boolean,
    onAction: (UIAction) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    )  {
        val (label, leftValue, rightValue, leftButtons, rightButtons, ownGoalMessage) = createRefs()
        SmallLabel(
            modifier = Modifier.constrainAs(label) {
                top.linkTo(leftValue.top)
                bottom.linkTo(leftValue.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = data.name,
            color = MediumGrey,
            textAlign = TextAlign.Center
        )
        // One focus manager serves both fields, so Next on the left field moves focus forward to
        // the next focusable element and Done on the right field drops focus entirely.
        val focusManager = LocalFocusManager.current
        val leftKeyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Next
        )
        val leftKeyboardActions = KeyboardActions(
            onNext = { focusManager.moveFocus(FocusDirection.Next) }
        )
        // A blank value is displayed as a dash. Example: leftValue "" or "  " shows "-", while "7"
        // shows "7".
        val leftText = data.leftValue.ifBlank { "-" }

        // The field's text always comes from data; onValueChange only forwards the typed text as
        // ChangeValue with the slug and true for the left side, so what is shown changes only when
        // the view model emits a new Value.
        BasicTextField(
            value = leftText,
            onValueChange = { onAction(UIAction.ChangeValue(data.slugName, it, true)) },
            modifier = Modifier.constrainAs(leftValue) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(label.start)
                width = Dimension.fillToConstraints
            },
            textStyle = TextStyle(
                color = data.leftColor,
                fontSize = 58.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = leftKeyboardOptions,
            keyboardActions = leftKeyboardActions,
            singleLine = true
        )

        // Only the right field of the last card in the list gets Done; every other right field
        // gets Next so focus keeps moving down through the cards.
        val rightKeyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = if (isLast) ImeAction.Done else ImeAction.Next
        )
        // Both handlers are set, but the keyboard fires only the one matching the imeAction chosen
        // above: clearFocus for the last card, moveFocus otherwise.
        val rightKeyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Next) }
        )
        val rightText = data.rightValue.ifBlank { "-" }

        BasicTextField(
            value = rightText,
            onValueChange = { onAction(UIAction.ChangeValue(data.slugName, it, false)) },
            modifier = Modifier.constrainAs(rightValue) {
                top.linkTo(parent.top)
                start.linkTo(label.end)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            textStyle = TextStyle(
                color = data.rightColor,
                fontSize = 58.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = rightKeyboardOptions,
            keyboardActions = rightKeyboardActions,
            singleLine = true
        )

        // Each button row is centred under its own field by linking to that field's start and end,
        // and the isLeft flag tells the view model which side's value to change.
        PlusMinusButtonRow(
            modifier = Modifier.constrainAs(leftButtons) {
                top.linkTo(leftValue.bottom)
                start.linkTo(leftValue.start)
                end.linkTo(leftValue.end)
            },
            statSlugName = data.slugName,
            isLeft = true,
            onAction = onAction
        )
        PlusMinusButtonRow(
            modifier = Modifier.constrainAs(rightButtons) {
                top.linkTo(rightValue.bottom)
                start.linkTo(rightValue.start)
                end.linkTo(rightValue.end)
            },
            statSlugName = data.slugName,
            isLeft = false,
            onAction = onAction
        )
        // The note hangs below the left button row and spans the full width; when
        // hasOwnGoalMessage is false nothing is placed and its reference simply goes unused.
        if (data.hasOwnGoalMessage) {
            VeryVerySmallLabel(
                modifier = Modifier.constrainAs(ownGoalMessage) {
                    top.linkTo(leftButtons.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                textRes = R.string.edit_opponent_stats_screen_3,
                color = MediumGrey
            )
        }
    }
}


/**
 * One white card per stat: both side names in equal halves on top, then a body chosen by the
 * data's runtime type, numeric for Value and switches for BoolValue. Any other subtype shows only
 * the names. isLast is passed only to the numeric body, since only it has keyboard actions.
 */
@Composable
private fun StatCard(
    data: StatCategoryUIData.StatDetailsUIData,
    isLast: Boolean,
    onAction: (UIAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = SpacingCommon,
                top = SpacingLarge,
                end = SpacingCommon,
                bottom = SpacingCommon
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(SpacingCommon)
        ) {
            // Equal weights give each side name exactly half the row width, less the SpacingCommon
            // gap, whatever the names' lengths.
            Box(modifier = Modifier.weight(1f)) {
                BigLabel(
                    modifier = Modifier.align(Alignment.Center),
                    text = data.opponentLeftName,
                    fontWeight = FontWeight.Bold
                )
            }

            Box(modifier = Modifier.weight(1f)) {
                BigLabel(
                    modifier = Modifier.align(Alignment.Center),
                    text = data.opponentRightName,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        CommonVSpacer()

        // onAction is passed positionally after the named arguments, which Kotlin allows here
        // because it lands in the third parameter's position.
        when (data) {
            is Value -> RegularValueContent(
                data = data,
                isLast = isLast,
                onAction
            )

            is BoolValue -> BooleanValueContent(
                data = data,
                onAction
            )

            else -> Unit
        }
    }
}

/**
 * Top bar whose navigation slot is either a white Cancel text, using the platform's
 * android.R.string.cancel, or a back arrow button. Both variants call the same onClick, which the
 * screen maps to Cancel or Back. The title is limited to one line.
 */
@Composable
private fun TopBar(
    isCancel: Boolean,
    title: String,
    onClick: () -> Unit
) {
    // The slot is chosen as a composable lambda on each recomposition, so it swaps as soon as
    // isCancel changes.
    val navIcon: @Composable () -> Unit = if (isCancel) {
        {
            RegularLabel(
                modifier = Modifier
                    .padding(start = SpacingCommon)
                    .clickable { onClick() },
                textRes = android.R.string.cancel,
                color = Color.White
            )
        }
    } else {
        {
            IconButton(onClick = onClick) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
    }
    TopAppBar(
        modifier = Modifier.fillMaxWidth()
    ) {
        navIcon()
        CommonHSpacer()
        StandardLabel(
            text = title,
            fontSize = 20.sp,
            color = Color.White,
            maxLines = 1
        )
    }
}
