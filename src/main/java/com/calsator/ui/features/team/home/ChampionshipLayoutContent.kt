/*
 * Draws the championship card inside a ConstraintLayoutScope that the caller already owns: a
 * full-size background image, a white-tinted trophy icon and the championship name centred below
 * it. Each composition captures the scope's helpers hash, resets the scope, creates fresh
 * references and constrains the icon and the label. It then calls onHelpersChanged if the hash has
 * changed, so the caller can measure again. The background image has no constraint reference and
 * fills the layout through fillMaxSize.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.calsator.domain.models.SeasonCategory
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.views.composables.BigLabel

class ChampionshipLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val championship: SeasonCategory
) {

    @Composable
    operator fun invoke() = with(scope) {
        // Read before reset and before any child is constrained, so the comparison at the end sees
        // every helper change made during this composition.
        val helperHash = helpersHashCode
        // Clears the scope's reference state from the previous composition so that createRefs
        // starts again from a known point on every recomposition.
        reset()
        // The first reference belongs to the trophy icon and the second to the name label, which
        // is linked to the icon's bottom.
        val (logo, champName) = createRefs()
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(com.calsator.ui.R.drawable.championship),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        Image(
            modifier = Modifier.constrainAs(logo, ChampionshipIconConstraints),
            painter = painterResource(com.calsator.ui.R.drawable.ic_race_trophy),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = Color.White)
        )
        // remember keyed on logo keeps one constraint object for as long as the icon reference
        // stays the same, instead of building a new one on each recomposition.
        BigLabel(
            modifier = Modifier
                .constrainAs(champName, remember(logo) { ChampionshipLogoConstraints(logo) })
                .padding(horizontal = spacingCommon),
            text = championship.name,
            color = Color.White,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        // Helpers changed during composition: let the layout re-measure
        if (helpersHashCode != helperHash) onHelpersChanged()
    }
}
