/*
 * Composable body for one club team cell inside a ConstraintLayout. It places a circular team
 * logo, an action button and a column with the name and sport, each constrained against refs taken
 * from the given scope. Each run resets the scope and creates fresh refs before it lays out the
 * children. It compares the scope's helper hash before and after, so the caller's onHelpersChanged
 * runs only when the constraint helpers changed.
 */
package com.calsator.ui.features.team.list

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.calsator.domain.models.Team
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingSmall
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.MediumHSpacer
import com.calsator.ui.core.views.composables.RegularLabel

class ClubTeamViewContentLambda(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val team: Team,
    private val viewModel: TeamListViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        composerChanged: Int,
    ) {
        // The body runs unless the masked change flags equal 2 and the composer is skipping at the
        // same time; in that case the whole group is skipped through skipToGroupEnd.
        if (composerChanged and 0x0000000b != 2 || !composer.skipping) {
            // This value is saved before the reset so that the check at the end can tell whether
            // building this content changed the scope's helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val refs = scope.createRefs()
            // The refs are assigned by position: the first goes to the logo, the second to the
            // name column and the third to the button.
            val logoImage = refs.component1()
            val buttonRef = refs.component3()
            val nameRef = refs.component2()
            // The 40dp circular logo is centred on the parent, and it has no content description.
            AsyncImage(
                model = team.logoUrl,
                contentDescription = null,
                modifier = with(scope) {
                    Modifier
                        .clip(CircleShape)
                        .size(40.dp)
                        .constrainAs(logoImage) {
                            centerTo(parent)
                        }
                }
            )
            // A button of spacingBig size, pinned to the parent's bottom-start corner.
            TeamActionButton(
                modifier = with(scope) {
                    Modifier.size(
                        spacingBig
                    ).constrainAs(buttonRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                },
                viewModel = viewModel, team = team
            )
            Column(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = nameRef,
                        constrainBlock = remember(logoImage, buttonRef) {
                            ClubTeamViewHelperLambda(logoImage, buttonRef)
                        }
                    )
                },
                verticalArrangement = Arrangement.spacedBy(space = spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    BigLabel(text = team.name ?: "", fontWeight = FontWeight.ExtraLight)
                    val sport = team.sport?.localizedName
                    if (sport != null) Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = team.sport?.iconUrl,
                            modifier = Modifier
                                .size(spacingCommon),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(mediumGrey)
                        )
                        MediumHSpacer()
                        RegularLabel(
                            text = sport
                        )
                    }
                }
            )
            // The callback fires only when the helpers changed, so a layout whose helpers are
            // unchanged does not notify the caller.
            if (scope.helpersHashCode != previousHelpersHashCode)
                onHelpersChanged()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
