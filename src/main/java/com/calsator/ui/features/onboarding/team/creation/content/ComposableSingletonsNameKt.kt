/*
 * Holds one shared composable lambda that draws the team-name hint string as a BigLabel in the
 * white20 colour, so callers reuse a single instance rather than rebuilding it.
 */
package com.calsator.ui.features.onboarding.team.creation.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.calsator.R
import com.calsator.ui.core.themes.white20
import com.calsator.ui.core.views.composables.BigLabel

@Suppress("ObjectPropertyName")
internal object `ComposableSingletons$NameKt` {
    val nameHint =
        composableLambdaInstance(
            key = 1710321481,
            tracked = false,
        ) @Composable {
            BigLabel(
                stringRes = R.string.create_team_choose_name_hint,
                color = white20,
            )
        }
}
