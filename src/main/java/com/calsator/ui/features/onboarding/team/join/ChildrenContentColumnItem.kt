/*
 * Composes the heading block of the join-team list. It shows the team name and the signed-in
 * user's email, then the children's names when the team has any, and ends with a consent paragraph
 * in which one marked part is styled apart. All values are read from JoinTeamViewModel and
 * UserDataManager while composing, and nothing here changes their state.
 */
package com.calsator.ui.features.onboarding.team.join

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.ui.core.extensions.types.isSingleton
import com.calsator.ui.core.themes.mediumGrey
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.views.composables.BigLabel
import com.calsator.ui.core.views.composables.FreeVSpacer
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import kotlin.collections.first

private class ChildrenContentColumnItem(
    private val viewModel: JoinTeamViewModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = spacingBig),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RegularLabel(
                textId = R.string.team_label_joining,
                color = mediumGrey
            )
            SmallVSpacer()
            BigLabel(
                text = viewModel.teamDetails.name,
                fontWeight = FontWeight.Bold
            )
            LargeVSpacer()
            RegularLabel(
                textId = R.string.authentication_email_placeholder,
                color = mediumGrey
            )
            SmallVSpacer()
            // If there is no user, or the user has no email, the label shows an empty string
            // instead of failing.
            BigLabel(
                text = UserDataManager.user?.email.orEmpty(),
                fontWeight = FontWeight.Bold
            )
            // When the team has no children, the whole children block is left out, caption
            // included.
            if (viewModel.childrenInTeam.isNotEmpty()) {
                LargeVSpacer()
                RegularLabel(
                    textId = R.string.team_label_joining_with_child,
                    color = mediumGrey
                )
                SmallVSpacer()
                // first() cannot throw because the isNotEmpty check guards this block. Names are
                // joined with ", " in the collection's order; for A, B and C the loop builds "A",
                // then "A, B", then "A, B, C".
                var childrenName = viewModel.childrenInTeam.first().fullName
                // With a single child, the first name alone is shown.
                if (!viewModel.childrenInTeam.isSingleton) {
                    (1..<viewModel.childrenInTeam.size).forEach { index ->
                        childrenName = "$childrenName, ${viewModel.childrenInTeam.elementAt(index).fullName}"
                    }
                }
                BigLabel(
                    text = childrenName,
                    fontWeight = FontWeight.Bold
                )
            }
            FreeVSpacer(60.dp)
            // The string is resolved once, so all three spans below slice the same text.
            val parentDisclaimer = stringResource(id = R.string.team_label_joining_consent)
            // The part between the [B] and [/B] markers is emphasised, the markers themselves are dropped
            RegularLabel(
                annotatedText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = mediumGrey, fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                        // Plain grey span with the text before the opening marker.
                        append(parentDisclaimer.substringBefore("[B]"))
                    }
                    // Emphasised span. For "Read [B]all terms[/B] now", the first
                    // removeSurrounding strips "Read " and " now" to leave "[B]all terms[/B]", and
                    // the second strips the markers to leave "all terms".
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)) {
                        append(
                            parentDisclaimer
                                .removeSurrounding(prefix = parentDisclaimer.substringBefore("[B]"), suffix = parentDisclaimer.substringAfter("[/B]"))
                                .removeSurrounding(prefix = "[B]", suffix = "[/B]")
                        )
                    }
                    // Plain grey span with the text after the closing marker, " now" in the
                    // example above.
                    withStyle(style = SpanStyle(color = mediumGrey, fontSize = 16.sp, fontWeight = FontWeight.Normal)) {
                        append(parentDisclaimer.substringAfter("[/B]"))
                    }
                }
            )
        }
    }

}
