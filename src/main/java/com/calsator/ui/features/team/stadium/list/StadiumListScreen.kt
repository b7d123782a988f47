/*
 * Draws the stadium list screen in Compose from the StateFlows of StadiumListViewModel.
 * StadiumListScreen builds a Scaffold with a toolbar and an optional add button, then passes the
 * Scaffold padding to Content. Content picks one view for the current stadiumState: a loader, a
 * tappable error, an empty placeholder, an empty search result, or the list. Each row opens
 * details through the view model, and its overflow menu either opens the creation activity in edit
 * mode or calls deleteStadium. While stadiumToDelete holds a stadium, a deletion dialog is drawn
 * over the content, and every way of closing that dialog sets stadiumToDelete back to null.
 */
package com.calsator.ui.features.team.stadium.list

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.FabPosition
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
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
import com.calsator.domain.models.Stadium
import com.calsator.ui.core.extensions.screens.getActivity
import com.calsator.ui.core.extensions.screens.putExtraObj
import com.calsator.ui.core.themes.LightTheme
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.orange
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingHuge
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.DropdownEntry
import com.calsator.ui.core.views.composables.DropdownMenu
import com.calsator.ui.core.views.composables.EmptySearchMode
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.FullWidthButton
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.PrimaryFullWidthButton
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SearchBar
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.BigVSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.dialogs.DialogColumnInBox
import com.calsator.ui.features.team.stadium.creation.CreateStadiumActivity

/**
 * Collects the view model flows and stacks the body inside one Box, so the list, an overlay loader
 * and the search bar share the area inside the Scaffold padding.
 */
@Composable
private fun Content(model: StadiumListViewModel, padding: PaddingValues) {
    // Each collectAsState call subscribes to one flow, and a new value recomposes this function.
    val stadiumResource by model.stadiumState.collectAsState()
    val searchBarEnabled by model.searchBarEnabled.collectAsState()
    val searchQuery by model.searchQuery.collectAsState()
    val isLoading by model.isLoading.collectAsState()
    val showAddStadium by model.showFAB.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(paddingValues = padding),
        contentAlignment = Alignment.TopStart
    ) {
        // The when chooses the whole body from the state; the else branch draws nothing for any
        // state not listed here.
        when (stadiumResource) {
            StadiumListViewModel.StadiumState.InitialLoading -> {
                // The -100.dp offset raises the loader above the true center, as the error label
                // and the empty-search view are raised.
                Loader(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = -100.dp)
                )
            }
            StadiumListViewModel.StadiumState.Error -> {
                // The error text is also the retry control: tapping it calls launchStadiumRequest
                // again.
                RegularLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(horizontal = spacingHuge)
                        .offset(y = -100.dp)
                        .clickable { model.launchStadiumRequest() },
                    textId = R.string.string_unknown_error,
                    textAlign = TextAlign.Center
                )
            }
            // EmptyMode is not offset, unlike the other centered states, because it has its own
            // image, texts and button.
            StadiumListViewModel.StadiumState.Empty -> EmptyMode(modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth())
            StadiumListViewModel.StadiumState.EmptyQuery -> {
                EmptySearchMode(
                    Modifier
                        .align(Alignment.Center)
                        .offset(y = -100.dp)
                )
            }
            is StadiumListViewModel.StadiumState.StadiumList -> {

                // The explicit cast is needed because stadiumResource is a delegated property, so
                // the `is` check above cannot smart-cast it.
                val list = (stadiumResource as StadiumListViewModel.StadiumState.StadiumList).list
                // The 60.dp top padding leaves room for the SearchBar, which is drawn later in the
                // same Box at TopStart and so sits over this column.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background)
                        .padding(top = 60.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val context = LocalContext.current
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument, so 3 stadiums uses the "other" form filled with 3.
                    val subtitle = context.resources.getQuantityString(
                        R.plurals.string_number_of_stadiums,
                        list.count(),
                        list.count()
                    )

                    BigLabel(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacingCommon)
                            .padding(top = spacingLarge, bottom = spacingCommon),
                        text = subtitle,
                        fontWeight = FontWeight.Medium
                    )

                    // Add extra padding to ensure the FAB doesn't overlap the last item
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(bottom = spacingCommon + if (showAddStadium) 72.dp else 0.dp),
                        verticalArrangement = Arrangement.spacedBy(spacingCommon)
                    ) {
                        // Rows are built by index from the current list, so each recomposition
                        // with a new list rebuilds them in list order.
                        items(count = list.count()) { index ->
                            StadiumView(model, list[index])
                        }
                    }
                }

                // The list stays visible while isLoading is true, and the loader is drawn on top
                // of it, centered in the Box and not in the Column.
                if (isLoading) {
                    Loader(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .offset(y = (-100).dp)
                    )
                }
            }
            else -> {}
        }

        // The search bar appears for a list and for a query with no matches, so the user can still
        // edit that query; in the Empty, Error and loading states it is hidden.
        if (stadiumResource == StadiumListViewModel.StadiumState.EmptyQuery ||
            stadiumResource is StadiumListViewModel.StadiumState.StadiumList) {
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
 * Placeholder for a team with no stadiums, with a button that opens creation directly.
 */
@Composable
private fun EmptyMode(modifier: Modifier) {
    val context = LocalContext.current

    Column(
        modifier = modifier
            .padding(horizontal = spacingBig),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_stadium_placeholder),
            contentDescription = null
        )
        FreeVSpacer(40.dp)
        BigLabel(
            textId = R.string.text_no_stadiums_title,
            fontWeight = FontWeight.Medium
        )
        MediumVSpacer()
        SmallLabel(
            textId = R.string.text_no_stadiums_description,
            textColor = mediumGrey,
            textAlign = TextAlign.Center
        )
        LargeVSpacer()

        // No stadium is passed, so the creation activity opens without an object extra, in create
        // mode.
        PrimaryMediumButton(textRes = R.string.title_create_stadium, onClick = {
            openCreateStadiumActivity(context)
        })
    }
}

/**
 * Overflow button for one row, with a dropdown for edit and delete.
 */
@Composable
private fun StadiumActionButton(
    modifier: Modifier,
    model: StadiumListViewModel,
    stadium: Stadium
) {
    // The menu flag is remembered per row, so opening one row's menu does not affect any other
    // row.
    var showMenu by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The whole box is the click target, so a tap anywhere on the icon opens the menu.
    Box(
        modifier = modifier
            .rippleClickable(color = Color.White) { showMenu = true },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .fillMaxSize(),
            painter = painterResource(id = R.drawable.ic_more),
            contentDescription = null
        )

        // Edit passes this stadium to the creation activity; Delete only calls deleteStadium and
        // leaves the result to the view model.
        DropdownMenu(
            entries = listOf(
                DropdownEntry(
                    textRes = R.string.string_edit
                ) { openCreateStadiumActivity(context, stadium) },
                DropdownEntry(
                    textRes = R.string.alert_delete
                ) { model.deleteStadium(stadium) },
            ),
            isActive = showMenu
        ) {
            // The dismiss callback is the only place the flag is reset, so the menu closes through
            // DropdownMenu's dismiss path.
            showMenu = false
        }
    }
}

/**
 * Confirmation dialog for one stadium; its two branches depend on stadium.canDelete().
 */
@Composable
private fun StadiumDeletionDialog(stadium: Stadium, model: StadiumListViewModel) {
    // While the deletion request runs, this flag puts a loader over the dialog content through the
    // inBox slot.
    val isLoading by model.stadiumDeletionLoading.collectAsState()

    DialogColumnInBox(
        onDismiss = { model.stadiumToDelete.value = null },
        inBox = {
            if (isLoading) {
                Loader(modifier = Modifier.align(Alignment.Center))
            }
        },
        content = {
            SmallTitleLabel(
                textId = R.string.stadium_deletion_alert_title,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
            BigVSpacer()
            RegularLabel(textId = R.string.stadium_deletion_alert_description, textAlign = TextAlign.Center)
            CommonVSpacer()
            RegularLabel(text = stadium.name.orEmpty(), textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
            LargeVSpacer()
            if (stadium.canDelete()) {
                // Confirming hands the stadium to launchDeletionRequest; the dialog stays open
                // until the view model clears stadiumToDelete.
                FullWidthButton(
                    textRes = R.string.stadium_deletion_alert_confirm,
                    containerColor = red,
                    onClick = { model.launchDeletionRequest(stadium) }
                )
                CommonVSpacer()
                // Cancel is a tappable label that clears the same state as dismiss.
                RegularLabel(
                    textId = android.R.string.cancel,
                    textColor = MaterialTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .clickable { model.stadiumToDelete.value = null }
                )
            } else {
                // When canDelete() is false, there is no delete action: only a warning row and an
                // OK button that closes the dialog.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_event_warning),
                        contentDescription = null
                    )
                    MediumHSpacer()
                    RegularLabel(
                        textId = R.string.stadium_deletion_alert_error,
                        textColor = orange
                    )
                }
                LargeVSpacer()
                PrimaryFullWidthButton(textId = R.string.dialog_ok, onClick = {
                    model.stadiumToDelete.value = null
                })
            }
        }
    )
}

/**
 * Public entry point: sets the theme and Scaffold, and chooses whether the add button and the
 * deletion dialog are shown.
 */
@Composable
fun StadiumListScreen(viewModel: StadiumListViewModel, onBack: () -> Unit) {
    // The same showFAB flow also sets the extra 72.dp bottom padding of the list in Content, so a
    // row is not hidden under the button.
    val showAddButton by viewModel.showFAB.collectAsState()
    val context = LocalContext.current
    val stadiumToDelete by viewModel.stadiumToDelete.collectAsState()

    LightTheme {
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(R.string.stadiums),
                    navigationIconOnClick = { onBack() })
            },
            floatingActionButton = {
                if (showAddButton) {
                    // The add button opens creation without a stadium, the same as the empty-state
                    // button.
                    FloatingActionButton(
                        onClick = { openCreateStadiumActivity(context) },
                    ) {
                        Icon(Icons.Filled.Add, null)
                    }
                }
            },
            floatingActionButtonPosition = FabPosition.End
        ) {
            // The Scaffold padding is passed on so the content starts below the toolbar.
            Content(model = viewModel, it)
            // The dialog is called after Content, so it is drawn above the list whenever
            // stadiumToDelete is set.
            stadiumToDelete?.let { StadiumDeletionDialog(it, viewModel) }
        }
    }
}

/**
 * One row: the name and an optional address on the left, the overflow button on the right; tapping
 * the row opens the details.
 */
@Composable
private fun StadiumView(model: StadiumListViewModel, stadium: Stadium) {
    val context = LocalContext.current
    // getActivity can return null; the row click then does nothing, because showStadiumDetails
    // needs an activity.
    val activity = context.getActivity()

    return ConstraintLayout(
        modifier = Modifier
            .rippleClickable {
                // rippleClickable comes before background and padding in the chain, so the whole
                // padded white row reacts to taps.
                activity?.let {
                    model.showStadiumDetails(it, stadium)
                }
            }
            .background(Color.White)
            .fillMaxWidth()
            .padding(spacingCommon)
    ) {
        val (column, stadiumButton) = createRefs()

        // The button has a fixed size of spacingLarge and is pinned to the end edge, centered
        // vertically in the row.
        StadiumActionButton(
            modifier = Modifier
                .size(spacingLarge)
                .constrainAs(stadiumButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
            model = model,
            stadium = stadium
        )

        Column(
            modifier = Modifier
                .constrainAs(column) {
                    start.linkTo(parent.start)
                    end.linkTo(stadiumButton.start, margin = spacingMedium)
                    // fillToConstraints limits the column to the space between the start edge and
                    // the button minus spacingMedium, so long names stop before the button.
                    width = Dimension.fillToConstraints
                    centerVerticallyTo(parent)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BigLabel(
                text = stadium.name.orEmpty(),
            )
            // The address is read into a local value so the null check below can smart-cast it to
            // a non-null String.
            val formattedAddress = stadium.formattedAddress
            // The address line is omitted when it is null or empty; the name always shows, as an
            // empty string when it is null.
            if (!formattedAddress.isNullOrEmpty()) {
                RegularLabel(
                    text = formattedAddress,
                    textColor = mediumGrey
                )
            }
        }
    }
}

/**
 * With a null stadium the intent has no object extra and opens the creation activity in create
 * mode; with a stadium it is attached under the "stadium" key for editing.
 */
private fun openCreateStadiumActivity(context: Context, stadium: Stadium? = null) {
    val intent = Intent(context, CreateStadiumActivity::class.java)
    stadium?.let { intent.putExtraObj("stadium", it) }
    // The activity starts from the Compose LocalContext passed in by the caller.
    context.startActivity(intent)
}
