/*
 * Shows the opponents list and its actions, driven by flows collected from the view model.
 * OpponentsScreen wraps the Scaffold with toolbar and add button. Content chooses what to draw
 * from the current list state, and each row offers a menu to edit or delete. The deletion dialog
 * is composed whenever the view model's opponentToDelete holds an opponent, and it closes by
 * setting that value back to null. Creating and editing both open the same activity, which is
 * given the opponent only when editing.
 */
package com.calsator.ui.features.team.opponents.list

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Top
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
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.calsator.R
import com.calsator.domain.models.Opponent
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.mediumLightGrey
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingHuge
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.ContentHelper
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.DropdownEntry
import com.calsator.ui.core.views.composables.DropdownMenu
import com.calsator.ui.core.views.composables.EmptySearchMode
import com.calsator.ui.core.views.composables.FullWidthButton
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.PrimaryFullWidthButton
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SearchBar
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.dialogs.DialogColumnInBox
import com.calsator.ui.core.views.navigation.NavigationManager
import com.calsator.ui.features.team.opponents.creation.CreateOpponentActivity
import com.calsator.ui.features.team.opponents.list.OpponentsViewModel.OpponentsState.Empty
import com.calsator.ui.features.team.opponents.list.OpponentsViewModel.OpponentsState.EmptyQuery
import com.calsator.ui.features.team.opponents.list.OpponentsViewModel.OpponentsState.Error
import com.calsator.ui.features.team.opponents.list.OpponentsViewModel.OpponentsState.InitialLoading
import com.calsator.ui.features.team.opponents.list.OpponentsViewModel.OpponentsState.OpponentsList

/**
 * The add button appears only while showFAB is true. The deletion dialog is drawn inside the
 * Scaffold content, on top of the list, for as long as opponentToDelete is non-null, so the view
 * model alone decides when it is open.
 */
@Composable
fun OpponentsScreen(viewModel: OpponentsViewModel, onBack: () -> Unit) {
    val showFAB by viewModel.showFAB.collectAsState()
    val opponentToDelete by viewModel.opponentToDelete.collectAsState()
    // The context is read here, during composition, because the FAB's onClick lambda is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    LightTheme {
        // The FAB is centred, so list rows can sit under it; Content pads the list's bottom for
        // that case.
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(R.string.teams_tab_opponents),
                    onBack = onBack
                )
            },
            floatingActionButton = {
                if (showFAB) FloatingActionButton(onClick = {
                    openCreateOpponentActivity(context)
                }) {
                    // The icon has no content description, so accessibility services get no label
                    // for it.
                    Icon(Icons.Rounded.Add, null)
                }
            },
            floatingActionButtonPosition = FabPosition.Center,
            content = { padding ->
                Content(viewModel, padding)
                opponentToDelete?.let { OpponentDeletionDialog(viewModel, it) }
            }
        )
    }
}

/**
 * Each collected flow recomposes this function when it changes. The state branch is drawn first
 * and the search bar last, so the bar overlays the top of the Box rather than pushing content
 * down.
 */
@Composable
private fun Content(model: OpponentsViewModel, padding: PaddingValues) {
    val opponentsState by model.opponentsState.collectAsState()
    val showFAB by model.showFAB.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val searchBarEnabled by model.searchBarEnabled.collectAsState()
    val searchQuery by model.searchQuery.collectAsState()
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(padding)
    ) {
        // Only one state branch is drawn at a time. The else branch covers any other state with
        // nothing.
        when (opponentsState) {
            // The negative offset lifts the loader 100dp above the exact centre. The empty-query
            // and error views use the same offset.
            InitialLoading -> Loader(
                Modifier
                    .align(Alignment.Center)
                    .offset(y = (-100).dp)
            )
            Empty -> EmptyMode(Modifier.align(Alignment.Center).fillMaxWidth())
            EmptyQuery -> EmptySearchMode(Modifier.align(Alignment.Center).offset(y = (-100).dp))
            // The error text doubles as a retry control: tapping it calls launchOpponentsRequest
            // again.
            Error -> RegularLabel(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(horizontal = spacingHuge)
                    .offset(y = (-100).dp)
                    .clickable { model.launchOpponentsRequest() },
                textRes = R.string.loadingError_default,
                textAlign = TextAlign.Center
            )
            is OpponentsList -> {
                // The cast is needed because opponentsState is a delegated property, so the is
                // check above cannot smart-cast it.
                val list = (opponentsState as OpponentsList).list
                // The 60dp top padding keeps the heading and list clear of the search bar, which
                // is drawn over this column at TopStart.
                Column(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                        .padding(top = 60.dp),
                    Top,
                    Start,
                ) {
                    val context = LocalContext.current
                    // list.size is passed twice: once to choose the plural form, once as the
                    // format argument. For example, a list of 3 uses the quantity form for 3 and
                    // inserts 3 into the text.
                    BigLabel(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = spacingCommon, top = spacingLarge, end = spacingCommon, bottom = spacingCommon),
                        text = context.resources.getQuantityString(R.plurals.nb_teams, list.size, list.size),
                        fontWeight = FontWeight.SemiBold,
                    )
                    LazyColumn(
                        // leaves room for the floating action button when it is shown
                        contentPadding = PaddingValues(bottom = if (showFAB) spacingCommon + 72.dp else spacingCommon),
                        verticalArrangement = Arrangement.spacedBy(spacingCommon),
                    ) {
                        items(list) {
                            OpponentView(model, it)
                        }
                    }
                }
                // This loader covers the list while isLoading is true without replacing it, so
                // existing rows stay visible during a reload.
                if (isLoading) Loader(
                    Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp)
                )
            }
            else -> {}
        }
        // The search bar is shown only when results or an empty search result exist, so a query
        // that matched nothing can still be edited or cleared. It is hidden in the initial, empty
        // and error states.
        if (opponentsState == EmptyQuery || opponentsState is OpponentsList) SearchBar(
            Modifier.align(Alignment.TopStart),
            searchQuery,
            model::handleSearchQuery,
            searchBarEnabled,
        )
    }
}

/**
 * This empty state is used when there are no opponents at all, not for an empty search. Its button
 * opens the creation activity without an opponent.
 */
@Composable
private fun EmptyMode(modifier: Modifier) {
    // The context is captured for the button's non-composable click lambda.
    val context = LocalContext.current
    return Column(
        modifier.padding(horizontal = spacingBig),
        Top,
        CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.ic_opponents),
            contentDescription = null,
        )
        Spacer(Modifier.height(40.dp))
        BigLabel(textRes = R.string.opponents_empty_title, fontWeight = FontWeight.SemiBold)
        MediumVSpacer()
        SmallLabel(
            textRes = R.string.opponents_empty_subtitle,
            color = mediumGrey,
            textAlign = TextAlign.Center
        )
        LargeVSpacer()
        PrimaryMediumButton(
            textRes = R.string.addTeam_title
        ) { openCreateOpponentActivity(context) }
    }
}

/**
 * The row has three references. The initials circle is pinned to the start, the action button to
 * the end, and the text column fills the space between them.
 */
@Composable
private fun OpponentView(model: OpponentsViewModel, opponent: Opponent) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(spacingCommon)
    ) {
        // createRefs is destructured into exactly the three references used below.
        val (initials, texts, button) = createRefs()
        Box(
            Modifier
                .background(lightGrey, CircleShape)
                .size(48.dp)
                .constrainAs(initials) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
        ) {
            // The initials are built from displayName, while the text column below shows fullName
            // and shortName.
            SmallTitleLabel(
                Modifier.align(Alignment.Center),
                text = ContentHelper.buildInitials(opponent.displayName),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
        // The button is sized to spacingLarge on both sides and linked to the parent's end, so it
        // stays at the row's right edge whatever the text length.
        OpponentActionButton(
            Modifier
                .size(spacingLarge)
                .constrainAs(button) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    centerVerticallyTo(parent)
                },
            model,
            opponent
        )
        Column(
            Modifier
                .constrainAs(texts) {
                    start.linkTo(initials.end, spacingCommon)
                    end.linkTo(button.start, spacingMedium)
                    // fillToConstraints makes the column exactly as wide as the gap between the
                    // initials and the button, minus margins, so long text wraps instead of
                    // running under the button.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
        ) {
            // Each detail line is added only when its field is non-null and non-empty. A row with
            // only a full name therefore shows a single label.
            opponent.fullName?.takeIf(String::isNotEmpty)?.let { BigLabel(text = it) }
            opponent.shortName?.takeIf(String::isNotEmpty)?.let { RegularLabel(text = it, color = mediumLightGrey) }
            // The email and phone labels are tappable and hand the raw value to NavigationManager
            // to start an email or phone intent.
            opponent.email?.takeIf(String::isNotEmpty)?.let { RegularLabel (Modifier.rippleClickable(color = Color.White) { NavigationManager.startEmailIntent(it) }, text = it, color = MaterialTheme.colors.primary) }
            opponent.phone?.takeIf(String::isNotEmpty)?.let { RegularLabel (Modifier.rippleClickable(color = Color.White) { NavigationManager.startPhoneIntent(it) }, text = it, color = MaterialTheme.colors.primary) }
        }
    }
}

/**
 * Tapping anywhere on the icon box opens a two-entry menu. Edit opens the creation activity with
 * this opponent; delete passes the opponent to the view model's deleteOpponent.
 */
@Composable
private fun OpponentActionButton(
    modifier: Modifier,
    model: OpponentsViewModel,
    opponent: Opponent,
) {
    // The menu's open flag is remembered per composed row, so each row's menu opens and closes
    // independently. The menu's dismiss callback resets it to false.
    var showMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current
    Box(
        modifier.rippleClickable(color = Color.White) { showMenu = true },
    ) {
        Image(
            painterResource(R.drawable.ic_more),
            contentDescription = null,
            Modifier.fillMaxSize(),
        )
        DropdownMenu(
            listOf(
                DropdownEntry(
                    labelRes = R.string.team_etam_settings_edit_participant,
                    onClick = { openCreateOpponentActivity(context, opponent) }
                ),
                DropdownEntry(
                    labelRes = R.string.delete,
                    onClick = { model.deleteOpponent(opponent) }
                )
            ),
            showMenu
        ) { showMenu = false }
    }
}

/**
 * With no opponent, the activity starts in plain creation. With one, the opponent is attached as
 * an extra under the key "opponent", so the same activity can serve editing.
 */
private fun openCreateOpponentActivity(context: Context, opponent: Opponent? = null) {
    // startActivity is called on the composable's context with a fresh explicit Intent for each
    // tap.
    context.startActivity(Intent(context, CreateOpponentActivity::class.java).apply {
        opponent?.let { putExtraObj("opponent", it) }
    })
}

/**
 * The dialog shows the opponent's full name, or its short name when the full name is null or
 * empty, or an empty line when both are missing. A loader is drawn while opponentDeletionLoading
 * is true.
 */
@Composable
private fun OpponentDeletionDialog(model: OpponentsViewModel, opponent: Opponent) {
    val isLoading by model.opponentDeletionLoading.collectAsState()
    // The first argument is the dismiss callback. Clearing opponentToDelete removes this dialog on
    // the next recomposition, because OpponentsScreen only composes it while that value is
    // non-null.
    DialogColumnInBox(
        { model.opponentToDelete.value = null },
        contentBindings = {
            if (isLoading) Loader(Modifier.align(Alignment.Center))
        },
        footerBindings = {
            SmallTitleLabel(
                textRes = R.string.delete_opponent_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            BigVSpacer()
            RegularLabel(textRes = R.string.delete_opponent_message, textAlign = TextAlign.Center)
            CommonVSpacer()
            RegularLabel(
                text = opponent.fullName?.takeIf(String::isNotEmpty) ?: opponent.shortName.orEmpty(),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold,
            )
            LargeVSpacer()
            if (opponent.canDelete()) {
                // When canDelete() is true, the red button starts the deletion request through the
                // view model. Cancel closes the dialog the same way as dismiss.
                FullWidthButton(
                    textRes = R.string.delete_opponent_button_cta,
                    color = red
                ) { model.launchDeletionRequest(opponent) }
                CommonVSpacer()
                RegularLabel(
                    Modifier.clickable { model.opponentToDelete.value = null },
                    textRes = android.R.string.cancel,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                )
            } else {
                // When the opponent cannot be deleted, the delete action is replaced by a warning
                // icon and an explanation in orange.
                Row(
                    Modifier.fillMaxWidth()
                ) {
                    Image(painterResource(R.drawable.ic_warning), contentDescription = null)
                    MediumHSpacer()
                    RegularLabel(textRes = R.string.delete_opponent_cannot_explanation, color = orange)
                }
                LargeVSpacer()
                // Close only clears opponentToDelete; no request is sent in this branch.
                PrimaryFullWidthButton(
                    textRes = R.string.close,
                ) { model.opponentToDelete.value = null }
            }
        }
    )
}
