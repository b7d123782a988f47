/*
 * Lays out one child row in a ConstraintLayout scope: a circular 48 dp portrait at the start, a
 * selection ring at the end and the name label stretched between them. Each composition resets the
 * scope, creates references and attaches constraints, so invoke() must run as that layout's
 * content, and onHelpersChanged tells the owner to rebuild.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.utils.isNotNull
import com.calsator.ui.core.views.composables.ImageErrorContent
import com.calsator.ui.core.views.composables.RegularLabel

class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val childrenContainer: JoinTeamViewModel.ChildrenContainer
) {

    @Composable
    operator fun invoke() {
        // reset() restarts the scope's reference and helper counters, so the old helper hash is
        // read first to compare against at the end.
        val helpersHashCode = scope.helpersHashCode

        scope.reset()

        val (userPortrait, checkbox, name) = scope.createRefs()

        val profile = childrenContainer.profile


        // When the check passes, AsyncImage loads avatarUrl into a 48 by 48 dp slot centred
        // vertically on the start edge; clip(CircleShape) is chained after the scope block, so it
        // rounds the image without touching its constraints.
        if (profile?.avatarUrl.isNotNull()) {
            profile?.avatarUrl?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    modifier = with(scope) {
                        Modifier
                            .constrainAs(userPortrait) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                width = Dimension.value(48.dp)
                                height = Dimension.value(48.dp)
                            }
                    }
                        .clip(CircleShape)
                )
            }
        } else {
            // Fallback in the same 48 dp slot and position, given the first and last name joined
            // by a space, for example firstName A and lastName B give A B.
            ImageErrorContent(
                modifier = with(scope) {
                    Modifier.constrainAs(userPortrait) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.value(48.dp)
                        height = Dimension.value(48.dp)
                    }
                },
                name = "${childrenContainer.firstName} ${childrenContainer.lastName}",
                size = 48
            )
        }

        // The indicator is only pinned to the end and centred vertically; its size comes from the
        // ring inside, 2 × spacing12.
        Box(
            modifier = with(scope) {
                Modifier.constrainAs(checkbox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            }
        ) {
            // Checked state: a greenFern ring of 2 × spacing12 with a filled greenFern dot of
            // spacing12 centred inside, so the dot is half the ring's diameter.
            if (childrenContainer.isChecked) {
                Box(
                    modifier = Modifier
                        .size(spacing12 * 2)
                        .border(
                            width = 1.dp,
                            color = greenFern,
                            shape = CircleShape
                        )
                ) {
                    Box(
                        modifier = Modifier
                            .size(spacing12)
                            .align(Alignment.Center)
                            .background(
                                color = greenFern,
                                shape = CircleShape
                            )
                    )
                }
            } else {
                // Unchecked state: the same-sized ring with a theme-derived border colour and no
                // dot, so both states take the same space.
                Box(
                    modifier = Modifier
                        .size(spacing12 * 2)
                        .border(
                            width = 1.dp,
                            color = MaterialTheme.colors.e(),
                            shape = CircleShape
                        )
                )
            }
        }

        // The label fills the gap between portrait and indicator with spacingCommon on each side,
        // limiting long names to that width; it shows profile fullName and falls back to first and
        // last name when the profile or fullName is null.
        RegularLabel(
            modifier = with(scope) {
                Modifier.constrainAs(name) {
                    centerVerticallyTo(parent)
                    start.linkTo(userPortrait.end, spacingCommon)
                    end.linkTo(checkbox.start, spacingCommon)
                    width = Dimension.fillToConstraints
                }
            },
            text = profile?.fullName ?: "${childrenContainer.firstName} ${childrenContainer.lastName}"
        )

        // Helper references changed during composition: the constraint set must be rebuilt
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
