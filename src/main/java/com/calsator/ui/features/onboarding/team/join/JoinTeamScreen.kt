/*
 * Renders the join-a-team onboarding flow in Jetpack Compose, driven by flows and callbacks on
 * JoinTeamViewModel. JoinTeamScreen wraps the page in a modal bottom sheet that holds a form for
 * adding a child. Content switches between a success view and the main column. The lower part of
 * that column follows the view model's State: loading, code entry, role choice or child selection,
 * and code entry has its own CodeState steps. User actions go back to the view model as method
 * calls; the only view-model state written directly here is a reset of currentCodeState when the
 * keyboard reopens. keyboardAsState infers keyboard visibility from the window's visible frame,
 * and showRoleChoice opens a platform dialog for picking a child's role.
 */
package com.calsator.ui.features.onboarding.team.join

import android.content.Context
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.R
import com.calsator.domain.models.PublicTeamDetails
import com.calsator.ui.core.themes.Black60
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.Orange
import com.calsator.ui.core.themes.Red
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.themes.SpacingLarge
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BoldLabel
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.DarkCard
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.TitleLabel
import com.calsator.ui.core.views.composables.VSpacer12
import com.calsator.ui.core.views.composables.VSpacer4
import com.calsator.ui.core.views.composables.VSpacer8
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.fields.ChoiceTextField
import com.calsator.ui.core.views.composables.fields.FieldType
import com.calsator.ui.core.views.composables.fields.RegularTextField
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Hosts the screen inside a ModalBottomSheetLayout whose sheet always holds the child-creation
 * form. The sheet starts hidden, and skipHalfExpanded means it moves only between hidden and fully
 * expanded, never a half state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JoinTeamScreen(
    viewModel: JoinTeamViewModel,
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on the sheet's settled value, so this reruns each time the sheet finishes a
    // transition. When the sheet lands on Hidden, the keyboard opened by the sheet's text fields
    // is dismissed, whether the sheet closed through the view model or through a user swipe.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            keyboardController?.hide()
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // These calls sit directly in the composable body, so they repeat on every recomposition of
    // JoinTeamScreen rather than once. Each time, the view model receives the scope tied to this
    // composition and the same remembered sheet state.
    viewModel.setCoroutineScope(coroutineScope)
    viewModel.setBottomSheetState(sheetState)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {

        // The Black60 scrim dims the page under the expanded sheet; the page underneath is
        // Content.
        ModalBottomSheetLayout(
            sheetContent = {
                CreateChildrenSheet(viewModel = viewModel)
            },
            sheetState = sheetState,
            scrimColor = Black60
        ) {
            Content(viewModel)
        }
    }
}

@Composable
private fun Content(viewModel: JoinTeamViewModel) {

    // isSuccessContent decides which page is shown; isLoading only has an effect on the
    // non-success branch.
    val isSuccessContent = viewModel.isSuccessContent.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()

    // Cross-fades between the form and the success view when isSuccessContent flips. Once it is
    // true, neither the form nor its overlay loader is composed any more.
    AnimatedContent(
        targetState = isSuccessContent.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { success ->

        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            if (success) {
                SuccessContent()
            } else {
                ColumnContent(viewModel)
                // The loader is drawn after ColumnContent inside the same Box, so it overlays the
                // form 250dp from the top instead of replacing it. This is independent of the
                // State.Loading spinner shown by ContentAnimated.
                if (isLoading.value) {
                    Loader(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .offset(y = 250.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun SuccessContent() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The column is centered in the parent, and both decorative images are anchored to the
        // column's edges, so they follow it whatever its height.
        val (topImage, column, bottomImage) = createRefs()

        Column(
            modifier = Modifier
                .constrainAs(column) { centerTo(parent) }
                .padding(SpacingLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
            )
            LargeVSpacer()
            TitleLabel(
                textRes = R.string.join_request_sent_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.ExtraLight
            )
            LargeVSpacer()
            // The click invokes goBackToLogin through a function reference rather than calling the
            // view model.
            PrimaryMediumButton(textRes = R.string.common_github, onClick = { (::goBackToLogin)() })
        }
        Image(
            painter = painterResource(id = R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier.constrainAs(topImage) {
                // The star's bottom rests on the column's top and its end aligns with the column's
                // end, placing it above the column's top-end corner.
                bottom.linkTo(column.top)
                end.linkTo(column.end)
            }
        )
        Image(
            painter = painterResource(id = R.drawable.ic_flash),
            contentDescription = null,
            modifier = Modifier.constrainAs(bottomImage) {
                // The flash's top rests on the column's bottom and its start aligns with the
                // column's start, placing it below the bottom-start corner.
                top.linkTo(column.bottom)
                start.linkTo(column.start)
            }
        )
    }
}

@Composable
private fun ColumnContent(viewModel: JoinTeamViewModel) {

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // A fixed 44dp bar holding only the back button. The back action goes to handleBackPress,
        // so the view model decides what going back means at each step.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
        ) {
            MediumHSpacer()
            IconButton(
                onClick = { viewModel.handleBackPress() },
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
        CommonVSpacer()
        TitleLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingCommon),
            textRes = R.string.join_team_main_title,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.ExtraLight,
        )
        MediumVSpacer()
        // Everything below the title is swapped according to the view model's currentState.
        ContentAnimated(viewModel)
    }
}


@Composable
private fun ContentAnimated(viewModel: JoinTeamViewModel) {
    // Code is matched with is, so it may carry data, while the other states are compared as single
    // values. Any State not listed falls to the else branch and renders nothing.
    val currentState = viewModel.currentState.collectAsState()
    AnimatedContent(
        targetState = currentState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Content state transition"
    ) { currentState ->
        when (currentState) {

            JoinTeamViewModel.State.Loading -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BigVSpacer()
                    Loader()
                }
            }

            is JoinTeamViewModel.State.Code -> {
                CodeContent(viewModel)
            }

            JoinTeamViewModel.State.RoleChoice -> {
                // teamDetails is read as a plain property, not a collected flow, so this branch
                // shows whatever the view model holds at the moment it recomposes.
                RoleChoiceContent(
                    teamDetails = viewModel.teamDetails,
                    onParentClick = { viewModel.onParentChoice() },
                    onPlayerClick = { viewModel.onPlayerChoice() }
                )
            }

            JoinTeamViewModel.State.Children -> {
                ChildrenContent(viewModel)
            }

            else -> Unit
        }
    }
}

/*********
 *  TEAM *
 *********/

@Composable
private fun TeamDetailsContent(teamDetails: PublicTeamDetails, onClick: () -> Unit) {
    // The card shown once a code resolves to a team. Its confirm button calls the supplied
    // onClick, which CodeContent wires to onTeamConfirmed.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp)
    ) {
        DarkCard {
            Column(
                modifier = Modifier.padding(vertical = 40.dp, horizontal = SpacingCommon),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AsyncImage(
                    model = teamDetails.logo.size168x168,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp)
                )
                LargeVSpacer()
                BigLabel(
                    text = teamDetails.name,
                    fontWeight = FontWeight.Bold
                )
                // getCoachesString takes a Context and returns a nullable result. The spacer and
                // the grey label appear only for a non-null result, so a team without that text
                // also loses the gap.
                teamDetails.getCoachesString(LocalContext.current)?.also {
                    VSpacer12()
                    RegularLabel(
                        text = it,
                        color = MediumGrey
                    )
                }
                LargeVSpacer()
                PrimaryMediumButton(
                    textRes = R.string.join_team_to_confirm,
                    onClick = onClick
                )
            }
        }

        CommonVSpacer()

        // The orange warning shows only when the user is a member and the team is not a youth
        // team. For a youth team, membership alone does not show it.
        if (teamDetails.isMember && !teamDetails.isYouth) {
            RegularLabel(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textRes = R.string.join_team_already_member,
                color = Orange,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/********
 *  ROLE
 ********/

@Composable
private fun RoleChoiceContent(
    teamDetails: PublicTeamDetails,
    onParentClick: () -> Unit,
    onPlayerClick: () -> Unit,
) {
    // Repeats the team header, then offers two tappable cards. Each card forwards to its own
    // callback; no selection is kept here.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = SpacingLarge, top = 40.dp, end = SpacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            model = teamDetails.logo.size168x168,
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )
        MediumVSpacer()
        BigLabel(
            text = teamDetails.name,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        teamDetails.getCoachesString(LocalContext.current)?.also {
            SmallVSpacer()
            RegularLabel(
                text = it,
                color = MediumGrey
            )
        }

        FreeVSpacer(80.dp)
        RegularLabel(
            textRes = R.string.join_team_choose_role,
            textAlign = TextAlign.Center
        )
        CommonVSpacer()
        DarkCard(
            modifier = Modifier.clickable { onParentClick() }
        ) {
            Column(Modifier.padding(SpacingCommon)) {
                BoldLabel(textRes = R.string.child_registration_role_parents)
                VSpacer4()
                RegularLabel(textRes = R.string.parents_registration_registration_info)
            }
        }
        CommonVSpacer()
        DarkCard(
            modifier = Modifier.clickable { onPlayerClick() }
        ) {
            Column(Modifier.padding(SpacingCommon)) {
                // The player card reuses the screen's main title string as its heading.
                BoldLabel(textRes = R.string.join_team_main_title)
                VSpacer4()
                RegularLabel(
                    textRes = R.string.join_team_player_info
                )
            }
        }
    }
}

/********
 *  CODE
 ********/

@Composable
private fun CodeContent(viewModel: JoinTeamViewModel) {

    // currentCodeState drives the status area below the field, separately from the screen-level
    // State.
    val state = viewModel.currentCodeState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the same requester survives recompositions and stays attached to the code
    // field it is passed to.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = SpacingLarge),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        CommonVSpacer()

        RegularLabel(
            modifier = Modifier.fillMaxWidth(),
            textRes = R.string.join_team_enter_code_description,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Input Field
        val code = viewModel.codeInput.collectAsState()

        // Each keystroke goes to didEnterCode, and the field displays codeInput back, so the view
        // model owns the text. Character capitalisation only configures the keyboard; the value is
        // not transformed here.
        RegularTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = code.value,
            onValueChange = { viewModel.didEnterCode(it) },
            placeholder = stringResource(id = R.string.code),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            trailingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            }
        )

        CommonVSpacer()

        // Status

        AnimatedContent(
            targetState = state.value,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Content state transition"
        ) { currentState ->
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Loading and Error are shown in place, Initial leaves the area empty, and Team
                // shows the details card.
                when (currentState) {

                    JoinTeamViewModel.CodeState.Loading -> {
                        Loader(modifier = Modifier.align(Alignment.TopCenter))
                    }

                    JoinTeamViewModel.CodeState.Initial -> Unit

                    JoinTeamViewModel.CodeState.Error -> {
                        // The message is formatted with the field's current text, not necessarily
                        // the code that failed. Editing after an error changes the code shown in
                        // the message.
                        RegularLabel(
                            text = stringResource(id = R.string.error_validation_code_unknown_team, code.value),
                            color = Red,
                            textAlign = TextAlign.Center
                        )
                    }

                    JoinTeamViewModel.CodeState.Team -> {
                        TeamDetailsContent(
                            teamDetails = viewModel.teamDetails,
                            onClick = {
                                viewModel.onTeamConfirmed()
                            }
                        )
                    }
                }

                // The ColumnScope variant of AnimatedVisibility is named explicitly because this
                // block runs in a BoxScope. It hides Continue while team details are shown, since
                // the details card brings its own confirm button.
                this@Column.AnimatedVisibility(
                    visible = currentState != JoinTeamViewModel.CodeState.Team,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = SpacingCommon)
                ) {
                    // Hides the keyboard first, then asks the view model to validate the entered
                    // code.
                    PrimaryMediumButton(
                        textRes = R.string.continue_title,
                        onClick = {
                            keyboardController?.hide()
                            viewModel.didValidateCode()
                        }
                    )
                }
            }
        }

        val isKeyboardOpen = keyboardAsState()

        // Closing the team details once the keyboard opens again
        LaunchedEffect(isKeyboardOpen.value) {
            // Runs on every change in keyboard visibility. Reopening the keyboard while team
            // details are shown writes Initial straight into currentCodeState, which removes the
            // card and brings the Continue button back. Closing the keyboard changes nothing.
            if (isKeyboardOpen.value == Keyboard.Opened && state.value == JoinTeamViewModel.CodeState.Team) {
                viewModel.currentCodeState.update { JoinTeamViewModel.CodeState.Initial }
            }
        }

        val showCodeKeyboard = viewModel.showCodeKeyboard.collectAsState()

        // LaunchedEffect(Unit) inside the if starts when the flag becomes true and is cancelled
        // when it becomes false. It fires again only after the flag drops and rises again. The 100
        // ms delay gives the field time to be composed and attached before focus is requested and
        // the keyboard shown.
        if (showCodeKeyboard.value) {
            LaunchedEffect(Unit) {
                delay(100L)
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        }
    }
}

/*****************
 *  CHILDREN
 ****************/

@Composable
private fun ChildrenContent(viewModel: JoinTeamViewModel) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (topShadow, bottomShadow, button, column) = createRefs()

        // The list's constraints run from the top of the top fade to the bottom of the bottom
        // fade, which rests on the button. fillToConstraints stretches the list to that height, so
        // it scrolls in the space above the button.
        ChildrenContentColumn(
            modifier = Modifier.constrainAs(column) {
                top.linkTo(topShadow.top)
                bottom.linkTo(bottomShadow.bottom)
                height = Dimension.fillToConstraints
            },
            viewModel
        )

        // The same childrenButtonEnabled flow also gates the Save button in the sheet, so the two
        // buttons are always enabled or disabled together.
        val buttonEnabled = viewModel.childrenButtonEnabled.collectAsState()

        PrimaryMediumButton(
            modifier = Modifier.constrainAs(button) { bottom.linkTo(parent.bottom) },
            textRes = R.string.continue_title,
            enabled = buttonEnabled.value,
            onClick = viewModel::onChildrenNext
        )

        // Both fade boxes are declared after the list, so they are drawn over its top and bottom
        // edges. Across SpacingCommon of height, they blend items into the background colour.
        Box(
            modifier = Modifier
                .constrainAs(topShadow) {
                    top.linkTo(parent.top)
                    width = Dimension.matchParent
                    height = Dimension.value(SpacingCommon)
                }
                .background(
                    Brush.verticalGradient(listOf(MaterialTheme.colors.background, Color.Transparent))
                )
        )

        Box(
            modifier = Modifier
                .constrainAs(bottomShadow) {
                    bottom.linkTo(button.top)
                    width = Dimension.matchParent
                    height = Dimension.value(SpacingCommon)
                }
                .background(
                    Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background))
                )
        )
    }
}

@Composable
private fun ChildrenContentColumn(
    modifier: Modifier,
    viewModel: JoinTeamViewModel
) {

    // The bottom content padding lets the last row scroll clear of the bottom fade.
    LazyColumn(
        modifier = modifier
            .padding(horizontal = SpacingLarge),
        verticalArrangement = Arrangement.spacedBy(SpacingCommon),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(
            bottom = SpacingCommon
        ),
    ) {
        // Header
        item {

            Column(
                modifier = Modifier.padding(bottom = SpacingLarge)
            ) {
                TitleLabel(textRes = R.string.registration_your_children)
                VSpacer8()
                RegularLabel(
                    text = stringResource(id = R.string.registration_your_children_description)
                )
            }
        }
        // Children not in the team yet
        val childrenNotInTeam = viewModel.childrenNotInTeam
        // childrenNotInTeam is a plain property read when the list content is built. Tapping a row
        // passes that same container to toggleChildren, and the row's radio shows its isSelected.
        items(childrenNotInTeam) { container ->
            ChildrenView(container, onClick = { viewModel.toggleChildren(container) })
        }
        // Add new
        item {
            Column(
                modifier = Modifier.padding(vertical = SpacingCommon)
            ) {
                // A fixed last row that calls didRequestNewChildrenSheet.
                AddChildrenButton(
                    onClick = viewModel::didRequestNewChildrenSheet
                )
            }
        }
    }
}

@Composable
private fun CreateChildrenSheet(viewModel: JoinTeamViewModel) {
    // The sheet takes 95% of the available height. Its fields sit at the top of the Box and the
    // Save button at the bottom, with SpacingLarge padding below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95F)
            .background(MaterialTheme.colors.background)
            .padding(bottom = SpacingLarge)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
            ) {
                // Closing goes through closeChildrenCreation; sheetState is not changed directly
                // here.
                IconButton(
                    onClick = { viewModel.closeChildrenCreation() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                BigLabel(
                    modifier = Modifier.align(Alignment.Center),
                    textRes = R.string.registration_add_children,
                    fontWeight = FontWeight.ExtraLight
                )
            }

            FreeVSpacer(48.dp)

            val firstName = viewModel.newChildrenFirstName.collectAsState()
            val lastName = viewModel.newChildrenLastName.collectAsState()
            val role = viewModel.newChildrenRole.collectAsState()

            val focusManager = LocalFocusManager.current

            // Both name fields share FieldType.Name. Only the last-name configuration passes
            // required = true; first name uses getConfiguration's default.
            val fieldType = FieldType.Name

            TextField(
                type = fieldType,
                configuration = fieldType.getConfiguration(focusManager = focusManager),
                label = stringResource(id = R.string.common_first_name),
                value = firstName.value,
                onValueChange = { viewModel.didSetFirstName(it) },
            )

            CommonVSpacer()

            TextField(
                type = fieldType,
                configuration = fieldType.getConfiguration(
                    focusManager = focusManager,
                    required = true
                ),
                label = stringResource(id = R.string.common_last_name),
                value = lastName.value,
                onValueChange = { viewModel.didSetLastName(it) },
            )

            CommonVSpacer()

            val context = LocalContext.current

            // Shows the second value of the role pair, the label picked in the dialog. Focus is
            // cleared first so the name fields lose focus before the dialog opens.
            ChoiceTextField(
                value = role.value.second,
                label = stringResource(id = R.string.player_detail_role),
                onClick = {
                    focusManager.clearFocus()
                    showRoleChoice(context) { viewModel.didSelectRole(it) }
                }
            )
        }

        // This is the same enabled flag used by the Continue button in ChildrenContent.
        val enabled = viewModel.childrenButtonEnabled.collectAsState()

        PrimaryMediumButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            textRes = R.string.common_save,
            enabled = enabled.value,
            onClick = viewModel::didSaveNewChildren
        )
    }
}

@Composable
private fun ChildrenView(childrenContainer: JoinTeamViewModel.ChildrenContainer, onClick: () -> Unit) {
    // The card and the radio both call onClick, so a tap anywhere on the row toggles the child.
    DarkCard(modifier = Modifier.clickable { onClick() }) {
        ConstraintLayout(modifier = Modifier.padding(SpacingCommon)) {

            val (nameLabel, imgLabel, radio) = createRefs()

            BoldLabel(
                modifier = Modifier.constrainAs(nameLabel) {
                    // The name is placed between the circle's end and the radio's start, keeping a
                    // SpacingCommon gap before the radio, with its top aligned to the circle.
                    linkTo(imgLabel.end, radio.start, endMargin = SpacingCommon)
                    top.linkTo(imgLabel.top)
                },
                text = childrenContainer.firstName
            )

            // A 24dp circle filled with the surface colour; no picture is loaded into it.
            Box(
                modifier = Modifier
                    .constrainAs(imgLabel) { top.linkTo(parent.top) }
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface)
            )

            RadioButton(
                modifier = Modifier.constrainAs(radio) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                selected = childrenContainer.isSelected,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun AddChildrenButton(onClick: () -> Unit) {
    DarkCard(modifier = Modifier.clickable { onClick() }) {
        Row(
            modifier = Modifier.padding(vertical = SpacingCommon),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_add_circle_24),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
            MediumHSpacer()
            BoldLabel(
                text = stringResource(id = R.string.registration_add_children),
                color = MaterialTheme.colors.primary
            )
        }
    }
}


/******************
 * KEYBOARD UTILS *
 ******************/

@Composable
fun keyboardAsState(): State<Keyboard> {

    // Remembered, so the same state object is returned across recompositions. It starts at Closed
    // until the first layout pass updates it.
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current

    // Keyed on the view: if the hosting view changes, onDispose removes the old listener and a new
    // one is registered. Without that removal, the listener would stay on the old tree observer.
    DisposableEffect(view) {
        val onGlobalListener = ViewTreeObserver.OnGlobalLayoutListener {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height

            // keypadHeight is the part of the root view below the visible frame. With a 2000 px
            // root and a visible bottom at 1200, keypadHeight is 800, above 2000 × 0.15 = 300, so
            // the state is Opened. A visible bottom at 1900 gives 100, under 300, so Closed. Only
            // a gap larger than 15% of the root height counts as a keyboard.
            val keypadHeight = screenHeight - rect.bottom
            keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
                Keyboard.Opened
            } else {
                Keyboard.Closed
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
        }
    }

    // Returned as read-only State, so callers observe changes but cannot set them. The value
    // updates only on global layout passes.
    return keyboardState
}


private fun showRoleChoice(
    context: Context,
    onChoice: (Pair<String, String>) -> Unit
) {
    // The dialog item order must match the index mapping below, because index i pairs a fixed key
    // with choices[i].
    val choices = arrayOf(
        context.getString(R.string.role_father),
        context.getString(R.string.role_mother),
        context.getString(R.string.role_family),
        context.getString(R.string.role_other)
    )

    MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered)
        .setTitle(R.string.player_detail_role)
        .setItems(choices) { dialog, i ->
            val choice = when (i) {
                // The first element is a fixed key that does not depend on the locale; the second
                // is the localised label that ChoiceTextField displays.
                0 -> Pair("father", choices[0])
                1 -> Pair("mother", choices[1])
                2 -> Pair("family", choices[2])
                3 -> Pair("other", choices[3])
                else -> Pair("", "")
            }
            // The choice is delivered before the dialog is dismissed.
            onChoice(choice)
            dialog.dismiss()
        }
        .show()
}
