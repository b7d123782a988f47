/*
 * Renders a stadium list screen driven entirely by StadiumListViewModel: each part collects the
 * model's state flows and recomposes when they change. StadiumListScreen wraps Content in a
 * Scaffold with a toolbar and an optional add button, and shows the deletion dialog whenever
 * stadiumToDelete holds a stadium. Content switches on stadiumState to show a spinner, a retryable
 * error, an empty state, an empty-search state or the list itself, with a search bar overlaid in
 * the last two. Each row opens details through the model and carries a menu that either opens
 * CreateStadiumActivity with the stadium or hands it to deleteStadium. The dialog is closed by
 * writing null back into the shared stadiumToDelete state, and the per-row menu flag is the only
 * state kept outside the model.
 */
package com.calsator.android.team.stadium.list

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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.calsator.android.R
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.team.stadium.creation.CreateStadiumActivity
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
import com.calsator.android.ui.compose.GreenRippleTheme
import com.calsator.android.ui.compose.LightTheme
import com.calsator.android.ui.compose.MediumGrey
import com.calsator.android.ui.compose.Orange
import com.calsator.android.ui.compose.Red
import com.calsator.android.utils.extensions.getActivity
import com.calsator.android.utils.putExtraObj

/**
 * Collects showFAB and stadiumToDelete here because the scaffold's add button and the dialog
 * depend on them. onBack is only passed to Toolbar as its trailing callback.
 */
@Composable
fun StadiumListScreen(
    viewModel: StadiumListViewModel,
    onBack: () -> Unit
) {
    val showFAB by viewModel.showFAB.collectAsState()
    val context = LocalContext.current
    val stadiumToDelete by viewModel.stadiumToDelete.collectAsState()

    LightTheme {
        Scaffold(
            topBar = {
                Toolbar(stringResource(R.string.label_stadium_list)) { onBack() }
            },
            floatingActionButton = {
                if (showFAB) {
                    // Shown only while showFAB is true. It opens the creation screen with no
                    // stadium, so the activity receives no "stadium" extra.
                    FloatingActionButton(
                        onClick = { openCreateStadiumActivity(context = context) }
                    ) {
                        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.End
        ) {
            // Content collects its own flows from the same model, so list updates recompose it
            // without involving this scaffold's state.
            Content(model = viewModel)

            // The delegated state is copied into a local val because Kotlin cannot smart-cast a
            // delegated property after a null check.
            val stadium = stadiumToDelete
            if (stadium != null) {
                // Dismissing by back press or by tapping outside writes null to stadiumToDelete.
                // The Cancel and Close buttons in the dialog do the same, and the next
                // recomposition then removes the dialog.
                Dialog(
                    onDismissRequest = { viewModel.stadiumToDelete.value = null }
                ) {
                    StadiumDeletionDialog(stadium, viewModel)
                }
            }
        }
    }
}

@Composable
private fun Content(
    model: StadiumListViewModel
) {
    // Every flow is collected separately, so a change to any one of them, for example searchQuery
    // on each keystroke, recomposes this whole box.
    val stadiumState by model.stadiumState.collectAsState()
    val searchBarEnabled by model.searchBarEnabled.collectAsState()
    val searchQuery by model.searchQuery.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val showFAB by model.showFAB.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The singleton states are matched by equality and the list state is matched by type, so
        // only StadiumList carries data.
        when (stadiumState) {
            StadiumListViewModel.StadiumState.InitialLoading -> {
                // A -100dp offset lifts the spinner above the true centre. The error label,
                // empty-search view and reload spinner use the same offset, so the states line up.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp),
                    color = MaterialTheme.colors.primary
                )
            }
            StadiumListViewModel.StadiumState.Error -> {
                // The whole label is clickable, and tapping it retries by calling
                // launchStadiumRequest.
                RegularLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = 64.dp)
                        .offset(y = (-100).dp)
                        .clickable { model.launchStadiumRequest() },
                    textRes = R.string.error_stadium_not_loaded,
                    textAlign = TextAlign.Center
                )
            }
            StadiumListViewModel.StadiumState.Empty -> {
                EmptyMode(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                )
            }
            StadiumListViewModel.StadiumState.EmptyQuery -> {
                EmptySearchMode(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = (-100).dp)
                )
            }
            is StadiumListViewModel.StadiumState.StadiumList -> {
                // The explicit cast is needed because stadiumState is a delegated property, so the
                // `is` branch above does not smart-cast it.
                val stadiums = (stadiumState as StadiumListViewModel.StadiumState.StadiumList).list
                // The 60dp top padding leaves room for the SearchBar, which is drawn later at
                // TopStart on top of this column.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                        .padding(top = 60.dp)
                ) {
                    // Size is passed twice: once to pick the plural form and once as the format
                    // argument. With 3 stadiums, for example, the plural form for 3 is chosen and
                    // filled with "3".
                    BigLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                        text = LocalContext.current.resources.getQuantityString(
                            R.plurals.label_stadium_count,
                            stadiums.size,
                            stadiums.size
                        ),
                        fontWeight = FontWeight.Bold
                    )

                    // Extra bottom space so the last item is not hidden behind the floating action button
                    val bottomPadding = (if (showFAB) 72 else 0).dp

                    // The bottom content padding is 16 + 72 = 88dp while the add button is visible
                    // and 16dp otherwise. Rows are spaced 16dp apart.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 16.dp + bottomPadding),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // No key is given, so rows are identified by position rather than by
                        // stadium.
                        items(stadiums) { stadium ->
                            StadiumView(model, stadium)
                        }
                    }
                }

                // The reload spinner is drawn over the list while isLoading is true, so the
                // current rows stay visible underneath it.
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

        // The search bar appears only when there are results or when a query matches nothing. This
        // keeps the query editable in the no-match case, while loading, error and empty states get
        // no bar.
        if (stadiumState == StadiumListViewModel.StadiumState.EmptyQuery ||
            stadiumState is StadiumListViewModel.StadiumState.StadiumList
        ) {
            // Drawn after the column inside the Box, so it sits above the list. Each edit goes to
            // handleSearchQuery, and the displayed text comes back through searchQuery.
            SearchBar(
                modifier = Modifier.align(Alignment.TopStart),
                text = searchQuery,
                onValueChange = {
                    model.handleSearchQuery(it)
                },
                isEnabled = searchBarEnabled
            )
        }
    }
}

/**
 * Shown when there are no stadiums at all. Its button opens the same creation screen as the add
 * button.
 */
@Composable
private fun EmptyMode(
    modifier: Modifier
) {
    val context = LocalContext.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_stadiums_empty),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(40.dp))
        BigLabel(
            textRes = R.string.label_stadiums,
            fontWeight = FontWeight.Bold
        )
        MediumVSpacer()
        SmallLabel(
            textRes = R.string.label_stadiums_empty,
            color = MediumGrey,
            textAlign = TextAlign.Center
        )
        LargeVSpacer()
        PrimaryMediumButton(
            textRes = R.string.label_create_stadium,
            onClick = { openCreateStadiumActivity(context = context) }
        )
    }
}

/**
 * The menu flag is remembered per row, so opening one row's menu leaves the others closed. Each
 * menu action resets it to false after running.
 */
@Composable
private fun StadiumActionButton(
    modifier: Modifier,
    model: StadiumListViewModel,
    stadium: Stadium
) {
    var showMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The tap is handled by this inner clickable, so it opens the menu instead of triggering the
    // row's details click. The ripple colour is set explicitly to white here.
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = Color.White),
            onClick = { showMenu = true }
        )
    ) {
        Image(
            painter = painterResource(R.drawable.ic_more_vert_gray),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // Anchored to this 24dp box and closed by tapping outside it or pressing back.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false }
        ) {
            // Passing the stadium makes openCreateStadiumActivity attach it under the "stadium"
            // extra, so the activity opens in edit mode.
            DropdownMenuItem(
                onClick = {
                    openCreateStadiumActivity(context, stadium)
                    showMenu = false
                }
            ) {
                RegularLabel(textRes = R.string.action_edit)
            }
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AlmostGrey
            )
            // Only hands the stadium to the model. The confirmation dialog appears based on
            // stadiumToDelete, not directly from this click.
            DropdownMenuItem(
                onClick = {
                    model.deleteStadium(stadium)
                    showMenu = false
                }
            ) {
                RegularLabel(textRes = R.string.action_delete)
            }
        }
    }
}

/**
 * The stadium is the one held in stadiumToDelete at the time StadiumListScreen composed the
 * dialog. stadiumDeletionLoading drives an overlay spinner while a request runs.
 */
@Composable
private fun StadiumDeletionDialog(
    stadium: Stadium,
    model: StadiumListViewModel
) {
    val stadiumDeletionLoading by model.stadiumDeletionLoading.collectAsState()

    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, DialogShape)
                .padding(horizontal = 24.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SmallTitleLabel(
                textRes = R.string.label_delete_stadium,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.SemiBold
            )
            BigVSpacer()
            RegularLabel(
                textRes = R.string.label_delete_stadium_confirmation,
                textAlign = TextAlign.Center
            )
            CommonVSpacer()
            RegularLabel(
                text = stadium.name,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            LargeVSpacer()

            // canDelete chooses between two layouts. One is a confirm path with a red delete
            // button and Cancel; the other is an explanation with a warning and a Close button
            // that offers no deletion.
            if (stadium.canDelete()) {
                // This button starts the request but does not clear stadiumToDelete, so the dialog
                // stays open until that state is reset.
                FullWidthButton(
                    textRes = R.string.label_delete_this_stadium,
                    backgroundColor = Red,
                    onClick = { model.launchDeletionRequest(stadium) }
                )
                CommonVSpacer()
                RegularLabel(
                    modifier = Modifier.clickable {
                        // Cancelling only clears the pending stadium, and no request is made.
                        model.stadiumToDelete.value = null
                    },
                    textRes = android.R.string.cancel,
                    color = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center
                )
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_error_orange),
                        contentDescription = null
                    )
                    MediumHSpacer()
                    RegularLabel(
                        textRes = R.string.label_delete_stadium_information,
                        color = Orange
                    )
                }

                LargeVSpacer()

                PrimaryFullWidthButton(
                    textRes = R.string.action_close,
                    onClick = { model.stadiumToDelete.value = null }
                )
            }
        }

        // Drawn after the column inside the same Box, so the spinner is centred over the dialog
        // content while a deletion request is loading.
        if (stadiumDeletionLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * The opt-in is required because LocalRippleConfiguration is an experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun StadiumView(
    model: StadiumListViewModel,
    stadium: Stadium
) {
    // Provides GreenRippleTheme to the row's clickable inside this block.
    CompositionLocalProvider(
        LocalRippleConfiguration provides GreenRippleTheme
    ) {
        // getActivity can return null. In that case tapping the row does nothing, because
        // showStadiumDetails is only called with an activity.
        val activity = LocalContext.current.getActivity()

        // clickable comes before background and padding, so the touch area and ripple cover the
        // whole row, including its 16dp padding.
        ConstraintLayout(
            modifier = Modifier
                .clickable {
                    if (activity != null) {
                        model.showStadiumDetails(activity, stadium)
                    }
                }
                .background(Color.White)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // Two references are created: info for the text column and button for the menu icon.
            val (info, button) = createRefs()

            StadiumActionButton(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(button) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // centerVerticallyTo links both top and bottom to the parent, replacing
                        // the top link above, so the icon ends up vertically centred.
                        centerVerticallyTo(parent)
                    },
                model = model,
                stadium = stadium
            )

            Column(
                modifier = Modifier.constrainAs(info) {
                    start.linkTo(parent.start)
                    // The text ends 8dp before the menu icon. With fillToConstraints, its width is
                    // exactly the space from the parent start to that point, so long names wrap
                    // instead of running under the icon.
                    end.linkTo(button.start, 8.dp)
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                }
            ) {
                BigLabel(text = stadium.name)

                val formattedAddress = stadium.formattedAddress
                // The address line is only added when formattedAddress is neither null nor empty,
                // so such stadiums show the name alone.
                if (formattedAddress.isNullOrEmpty().not()) {
                    RegularLabel(
                        text = formattedAddress,
                        color = MediumGrey
                    )
                }
            }
        }
    }
}

/**
 * With no stadium the intent carries no extra and the activity opens for creation. With a stadium,
 * putExtraObj stores it under "stadium" for editing. The activity is started from whatever context
 * the caller passes.
 */
private fun openCreateStadiumActivity(
    context: Context,
    stadium: Stadium? = null
) {
    val intent = Intent(context, CreateStadiumActivity::class.java)

    if (stadium != null) {
        intent.putExtraObj("stadium", stadium)
    }

    context.startActivity(intent)
}
