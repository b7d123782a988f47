/*
 * Renders the multi-step team creation flow in Compose from the flows of a CreateTeamViewModel.
 * CreateTeamScreen gives the view model a coroutine scope and the bottom sheet state, then wraps
 * Content in a modal bottom sheet whose body follows currentBottomSheet. It also overlays the
 * sport dialog while showGenericSportDialog is true. Content switches between the creation flow
 * and the success page by the view model state. TeamCreationContent draws the progress top bar
 * above a loader, a retryable error or MainContent, which picks the screen for each step from
 * currentStep; SuccessContent greets the user and offers two guide cards that each log an event
 * and then open the stories activity.
 */
package com.calsator.ui.features.onboarding.team.creation

import analytics.AnalyticsEvents
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.TextStyles
import com.calsator.ui.core.themes.black60
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.themes.spacingTiny
import com.calsator.ui.core.themes.white10
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.views.composables.ArrowLeftIcon
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.TinyVSpacer
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamAgeContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamAgeRangeChoiceSheet
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamCityContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamFormatContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamGenderContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamLevelContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamNameContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamOriginAndPurposeContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamSpecificSportDialog
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamSportContent
import com.calsator.ui.features.onboarding.team.creation.content.CreateTeamTypeContent

/**
 * The screen owns the bottom sheet state and hands it to the view model, so the Content
 * composables and the view model both work with the same sheet instance.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreateTeamScreen(viewModel: CreateTeamViewModel) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The sheet starts hidden, and skipHalfExpanded makes it move straight between hidden and
    // fully expanded, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // Keyed on the sheet's current value, the effect runs again each time the sheet settles in a
    // new value; when it settles hidden, any open software keyboard is dismissed. The controller
    // can be null, hence the safe call.
    LaunchedEffect(key1 = sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
        }
    }

    // The scope is tied to this composition and is cancelled when the screen leaves it. These
    // setters run on every recomposition, not only once, so the view model always holds the
    // current scope and sheet state.
    val scope = rememberCoroutineScope()
    viewModel.setCoroutineScope(scope)
    viewModel.setBottomSheetState(sheetState)

    // Collecting as state makes the sheet body recompose whenever the view model changes which
    // sheet is current.
    val bottomSheetType by viewModel.currentBottomSheet.collectAsState()

    ModalBottomSheetLayout(
        sheetContent = {
            when (bottomSheetType) {
                // Only the AGE type has real sheet content; every other value falls to the
                // placeholder below.
                CreateTeamViewModel.BottomSheetType.AGE -> {
                    CreateTeamAgeRangeChoiceSheet(viewModel = viewModel)
                }
                else -> {
                    // Minimal placeholder while no sheet is shown.
                    Box(Modifier.size(1.dp))
                }
            }

        },
        sheetState = sheetState,
        scrimColor = black60,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(blueDark)
        ) {
            Content(viewModel = viewModel)
        }
    }

    // The dialog is emitted after the sheet layout, so it is drawn on top of it, and it is wrapped
    // in LightTheme rather than using the dark screen's colors.
    val isShowingSportModalBottomSheet by viewModel.showGenericSportDialog.collectAsState()

    if (isShowingSportModalBottomSheet) {
        LightTheme {
            CreateTeamSpecificSportDialog(viewModel)
        }
    }
}

@Composable
private fun Content(viewModel: CreateTeamViewModel) {
    val state by viewModel.state.collectAsState()

    // The whole state is the animation key, so any change triggers transitionSpec, including a
    // change between two TeamCreation substates.
    AnimatedContent(
        targetState = state,
        transitionSpec = {
            if (targetState !is CreateTeamViewModel.State.TeamCreation) {
                (slideInHorizontally {
                    it
                } togetherWith slideOutHorizontally {
                    -it
                }).using(SizeTransform(clip = false))
            } else {
                // A move between TeamCreation substates, such as Loading to Content, swaps with no
                // animation, so the top bar does not slide away.
                ContentTransform(EnterTransition.None, ExitTransition.None)
            }
        },
        label = "Content state transition"
    ) { currentState ->
        if (currentState == CreateTeamViewModel.State.Success) {
            SuccessContent()
        } else {
            // The cast relies on every state other than Success being a TeamCreation.
            TeamCreationContent(
                viewModel = viewModel,
                creationState = currentState as CreateTeamViewModel.State.TeamCreation,
            )
        }
    }
}

@Composable
private fun TeamCreationContent(
    viewModel: CreateTeamViewModel,
    creationState: CreateTeamViewModel.State.TeamCreation,
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        val currentStepRatio by viewModel.stepRatio.collectAsState()
        // Both bars take their width as a percent of the parent, and the full bar is 60 percent
        // wide, so the ratio is scaled to fit it. For example, a ratio of 0.5 gives 0.3 of the
        // parent width, which is half of the full bar.
        val animatedProgressRatio = animateFloatAsState(targetValue = currentStepRatio * .6f, label = "")
        val currentStepProgressText by viewModel.stepString.collectAsState()

        TopBar(
            progressRatio = animatedProgressRatio.value,
            step = currentStepProgressText,
            onBack = { viewModel.handleBackPress() },
        )

        // Each branch compares against a single state instance; a state that matches none of them
        // leaves only the top bar on screen.
        if (creationState == CreateTeamViewModel.State.TeamCreation.Loading) {
            Loader(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 100.dp)
            )
        } else if (creationState == CreateTeamViewModel.State.TeamCreation.InitialError) {
            // Tapping the message after a failed initial load runs the data request again.
            ErrorContent(
                textRes = R.string.create_team_initial_loading_error_message,
                onClick = { viewModel.launchDataRequest() },
            )
        } else if (creationState == CreateTeamViewModel.State.TeamCreation.CreationError) {
            // Tapping the message after a failed creation runs only the creation request again,
            // not the data load.
            ErrorContent(
                textRes = R.string.create_team_final_step_creation_error_message,
                onClick = { viewModel.launchCreationRequest() },
            )
        } else if (creationState == CreateTeamViewModel.State.TeamCreation.Content) {
            MainContent(viewModel)
        }
    }
}

@Composable
private fun TopBar(progressRatio: Float, step: String, onBack: () -> Unit) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
    ) {
        // The references link the views: the achieved bar and the step label are placed relative
        // to the full bar, not to the parent.
        val (back, fullProgress, progress, text) = createRefs()

        IconButton(
            onClick = onBack,
            modifier = Modifier.constrainAs(back) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start, margin = spacingMedium)
            }) {
            ArrowLeftIcon(color = Color.Transparent)
        }

        // Full progress bar
        Box(
            modifier = Modifier
                .constrainAs(fullProgress) {
                    // The full bar is 60 percent of the width and centred in the 44dp row; the
                    // progress scaling in TeamCreationContent depends on this value.
                    width = Dimension.percent(0.6f)
                    height = Dimension.value(spacingSmall)
                    centerTo(parent)
                }
                .background(white10, RoundedCornerShape(spacingTiny)),
        )

        // Achieved progress bar
        Box(
            modifier = Modifier
                .constrainAs(progress) {
                    // The percent is of the parent, not of the full bar, which is why callers pass
                    // an already scaled ratio; a ratio of zero gives a bar of zero width.
                    width = Dimension.percent(progressRatio)
                    height = Dimension.value(spacingSmall)
                    // Anchoring to the full bar's start and top makes the achieved bar grow from
                    // the left edge of the track.
                    start.linkTo(fullProgress.start)
                    top.linkTo(fullProgress.top)
                }
                .background(MaterialTheme.colors.secondary, RoundedCornerShape(spacingTiny)),
        )

        SmallLabel(
            modifier = Modifier
                .constrainAs(text) {
                    // The step text sits just after the right end of the full bar, not at the edge
                    // of the screen.
                    start.linkTo(fullProgress.end, margin = spacingMedium)
                    centerVerticallyTo(parent)
                },
            text = step,
            textColor = mediumGrey,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun MainContent(viewModel: CreateTeamViewModel) {
    val currentStep by viewModel.currentStep.collectAsState()

    // Keyed on currentStep, so a new step slides in while the previous one slides out.
    AnimatedContent(
        targetState = currentStep,
        transitionSpec = {
            (if (targetState.position > initialState.position) {
                slideInHorizontally {
                    it
                } togetherWith slideOutHorizontally {
                    -it
                }
            } else {
                slideInHorizontally {
                    -it
                } togetherWith slideOutHorizontally {
                    it
                }
            }).using(SizeTransform(clip = false))
        },
        label = "Content state transition"
    ) { currentStep ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Any step not listed here renders an empty full-size box.
            when (currentStep) {
                CreateTeamViewModel.Step.NAME -> CreateTeamNameContent(viewModel)
                CreateTeamViewModel.Step.SPORT -> CreateTeamSportContent(viewModel)
                CreateTeamViewModel.Step.FORMAT -> CreateTeamFormatContent(viewModel)
                CreateTeamViewModel.Step.GENDER -> CreateTeamGenderContent(viewModel)
                CreateTeamViewModel.Step.AGE -> CreateTeamAgeContent(viewModel)
                CreateTeamViewModel.Step.TYPE -> CreateTeamTypeContent(viewModel)
                CreateTeamViewModel.Step.LEVEL -> CreateTeamLevelContent(viewModel)
                CreateTeamViewModel.Step.CITY -> CreateTeamCityContent(viewModel)
                CreateTeamViewModel.Step.ORIGIN -> CreateTeamOriginAndPurposeContent(viewModel)
                else -> {}
            }
        }
    }
}

@Composable
private fun ErrorContent(@StringRes textRes: Int, onClick: () -> Unit) {
    // Padding is applied before clickable, so only the inner label area takes the retry tap, not
    // the 100dp vertical margins.
    BigLabel(modifier = Modifier
        .padding(horizontal = spacingLarge, vertical = 100.dp)
        .fillMaxWidth()
        .clickable { onClick.invoke() },
        textRes = textRes,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
private fun SuccessContent() {
    ConstraintLayout(
        modifier = Modifier
            .testTag("Create Team Success")
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        val (imageRef, content) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(content) {
                    // The column is centred in the page, and the confetti image is placed relative
                    // to its top.
                    centerTo(parent)
                }
                .padding(spacingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The composition loads asynchronously; until it is ready the delegated value is null
            // and the animation draws nothing.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_confetti))

            LottieAnimation(
                composition,
                modifier = Modifier.size(80.dp),
                iterations = LottieConstants.IterateForever
            )

            LargeVSpacer()
            TitleLabel(
                textRes = R.string.create_team_success_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            FreeVSpacer(80.dp)

            val congratsPrefix = stringResource(R.string.create_team_success_congs_prefix)
            // With no user or no first name the greeting shows no name.
            val username = UserDataManager.user?.firstName.orEmpty()
            // The result is the prefix, a space, the first name and a comma; with no name it ends
            // in a space followed by the comma.
            TitleLabel(
                modifier = Modifier.fillMaxWidth(),
                text = "$congratsPrefix $username,",
                fontWeight = FontWeight.Bold,
            )
            MediumVSpacer()
            RegularLabel(
                modifier = Modifier.fillMaxWidth(),
                textRes = R.string.create_team_success_congs_description
            )

            FreeVSpacer(20.dp)

            // The click logs the analytics event first and then navigates, so the event is
            // recorded before this screen's back stack is removed.
            DarkCard(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    TrackingManager.trackAmplitudeEvent {
                        AnalyticsEvents.getInstance().createTeamEndGameGuideClicked()
                    }

                    // The two guide cards differ only in the event they log and the screen mode
                    // ordinal they pass: 1 here and 0 in the card below.
                    NavigationManager.startStoriesActivity(
                        screenModeOrdinal = 1,
                        shouldRemoveBackstack = true
                    )
                }
            ) {
                // A raw Text is used here so that a fixed symbol can be prepended to the localized
                // title.
                Text(
                    text = "\uD83D\uDC49 " + stringResource(id = R.string.create_team_success_story_discover_title),
                    style = TextStyles.B2,
                    color = MaterialTheme.colors.primary
                )
                TinyVSpacer()
                SmallLabel(textRes = R.string.create_team_success_story_discover_description)
            }

            CommonVSpacer()

            DarkCard(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The event is logged before navigation, as in the first card.
                    TrackingManager.trackAmplitudeEvent {
                        AnalyticsEvents.getInstance().createTeamStartDiscoverGuideClicked()
                    }

                    NavigationManager.startStoriesActivity(
                        screenModeOrdinal = 0,
                        shouldRemoveBackstack = true
                    )
                }
            ) {
                Text(
                    text = "\uD83D\uDC49 " + stringResource(id = R.string.create_team_success_story_start_title),
                    style = TextStyles.B2,
                    color = MaterialTheme.colors.primary
                )
                TinyVSpacer()
                SmallLabel(textRes = R.string.create_team_success_story_start_description)
            }
        }

        // The image is declared after the column, so it draws above it. It spans the full parent
        // width, and the negative margin lowers its bottom 32dp past the column's top so the two
        // overlap.
        Image(painter = painterResource(id = R.drawable.confetti_duo),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                width = Dimension.matchParent
                // The negative margin places the image's bottom edge 32dp below the column's top
                // edge, so the two overlap by that amount.
                bottom.linkTo(content.top, margin = (-32).dp)
            })
    }
}
