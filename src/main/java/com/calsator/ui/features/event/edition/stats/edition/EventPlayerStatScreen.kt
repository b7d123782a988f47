/*
 * Renders an editable per-player counter list with a validate button, driven by an
 * EventPlayerStatViewModel. The saveButtonEnabled, state and isLoading values are collected with
 * collectAsState, so each new emission recomposes the matching part of the screen. User input
 * flows back only through view-model calls: incrementPlayer, decrementPlayer,
 * didEnterValueForPlayer, save and fetchPlayerStats. A ConstraintLayout pins the toolbar to the
 * top and the button to the bottom, and stretches the body between them. A loader is drawn over
 * everything while isLoading is true.
 */
package com.calsator.ui.features.event.edition.stats.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.repositories.stats.Container
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.ImageErrorContent
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.PrimaryMediumButton

/**
 * Public entry point; it wraps Content in LightTheme so every MaterialTheme.colors lookup below
 * resolves against that theme.
 */
@Composable
fun EventPlayerStatScreen(
    viewModel: EventPlayerStatViewModel,
    title: String,
    onFinish: () -> Unit
) {
    LightTheme {
        Content(
            viewModel = viewModel,
            title = title,
            onFinish = onFinish
        )
    }
}

@Composable
private fun Content(
    viewModel: EventPlayerStatViewModel,
    title: String,
    onFinish: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The loader reference is only attached while isLoading is true; otherwise it stays
        // unused.
        val (
            toolbar,
            saveButton,
            body,
            loader
        ) = createRefs()

        // The toolbar is pinned to the parent top at full width, and its back action calls
        // onFinish directly without touching the view model.
        Toolbar(
            modifier = Modifier.constrainAs(toolbar) {
                top.linkTo(parent.top)

                width = Dimension.matchParent
            },
            title = title,
            backAction = onFinish
        )

        val buttonEnabled by viewModel.saveButtonEnabled.collectAsState()

        // The button is centred at the bottom with a spacingCommon margin; because the body is
        // constrained to the button's top, the button's position sets the body's height.
        PrimaryMediumButton(
            modifier = Modifier.constrainAs(saveButton) {
                centerHorizontallyTo(parent)
                bottom.linkTo(parent.bottom, spacingCommon)
            },
            text = R.string.validate,
            enabled = buttonEnabled
        ) {
            // Saving is delegated entirely; the screen sees the outcome only through the values it
            // collects.
            viewModel.save()
        }

        // With fillToConstraints, the Box takes exactly the gap between toolbar and button, so the
        // list scrolls inside that gap instead of running under the button.
        Box(
            modifier = Modifier.constrainAs(body) {
                top.linkTo(toolbar.bottom)
                bottom.linkTo(saveButton.top, spacingCommon)

                width = Dimension.matchParent
                height = Dimension.fillToConstraints
            }
        ) {
            // A delegated property cannot be smart cast, which is why the branches below cast
            // state explicitly. Any state other than Loading, Error or PlayerList leaves the body
            // empty.
            val state by viewModel.state.collectAsState()

            when (state) {
                EventPlayerStatViewModel.State.Loading -> LoadingContent()
                is EventPlayerStatViewModel.State.Error -> ErrorContent(
                    viewModel = viewModel,
                    state = state as EventPlayerStatViewModel.State.Error
                )

                is EventPlayerStatViewModel.State.PlayerList -> ListContent(
                    viewModel = viewModel,
                    list = (state as EventPlayerStatViewModel.State.PlayerList).containers
                )

                else -> { /* Do nothing */}
            }
        }

        // This flag is separate from State.Loading: it drives a full-screen overlay, while
        // State.Loading replaces only the body.
        val loading by viewModel.isLoading.collectAsState()

        if (loading) {
            // The loader is declared last among the children, so it draws above the toolbar, body
            // and button.
            Loader(
                modifier = Modifier.constrainAs(loader) {
                    centerTo(parent)
                }
            )
        }
    }
}

/**
 * Declared on BoxScope so it can use align; it centres the loader inside the body area only.
 */
@Composable
private fun BoxScope.LoadingContent() {
    Loader(
        modifier = Modifier.align(Alignment.Center)
    )
}

@Composable
private fun ListContent(
    viewModel: EventPlayerStatViewModel,
    list: List<Container>
) {
    // One header item, then one CellContent row per container.
    LazyColumn {
        item {
            // The title resource depends on UserDataManager.currentTeamIsFemaleTeam() as read at
            // composition, and the list size is appended; for example, 12 containers gives the
            // title followed by " (12)".
            BigLabel(
                modifier = Modifier.padding(
                    top = spacingLarge,
                    bottom = spacingMedium,
                    start = spacingCommon,
                    end = spacingCommon
                ),
                text = stringResource(
                    id = if (UserDataManager.currentTeamIsFemaleTeam()) {
                        R.string.player_stat_malus_female_title
                    } else {
                        R.string.player_stat_malus_title
                    }
                ) + " (${list.size})",
                fontWeight = FontWeight.Bold
            )
        }

        items(
            items = list
        ) { container ->
            CellContent(
                viewModel = viewModel,
                container = container
            )

        }
    }
}

@Composable
private fun CellContent(
    viewModel: EventPlayerStatViewModel,
    container: Container
) {
    // Each row is laid out left to right as avatar, name, minus button, count field, plus button,
    // on a white background.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                horizontal = spacingCommon,
                vertical = spacingMedium
            )
    ) {
        val (
            imageRef,
            labelRef,
            minusRef,
            plusRef,
            countRef
        ) = createRefs()

        val avatarUrl = container.player.profile.avatarUrl

        // isTrue turns the null result of the safe call into false, so a null URL passes through
        // as a null model, which Coil also reports as an error.
        SubcomposeAsyncImage(
            // Default avatars fall back to the error placeholder
            model = if (avatarUrl?.contains("default/").isTrue()) null else avatarUrl,
            contentDescription = null,
            error = {
                ImageErrorContent(
                    name = container.player.profile.fullName,
                    size = 44
                )
            },
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)

                    // The 44dp box matches the size passed to ImageErrorContent, and it is clipped
                    // to a circle afterwards, so both the photo and the fallback look round.
                    width = Dimension.value(44.dp)
                    height = Dimension.value(44.dp)
                }
                .clip(CircleShape)
        )

        // The plus button sits at the row end inside a circular border, and a tap calls
        // incrementPlayer for this row's player.
        Box(
            modifier = Modifier
                .constrainAs(plusRef) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)

                    width = Dimension.value(spacingBig)
                    height = Dimension.value(spacingBig)
                }
                .border(
                    shape = CircleShape,
                    width = 1.dp,
                    color = greenFern
                )
                .clickable(
                    indication = rememberRipple(
                        radius = spacingCommon,
                        color = greenFern
                    ),
                    interactionSource = remember {
                        // The interaction source is remembered so it stays the same across
                        // recompositions of this row.
                        MutableInteractionSource()
                    },
                    onClick = {
                        viewModel.incrementPlayer(container.player)
                    }
                )
        ) {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                tint = greenFern,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(spacingCommon)
            )
        }

        // The controller can be null when no software keyboard is available, hence the safe call
        // on Done.
        val softInputManager = LocalSoftwareKeyboardController.current
        // The value is captured here and passed as the previous value, so the view model receives
        // both the old and the new count.
        val value = container.value
        // A zero count is shown in light grey to set it apart from entered values.
        val textColor = if (value == 0) lightGrey else MaterialTheme.colors.onBackground

        // The field is controlled by the view model: its text only changes when a new container
        // value arrives. Input that does not parse becomes 0; for example, clearing the field,
        // typing "12a", or entering "99999999999", which overflows Int, each send 0.
        BasicTextField(
            value = value.toString(),
            onValueChange = {
                viewModel.didEnterValueForPlayer(container.player, it.toIntOrNull() ?: 0, value)
            },
            modifier = Modifier.constrainAs(countRef) {
                centerVerticallyTo(parent)
                // The count field stretches between the minus and plus buttons, with spacingMedium
                // on each side.
                end.linkTo(plusRef.start, margin = spacingMedium)
                start.linkTo(minusRef.end, margin = spacingMedium)

                width = Dimension.fillToConstraints
            },
            textStyle = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    softInputManager?.hide()
                }
            ),
            singleLine = true
        )

        // The minus button is placed 42dp before the plus button's start, and the count field
        // fills that gap. Constraint references work regardless of declaration order. A tap calls
        // decrementPlayer.
        Box(
            modifier = Modifier
                .constrainAs(minusRef) {
                    end.linkTo(plusRef.start, margin = 42.dp)
                    centerVerticallyTo(parent)

                    width = Dimension.value(spacingBig)
                    height = Dimension.value(spacingBig)
                }
                .border(
                    shape = CircleShape,
                    width = 1.dp,
                    color = greenFern
                )
                .clickable(
                    indication = rememberRipple(
                        radius = spacingCommon,
                        color = greenFern
                    ),
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    onClick = {
                        viewModel.decrementPlayer(container.player)
                    }
                )
        ) {
            Icon(
                imageVector = Icons.Default.Remove,
                contentDescription = null,
                tint = greenFern,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(spacingCommon)
            )
        }

        // The name fills the space between the avatar and the minus button; fillToConstraints
        // keeps long names from pushing into the controls.
        RegularLabel(
            modifier = Modifier.constrainAs(labelRef) {
                centerVerticallyTo(parent)
                start.linkTo(imageRef.end, margin = spacingCommon)
                end.linkTo(minusRef.start, margin = spacingMedium)

                width = Dimension.fillToConstraints
            },
            text = container.player.profile.fullName
        )
    }
}

@Composable
private fun BoxScope.ErrorContent(
    viewModel: EventPlayerStatViewModel,
    state: EventPlayerStatViewModel.State.Error
) {
    // Clickable is applied before padding, so the padded area also reacts to taps. A retry via
    // fetchPlayerStats is offered only when state.canRefresh is true; otherwise the message is
    // static.
    RegularLabel(
        modifier = (
            if (state.canRefresh) {
                Modifier.clickable {
                    viewModel.fetchPlayerStats()
                }
            } else {
                Modifier
            })
            .padding(spacingBig)
            .align(Alignment.Center),
        text = state.message,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Medium
    )
}
