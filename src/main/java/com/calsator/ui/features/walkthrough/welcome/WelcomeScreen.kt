/*
 * Builds the welcome walkthrough screen: a dark backdrop with three decorative images, a login
 * label and a sign-in button that navigate through NavigationManager, and a three-page carousel
 * below them. Each carousel page takes its image, title and subtitle from the index lookups at the
 * end. Vertical spacing picks a larger or smaller value depending on screenIsTall(). The carousel
 * advances itself on a timer for as long as it stays in composition.
 */
package com.calsator.ui.features.walkthrough.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.calsator.ui.core.themes.blueDark
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.lightGrey
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingHuge
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.screenIsTall
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.navigation.Destination
import com.calsator.ui.core.views.navigation.NavigationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

@Composable
fun WelcomeScreen() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(blueDark)
    ) {
        // Each reference is attached to exactly one child through constrainAs, and other children
        // link to it by name (loginButton anchors both the sign-in button and the pager).
        val (firstImage, secondImage, thirdImage, pager, loginButton, signInButton) = createRefs()
        Image(
            painter = painterResource(id = R.drawable.yellow_ball_halo),
            contentDescription = null,
            modifier = Modifier.constrainAs(firstImage) {
                bottom.linkTo(parent.bottom, margin = 60.dp)
                start.linkTo(parent.start)
            }
        )
        Image(
            painter = painterResource(id = R.drawable.green_ball),
            contentDescription = null,
            modifier = Modifier.constrainAs(secondImage) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, margin = spacingCommon)
            }
        )
        Image(
            painter = painterResource(id = R.drawable.photo),
            contentDescription = null,
            modifier = Modifier.constrainAs(thirdImage) {
                width = Dimension.fillToConstraints
                top.linkTo(parent.top)
            }
        )
        // Tall screens get the larger top gap; the same screenIsTall() check picks the sign-in gap
        // and the pager spacer below.
        val marginTopLogin = if(screenIsTall()) spacingLarge else spacing12
        RegularLabel(
            modifier = Modifier
                .testTag("Login Button")
                .constrainAs(loginButton) {
                centerHorizontallyTo(parent)
                top.linkTo(parent.top, marginTopLogin)
            }.clickable {
                NavigationManager.goTo(Destination.LOGIN)
            },
            textRes = R.string.LOGIN,
            color = greenFern
        )
        val marginTopSignIn = if(screenIsTall()) spacingBig else spacingCommon
        PrimaryMediumButton(
            modifier = Modifier
                .testTag("Sign In Button")
                .constrainAs(signInButton) {
                centerHorizontallyTo(parent)
                // The sign-in button is chained to the login label's bottom, so changing the
                // label's margin also moves the button.
                top.linkTo(loginButton.bottom, marginTopSignIn)
            },
            textRes = R.string.sign_in,
            onClick = {
                NavigationManager.goTo(Destination.SIGN_IN)
            }
        )
        Pager(
            modifier = Modifier.constrainAs(pager) {
                // The pager keeps its own width and is centred between the two side margins.
                width = Dimension.wrapContent
                start.linkTo(parent.start, margin = spacingCommon)
                end.linkTo(parent.end, margin = spacingCommon)
                // Vertically, the pager is placed between the login label's bottom and the
                // parent's bottom.
                top.linkTo(loginButton.bottom)
                bottom.linkTo(parent.bottom)
            }
        )
    }
}

@Composable
private fun Pager(modifier: Modifier) {
    // This one state is shared by the pager, the indicator and the auto-advance loop, so a manual
    // swipe also changes where the loop goes next.
    val state = rememberPagerState()
    Column(
        modifier = modifier
    ) {
        // The count of 3 lines up with the lookups, which give pages 0 and 1 their own entries and
        // send page 2 to their else branch.
        HorizontalPager(
            count = 3,
            modifier = Modifier.background(blueDark),
            state = state,
            content = {
                PagerContent(
                    imageRes = getImage(it),
                    titleRes = getTitle(it),
                    subTitleRes = getSubtitle(it)
                )
            }
        )
        FreeVSpacer(if(screenIsTall()) spacingHuge else spacingBig)
        HorizontalPagerIndicator(
            pagerState = state,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            activeColor = greenFern,
            inactiveColor = lightGrey
        )
    }
    // Auto-advances to the next page every 4 seconds, wrapping around
    LaunchedEffect(Unit){
        // The Unit key starts the loop once when Pager enters composition, and the loop is
        // cancelled when Pager leaves it.
        while (true) {
            // yield checks for cancellation and lets other coroutines run before each wait.
            yield()
            delay(4000)
            // For example, on the last page (currentPage 2, pageCount 3), 3 mod 3 gives 0, so the
            // pager returns to the first page.
            val nextPage = (state.currentPage + 1).mod(state.pageCount)
            // animateScrollToPage suspends until the scroll finishes, so the next 4-second delay
            // counts from the end of this animation.
            state.animateScrollToPage(nextPage)
        }
    }
}

/**
 * Index 0 and 1 get their own drawables; 2 and every other value, negative ones included, fall
 * back to the last one.
 */
internal fun getImage(index: Int) =
    when (index) {
        0 -> R.drawable.checklist
        1 -> R.drawable.target_man
        else -> R.drawable.friends
    }

/**
 * Uses the same index mapping as getImage, so each page's title matches its picture.
 */
internal fun getTitle(index: Int) =
    when (index) {
        0 -> R.string.managing_your_team
        1 -> R.string.meet_your_goals
        else -> R.string.evolve_and_progress
    }

/**
 * Uses the same mapping again, which keeps each subtitle paired with its title and image.
 */
internal fun getSubtitle(index: Int) =
    when (index) {
        0 -> R.string.managing_your_team_subtitle
        1 -> R.string.meet_your_goals_subtitle
        else -> R.string.evolve_and_progress_subtitle
    }
