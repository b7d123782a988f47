/*
 * Shows a scrollable list of opponents backed by OpponentsViewModel, with screens for first load,
 * error, no data and an empty search result. OpponentsScreen reads the view model's state flows
 * and builds the scaffold, the centered add button and the deletion dialog. Content picks a layout
 * from opponentsState, and each row's menu either opens CreateOpponentActivity with the opponent
 * or passes the opponent to deleteOpponent. The deletion dialog is shown while opponentToDelete
 * holds a value, and every way of closing it writes null straight back into that flow. Creating
 * and editing both go through openCreateOpponentActivity, which differ only in whether an
 * "opponent" extra is attached.
 */
package com.calsator.android.team.opponents.list

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.android.R
import com.calsator.android.common.ContentHelper
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.manager.NavigationManager
import com.calsator.android.team.opponents.creation.CreateOpponentActivity
import com.calsator.android.ui.common.widgets.BigLabel
import com.calsator.android.ui.common.widgets.BigVSpacer
import com.calsator.android.ui.common.widgets.CommonVSpacer
import com.calsator.android.ui.common.widgets.EmptySearchMode
import com.calsator.android.ui.common.widgets.FullWidthButton
import com.calsator.android.ui.common.widgets.LargeVSpacer
import com.calsator.android.ui.common.widgets.MediumHSpacer
import com.calsator.android.ui.common.widgets.MediumVSpacer
import com.calsator.android.ui.common.widgets.PrimaryFullWidthButton
import com.calsator.android.ui.common.widgets.PrimaryMediumButton
import com.calsator.android.ui.common.widgets.RegularLabel
import com.calsator.android.ui.common.widgets.SearchBar
import com.calsator.android.ui.common.widgets.SmallLabel
import com.calsator.android.ui.common.widgets.SmallTitleLabel
import com.calsator.android.ui.common.widgets.Toolbar
import com.calsator.android.ui.compose.AlmostGrey
import com.calsator.android.ui.compose.DialogShape
import com.calsator.android.ui.compose.LightGrey
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.MediumLightGrey
import com.calsator.android.ui.compose.Orange
import com.calsator.android.ui.compose.Red
import com.calsator.android.utils.putExtraObj

@Composable
fun OpponentsScreen(viewModel: OpponentsViewModel, onBack: () -> Unit) {
    // Content also reads showFAB, but this value decides whether the floating button is composed
    // at all.
    val showFAB by viewModel.showFAB.collectAsState()
    // A non-null value composes the deletion dialog below; this screen only ever clears the value
    // and never sets an opponent into it.
    val opponentToDelete by viewModel.opponentToDelete.collectAsState()
    val context = LocalContext.current

    LightTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(id = R.string.label_opponents_list),
                    onBack = { onBack() }
                )
            },
            floatingActionButton = {
                if (showFAB) {
                    // No opponent is passed here, so the creation activity starts without an
                    // "opponent" extra, unlike the edit entry in the row menu.
                    FloatingActionButton(onClick = { openCreateOpponentActivity(context) }) {

                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_fab_plus),
                            contentDescription = null,
                            tint = MaterialTheme.colors.onSecondary
                        )
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            content = {
                Content(viewModel)

                opponentToDelete?.let { opponent ->
                    Dialog(onDismissRequest = { viewModel.opponentToDelete.value = null }) {
                        // Dismissing by tapping outside or pressing back sets opponentToDelete to
                        // null, which drops this Dialog on the next recomposition; the cancel and
                        // close actions inside the dialog reset it the same way.
                        OpponentDeletionDialog(viewModel, opponent)
                    }
                }
            }
        )
    }
}

/**
 * Draws one of the five opponentsState cases inside a Box, then may draw the search bar last so it
 * sits on top at the start of the Box's top edge.
 */
@Composable
private fun Content(model: OpponentsViewModel) {
    val opponentsState by model.opponentsState.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val searchBarEnabled by model.searchBarEnabled.collectAsState()
    val searchQuery by model.searchQuery.collectAsState()
    val showFAB by model.showFAB.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // Binding the state to a local val lets the OpponentsList branch smart-cast and read
        // state.list.
        when (val state = opponentsState) {
            // During InitialLoading only a spinner is shown, so there is no list or search bar to
            // interact with yet.
            OpponentsViewModel.OpponentsState.InitialLoading -> CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-100).dp),
                color = MaterialTheme.colors.primary
            )
            // The whole error label is clickable and retries by calling launchOpponentsRequest.
            OpponentsViewModel.OpponentsState.Error -> RegularLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = 64.dp)
                    .offset(y = (-100).dp)
                    .clickable { model.launchOpponentsRequest() },
                textRes = R.string.error_data_not_loaded,
                textAlign = TextAlign.Center
            )
            // Empty offers a create button and hides the search bar, while EmptyQuery keeps the
            // search bar so the user can change the query.
            OpponentsViewModel.OpponentsState.Empty -> EmptyMode(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
            )
            OpponentsViewModel.OpponentsState.EmptyQuery -> EmptySearchMode(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-100).dp)
            )
            is OpponentsViewModel.OpponentsState.OpponentsList -> {
                // The 60dp top padding leaves room for the search bar, which is drawn over this
                // column at the top of the Box.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                        .padding(top = 60.dp)
                ) {
                    // The count is passed twice: the first picks the plural form and the second
                    // fills the format argument. For example, a list of 3 picks the form for 3 and
                    // inserts 3.
                    val label = LocalContext.current.resources.getQuantityString(
                        R.plurals.label_opponents_count,
                        state.list.size,
                        state.list.size
                    )

                    BigLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        text = label,
                        fontWeight = FontWeight.Medium
                    )

                    // When the FAB is shown the bottom padding is 16dp + 72dp = 88dp instead of
                    // 16dp, so the last row can scroll clear of the centered button.
                    LazyColumn(
                        contentPadding = PaddingValues(bottom = 16.dp + (if (showFAB) 72.dp else 0.dp)),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        items(state.list) { opponent ->
                            OpponentView(model, opponent)
                        }
                    }
                }

                // This isLoading spinner is separate from the InitialLoading state: it is layered
                // over a list that stays visible.
                if (isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset(y = (-100).dp),
                        color = MaterialTheme.colors.primary
                    )
                }
            }
        }


        // display search bar only for an empty search result, or list content
        if (opponentsState == OpponentsViewModel.OpponentsState.EmptyQuery ||
            opponentsState is OpponentsViewModel.OpponentsState.OpponentsList
        ) {
            // The field shows searchQuery from the view model and sends each edit to
            // handleSearchQuery, so the text only changes once the view model updates that flow.
            SearchBar(
                modifier = Modifier
                    .align(Alignment.TopStart),
                text = searchQuery,
                onValueChange = { model.handleSearchQuery(it) },
                isEnabled = searchBarEnabled
            )
        }
    }
}

/**
 * Shown when there are no opponents at all: an illustration, a title, a hint and a button that
 * opens creation with no opponent.
 */
@Composable
private fun EmptyMode(modifier: Modifier) {
    val context = LocalContext.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.drawable.ic_opponents_empty),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(40.dp))

        BigLabel(textRes = R.string.label_opponents, fontWeight = FontWeight.Medium)

        MediumVSpacer()

        SmallLabel(
            textRes = R.string.label_empty_opponents,
            color = MediumGrey,
            textAlign = TextAlign.Center
        )

        LargeVSpacer()

        PrimaryMediumButton(
            textRes = R.string.label_create_opponent,
            onClick = { openCreateOpponentActivity(context) }
        )
    }
}

/**
 * One card per opponent: a grey circle with initials on the left, the menu button on the right,
 * and the contact details stretched between them.
 */
@Composable
private fun OpponentView(
    viewModel: OpponentsViewModel,
    opponent: Opponent
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
    ) {
        // All three references are created first, so any child can link to another child no matter
        // which is declared first.
        val (initials, info, button) = createRefs()

        Box(
            modifier = Modifier
                .background(LightGrey, CircleShape)
                .size(48.dp)
                .constrainAs(initials) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        ) {
            // The initials come from displayName through ContentHelper.buildInitials and are drawn
            // in white on the grey circle.
            SmallTitleLabel(
                modifier = Modifier.align(Alignment.Center),
                text = ContentHelper.buildInitials(opponent.displayName),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }

        // A fixed 24dp touch target, pinned to the card's end and vertically centered.
        OpponentActionButton(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(button) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                },
            viewModel = viewModel,
            opponent = opponent
        )

        Column(
            modifier = Modifier
                .constrainAs(info) {
                    // With fillToConstraints the column width is the space from 16dp after the
                    // initials to 8dp before the button, so long text wraps instead of running
                    // under the button.
                    start.linkTo(initials.end, margin = 16.dp)
                    end.linkTo(button.start, margin = 8.dp)
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
        ) {
            // Each of the four fields is shown only when it is non-null and non-empty, so a card
            // can show anything from zero to four lines of text.
            opponent.fullName?.let {
                if (it.isNotEmpty()) {
                    BigLabel(text = it)
                }
            }

            opponent.shortName?.let {
                if (it.isNotEmpty()) {
                    RegularLabel(text = it, color = MediumLightGrey)
                }
            }

            val context = LocalContext.current
            // Tapping the email hands it to NavigationManager.startEmailIntent, using the context
            // read above because the click lambda is not composable.
            opponent.email?.let { email ->
                if (email.isNotEmpty()) {
                    RegularLabel(
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(color = Color.White)
                        ) {
                            NavigationManager.startEmailIntent(
                                context,
                                email
                            )
                        },
                        text = email,
                        color = MaterialTheme.colors.primary
                    )
                }
            }

            // The phone number is handled like the email, through
            // NavigationManager.startPhoneIntent.
            opponent.phone?.let { phone ->
                if (phone.isNotEmpty()) {
                    RegularLabel(
                        modifier = Modifier.clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ripple(color = Color.White)
                        ) {
                            NavigationManager.startPhoneIntent(
                                context,
                                phone
                            )
                        },
                        text = phone,
                        color = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}

/**
 * Each row keeps its own showMenu flag in remember. A tap opens the dropdown, and both menu
 * actions close it again after they run.
 */
@Composable
private fun OpponentActionButton(
    modifier: Modifier,
    viewModel: OpponentsViewModel,
    opponent: Opponent
) {
    var showMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.White),
            onClick = { showMenu = true }
        )
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(R.drawable.ic_more_vert_gray),
            contentDescription = null
        )

        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false }
        ) {
            // Edit passes the opponent, so the creation activity receives it under the "opponent"
            // extra.
            DropdownMenuItem(onClick = {
                openCreateOpponentActivity(context, opponent)
                showMenu = false
            }) {
                Text(stringResource(R.string.label_edit_opponent))
            }

            Divider(modifier = Modifier.padding(horizontal = 16.dp), color = AlmostGrey)

            // The menu only passes the opponent to deleteOpponent. The dialog in OpponentsScreen
            // depends only on opponentToDelete, not on anything set here.
            DropdownMenuItem(onClick = {
                viewModel.deleteOpponent(opponent)
                showMenu = false
            }) {
                Text(stringResource(R.string.label_delete_opponent))
            }
        }
    }
}

/**
 * Confirmation dialog with two forms chosen by opponent.canDelete(): a delete or cancel choice, or
 * an orange warning with only a close button.
 */
@Composable
private fun OpponentDeletionDialog(viewModel: OpponentsViewModel, opponent: Opponent) {
    val opponentDeletionLoading by viewModel.opponentDeletionLoading.collectAsState()

    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, DialogShape)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallTitleLabel(
                textRes = R.string.label_delete_opponent,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )

            BigVSpacer()

            RegularLabel(
                textRes = R.string.label_delete_opponent_confirmation,
                textAlign = TextAlign.Center
            )

            CommonVSpacer()

            // Uses fullName unless it is null or empty, then shortName, then "". For example,
            // fullName "" with shortName "ABC" gives "ABC", and with both null the label is blank.
            // An empty shortName is not skipped.
            val opponentName = opponent.fullName?.takeIf { it.isNotEmpty() } ?: opponent.shortName ?: ""
            RegularLabel(
                text = opponentName,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )

            LargeVSpacer()

            // Only this branch can start a deletion, by calling launchDeletionRequest with the
            // opponent. Cancel just clears opponentToDelete.
            if (opponent.canDelete()) {
                FullWidthButton(
                    textRes = R.string.label_delete_this_opponent,
                    backgroundColor = Red,
                    onClick = { viewModel.launchDeletionRequest(opponent) }
                )

                CommonVSpacer()

                RegularLabel(
                    modifier = Modifier.clickable { viewModel.opponentToDelete.value = null },
                    textRes = android.R.string.cancel,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center
                )
            } else {
                // When the opponent cannot be deleted, only the warning text and a close button
                // are shown.
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_error_orange),
                        contentDescription = null
                    )

                    MediumHSpacer()

                    RegularLabel(
                        textRes = R.string.label_delete_opponent_information,
                        color = Orange
                    )
                }

                LargeVSpacer()

                PrimaryFullWidthButton(
                    textRes = R.string.action_close,
                    onClick = { viewModel.opponentToDelete.value = null }
                )
            }
        }

        // The spinner is drawn over the centre of the dialog while opponentDeletionLoading is
        // true; the buttons beneath stay composed.
        if (opponentDeletionLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Used both for creating (opponent null) and for editing. The opponent goes under the "opponent"
 * key through putExtraObj, and the activity starts from the Compose LocalContext passed in by the
 * callers.
 */
private fun openCreateOpponentActivity(context: Context, opponent: Opponent? = null) {
    val intent = Intent(context, CreateOpponentActivity::class.java)

    opponent?.let {
        intent.putExtraObj("opponent", it)
    }

    context.startActivity(intent)
}
