/*
 * Draws one tappable club cell for a lazy list index, showing the logo and a single-line name,
 * dimmed unless it is the current club. A tap raises the view model's mustScrollToClub flag and
 * then reports the club through didSelectClub. When the current club's cell is composed while that
 * flag is raised, it clears the flag and animates the list so the cell sits centred within
 * screenWidth. The cell width used for centring comes from onGloballyPositioned, so the flag and
 * that measured width together drive the scroll.
 */
package com.calsator.ui.features.team.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calsator.domain.models.Club
import com.calsator.ui.core.themes.darkGrey
import com.calsator.ui.core.themes.veryAlmostGrey
import com.calsator.ui.core.utils.rippleClickable
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.MediumVSpacer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ClubListIndexedContent(
    private val items: List<Club>,
    private val currentClub: Club,
    private val viewModel: TeamListViewModel,
    private val coroutineScope: CoroutineScope,
    private val screenWidth: Float,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val club = items[index]
        // Matching is by id, so a different Club instance with the same id still counts as
        // current.
        val isCurrentClub = club.id == currentClub.id
        // Measured cell width in pixels, 0 until the first layout pass reports a size.
        var width by remember { mutableIntStateOf(0) }
        // onGloballyPositioned is first in the chain, so the recorded width includes the 16dp
        // start and end padding around the content capped at 200dp.
        val modifier = Modifier
            .onGloballyPositioned { width = it.size.width }
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
            .alpha(if (isCurrentClub) 1f else 0.4f)
            .widthIn(max = 200.dp)

        Column(
            modifier = modifier.rippleClickable(color = veryAlmostGrey) {
                // Raising the flag asks whichever cell is current at a later composition to scroll
                // itself to the centre.
                viewModel.mustScrollToClub = true
                viewModel.didSelectClub(club)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(
                model = club.logoUrl,
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .size(72.dp),
            )
            MediumVSpacer()
            BigLabel(
                text = club.name,
                textColor = darkGrey,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
        // The flag is cleared here during composition, so a single raised flag leads to at most
        // one scroll request.
        if (isCurrentClub && viewModel.mustScrollToClub) {
            viewModel.mustScrollToClub = false
            // Keyed on width, so the effect restarts if a different width is seen while this
            // branch is still composed.
            LaunchedEffect(width) {
                // Launched in the outer coroutineScope, so the animation is not a child of this
                // effect and is not cancelled when the effect leaves composition.
                coroutineScope.launch {
                    // Example: with screenWidth 1080 and width 400, (1080 - 400) / 2 = 340, and
                    // scrolling with offset -340 leaves 340 before the cell, which centres it.
                    val offsetCenter =
                        ((screenWidth - width) / 2f).toInt()
                    listState.animateScrollToItem(index, -offsetCenter)
                }
            }
        }
    }
}
