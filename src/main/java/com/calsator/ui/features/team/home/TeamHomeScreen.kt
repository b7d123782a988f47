/*
 * Shows the team home screen as a pull-to-refresh lazy list built from the view model's observed
 * UI model. Every user gesture goes through a local onAction, which forwards it to
 * viewModel.performUIAction with the current Android context. The list shows an optional tutorial
 * pager, then either a premium lockout panel or the players card followed by championship and
 * category cards. A separate boolean flow on the view model drives a confirmation dialog for
 * closing the tutorial, and the screen both reads and writes that flow.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import com.calsator.domain.models.SeasonCategory
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.themes.AlmostGrey
import com.calsator.ui.core.themes.GoldPremium
import com.calsator.ui.core.themes.LightGrey
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.MediumLightGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.MediumButton
import com.calsator.ui.core.views.composables.MediumVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.StandardLabel
import com.calsator.ui.core.views.composables.TutorialContent
import com.calsator.ui.core.views.composables.TutorialPager
import com.calsator.ui.core.zendesk.ZendeskManager
import com.calsator.ui.features.activation.tutorial.ActivationTutorialCloseDialog
import com.calsator.ui.features.team.home.TeamHomeViewModel.PlayerListState
import com.calsator.ui.features.team.home.TeamHomeViewModel.UIAction

/**
 * Declared at top level so the same list is reused on every recomposition. Each page pairs a
 * drawable, a text resource and a Zendesk article id, and only the first page sets pager to true.
 */
private val tutorials = listOf(
    TutorialContent(
        pager = true,
        pictureRes = R.drawable.picture_coach_tutorial_1_team_home,
        textRes = R.string.coach_tutorial_team_home_1,
        zendeskId = ZendeskManager.Article.COACH_TUTORIAL_TEAM_HOME_1.id,
    ),
    TutorialContent(
        pager = false,
        pictureRes = R.drawable.picture_coach_tutorial_5_team_home,
        textRes = R.string.coach_tutorial_team_home_5,
        zendeskId = ZendeskManager.Article.COACH_TUTORIAL_TEAM_HOME_5.id,
    ),
)

/**
 * The opt-in is required because the Material pull-refresh API used below is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamHomeScreen(viewModel: TeamHomeViewModel) {
    // The context is read once per composition and passed along with every action, so the view
    // model never holds a context of its own.
    val context = LocalContext.current

    // Children receive this as ::onAction, a plain (UIAction) -> Unit, so none of them need a
    // reference to the view model.
    fun onAction(action: UIAction) {
        viewModel.performUIAction(
            context = context,
            actionType = action,
        )
    }

    // Every emission of uiModel triggers a recomposition, and all the branches below read this
    // snapshot.
    val model by viewModel.uiModel.collectAsState()

    // The refreshing flag comes from the model, so the spinner keeps showing until the view model
    // clears isRefreshingData after RequestDataRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = model.isRefreshingData,
        onRefresh = { onAction(UIAction.RequestDataRefresh) },
    )
    // When hasExtraBottomPadding is set, the list reserves 104dp below its last item so that item
    // can scroll that far up; otherwise it reserves only spacingCommon.
    val bottomPadding = if (model.hasExtraBottomPadding) 104.dp else spacingCommon

    // pullRefresh sits on the outer box so that overscroll from the nested LazyColumn reaches
    // pullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
    ) {
        // This 8dp primary-colored strip is an earlier sibling of the list, so it is drawn
        // underneath it at the top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MaterialTheme.colors.primary),
        )
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = bottomPadding,
            ),
        ) {

            // This item is always emitted but has no content while showTutorial is false.
            item {
                if (model.showTutorial) {
                    TutorialPager(
                        tutorials = tutorials,
                        onClose = { onAction(UIAction.CloseTutorial) },
                    )
                }
            }

            // A non-empty blockingText replaces every section below with the premium panel; null
            // and "" both count as not blocked.
            if (!model.blockingText.isNullOrEmpty()) {
                item {
                    BlockedContent(
                        text = model.blockingText?.toString(),
                        onAction = ::onAction,
                    )
                }
            } else {
                // The players card is added whenever the screen is not blocked, whatever its
                // loading state; PlayersContent decides what goes inside it.
                item {
                    PlayersContent(
                        state = model.playerListState,
                        onAction = ::onAction,
                    )
                }

                // The leading spacer appears only when there is at least one championship. For
                // example, three championships give six items: spacer, card, spacer, card, spacer,
                // card.
                if (model.championships.isNotEmpty()) {
                    item { LargeVSpacer() }
                    model.championships.forEachIndexed { index, championship ->
                        item {
                            ChampionshipView(
                                category = championship,
                                onAction = ::onAction,
                            )
                        }
                        // Spacing between championships, not after the last one
                        if (index < model.championships.lastIndex) {
                            item { CommonVSpacer() }
                        }
                    }
                }

                // Categories follow the same layout as championships: a leading LargeVSpacer, then
                // each card with a CommonVSpacer between consecutive cards only.
                if (model.categories.isNotEmpty()) {
                    item { LargeVSpacer() }
                    model.categories.forEachIndexed { index, categoryModel ->
                        item {
                            CategoryView(
                                model = categoryModel,
                                onAction = ::onAction,
                            )
                        }
                        if (index < model.categories.lastIndex) {
                            item { CommonVSpacer() }
                        }
                    }
                }
            }
        }
        // The indicator is the last child of the box, so it draws over the list, pinned to the top
        // center.
        PullRefreshIndicator(
            refreshing = model.isRefreshingData,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }

    // The dialog stays composed while the flow is true. Each callback below sets the flow back to
    // false, which removes the dialog on the next recomposition.
    if (viewModel.showTutorialCloseConfirmationDialog.collectAsState().value) {
        // Dismissing the dialog from outside only hides it and leaves the tutorial open.
        Dialog(
            onDismissRequest = {
                viewModel.showTutorialCloseConfirmationDialog.value = false
            },
        ) {
            // On confirm, the dialog is hidden first and then closeTutorial is called directly on
            // the view model, not through performUIAction.
            ActivationTutorialCloseDialog.MainContent(
                onDismiss = {
                    viewModel.showTutorialCloseConfirmationDialog.value = false
                },
                onConfirm = {
                    viewModel.showTutorialCloseConfirmationDialog.value = false
                    viewModel.closeTutorial()
                },
            )
        }
    }
}

/**
 * Each category card sends its own model.action when tapped, so the destination is chosen by the
 * view model and not by this view.
 */
@Composable
private fun CategoryView(
    model: TeamHomeViewModel.CategoryModel,
    onAction: (UIAction) -> Unit,
) {
    Card(
        modifier = Modifier
            .padding(horizontal = spacingCommon)
            .fillMaxWidth()
            .rippleClickable { onAction(model.action) },
    ) {
        Row(
            modifier = Modifier.padding(spacingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.size(40.dp),
                painter = painterResource(id = model.iconRes),
                contentDescription = null,
            )
            CommonHSpacer()
            // A weight of 1f lets the label take all the width left over, which pushes the arrow
            // to the card's end edge.
            RegularLabel(
                modifier = Modifier
                    .weight(1f),
                textRes = model.stringRes,
                fontWeight = FontWeight.Medium,
            )
            Image(
                modifier = Modifier.height(24.dp),
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                colorFilter = ColorFilter.tint(LightGrey),
            )
        }
    }
}

/**
 * The card's height follows its width at a 3.67 ratio; for example, a 367dp-wide card is 100dp
 * tall. A tap sends ShowChampionship carrying this category, with no ripple.
 */
@Composable
private fun ChampionshipView(
    category: SeasonCategory,
    onAction: (UIAction) -> Unit,
) {
    Card(
        modifier = Modifier
            .padding(horizontal = spacingCommon)
            .fillMaxWidth()
            .aspectRatio(3.67f)
            .noRippleClickable { onAction(UIAction.ShowChampionship(category)) }
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The label's constrainAs block is empty, so the column is placed without constraints
            // at the layout's top-start corner.
            val (label) = createRefs()
            Column(
                modifier = Modifier.constrainAs(label) {},
            ) {
                RegularLabel(
                    text = category.name,
                    color = MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}

/**
 * A fixed-height block whose top half is painted in the primary color, with a card running the
 * full height on top of it. The card therefore straddles the color boundary and visually continues
 * the 8dp strip at the top of the screen.
 */
@Composable
private fun PlayersContent(state: PlayerListState, onAction: (UIAction) -> Unit) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
            .height(dimensionResource(id = R.dimen.team_home_players_height)),
    ) {
        val (background, card) = createRefs()
        Box(
            modifier = Modifier
                .constrainAs(background) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    // The background covers half of the parent's height; for example, a 200dp
                    // block gets a 100dp colored band.
                    height = Dimension.percent(0.5f)
                }
                .background(MaterialTheme.colors.primary),
        )
        // The card is linked to all four parent edges, with spacingCommon margins at start and
        // end, so it fills the block apart from those side gaps.
        Card(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start, margin = spacingCommon)
                end.linkTo(parent.end, margin = spacingCommon)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
        ) {
            // Only the Loaded state renders content; every other state leaves the card empty.
            when (state) {
                is PlayerListState.Loaded -> PlayersLoadedContent(model = state.model, onAction = onAction)
                else -> {}
            }
        }
    }
}

@Composable
private fun PlayersLoadedContent(model: TeamHomeViewModel.PlayerListUIModel, onAction: (UIAction) -> Unit) {
    // rippleClickable comes before padding, so the whole card area, padding included, is tappable
    // and sends ShowPlayerList.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .rippleClickable { onAction(UIAction.ShowPlayerList) }
            .padding(spacingCommon),
    ) {
        val (count, arrow, label, avatars) = createRefs()
        StandardLabel(
            modifier = Modifier.constrainAs(count) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = model.membersCount.toString(),
            fontSize = 34.sp,
        )
        Image(
            modifier = Modifier.constrainAs(arrow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            imageVector = Icons.Default.KeyboardArrowRight,
            contentDescription = null,
            colorFilter = ColorFilter.tint(LightGrey),
        )
        // The label's baseline is tied to the 34sp count's baseline, so both texts share one
        // baseline. The label's width is set to the gap between the count's end and the arrow's
        // start.
        RegularLabel(
            modifier = Modifier.constrainAs(label) {
                baseline.linkTo(count.baseline)
                start.linkTo(count.end)
                end.linkTo(arrow.start)
                width = Dimension.fillToConstraints
            },
            text = pluralStringResource(id = R.plurals.count_members, count = model.membersCount),
            fontWeight = FontWeight.Medium,
        )
        // Row places children side by side, 40dp each. The offsets below only move where each
        // child is drawn, not the row's measured width. The zIndex values 4, 3 and 2 make earlier
        // avatars draw over later ones.
        Row(
            modifier = Modifier.constrainAs(avatars) {
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
        ) {
            // "default/" urls are placeholder avatars, shown through the error slot instead
            SubcomposeAsyncImage(
                model = if (model.profileAvatarUrl1.startsWith("default/").isTrue()) null else model.profileAvatarUrl1,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .border(2.dp, Color.White, CircleShape)
                    .clip(CircleShape)
                    .zIndex(4f),
                error = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_avatar_placeholder),
                        contentDescription = null,
                    )
                },
            )
            // Each following avatar overlaps the previous one by 12dp
            var avatarOffset = 0
            // The second avatar is drawn 12dp to the left, and avatarOffset records that shift for
            // the children that follow.
            model.profileAvatarUrl2?.let { url ->
                SubcomposeAsyncImage(
                    model = if (url.startsWith("default/").isTrue()) null else url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .offset(x = (-12).dp)
                        .border(2.dp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .zIndex(3f),
                    error = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_avatar_placeholder),
                            contentDescription = null,
                        )
                    },
                )
                avatarOffset = -12
            }
            // The shift accumulates: with both avatars present the third is shifted -24dp, so it
            // starts drawing at 80-24=56dp and overlaps the second (drawn from 28dp to 68dp) by
            // 12dp. Without the second avatar it is shifted only -12dp.
            model.profileAvatarUrl3?.let { url ->
                avatarOffset -= 12
                SubcomposeAsyncImage(
                    model = if (url.startsWith("default/").isTrue()) null else url,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .offset(x = avatarOffset.dp)
                        .border(2.dp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .zIndex(2f),
                    error = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_avatar_placeholder),
                            contentDescription = null,
                        )
                    },
                )
            }
            // The trailing arrow always moves 12dp further left than the last avatar. That gives
            // -36dp with three avatars, -24dp with two and -12dp with only the first.
            avatarOffset -= 12
            // With no zIndex the arrow keeps the default of 0, so it is drawn beneath the avatar
            // it overlaps. Its asymmetric padding shrinks the icon inside the 36dp grey circle.
            Image(
                modifier = Modifier
                    .size(36.dp)
                    .offset(x = avatarOffset.dp)
                    .background(AlmostGrey, CircleShape)
                    .padding(start = spacing12, end = spacingMedium),
                painter = painterResource(id = R.drawable.ic_arrow_right_outline),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MediumGrey),
            )
        }
    }
}

/**
 * The lockout panel shows a fixed premium image and title, the caller's text as a subtitle, and a
 * subscribe button that sends ShowPremiumPayment.
 */
@Composable
private fun BlockedContent(
    text: String?,
    onAction: (UIAction) -> Unit,
) {
    return Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingBig),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CommonVSpacer()
        Image(
            painter = painterResource(id = R.drawable.ic_image_premium),
            contentDescription = null,
        )
        LargeVSpacer()
        BigLabel(
            textRes = R.string.premium_required,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
        )
        MediumVSpacer()
        // This subtitle is the only part of the panel that depends on the model; it receives
        // blockingText converted to a String.
        SmallLabel(
            text = text,
            color = MediumLightGrey,
            textAlign = TextAlign.Center,
        )
        LargeVSpacer()
        MediumButton(
            textRes = R.string.subscribe_premium,
            backgroundColor = GoldPremium,
            onClick = { onAction(UIAction.ShowPremiumPayment) }
        )
    }
}
