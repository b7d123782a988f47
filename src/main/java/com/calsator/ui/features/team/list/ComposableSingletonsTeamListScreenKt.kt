/*
 * Holds shared composable lambdas for the team list: an add icon and two section headers for
 * lazy-list items. Each is stored once in this object, so callers that read a property get the
 * same lambda instance until it is reassigned.
 */
package com.calsator.ui.features.team.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import com.calsator.android.R
import com.calsator.ui.core.views.composables.SectionHeader

object ComposableSingletonsTeamListScreenKt {
    // Icon without content description, default modifier and tint
    internal var addIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Add, null)
    }

    /**
     * The LazyItemScope receiver means this can only be called as the content of a lazy-list item.
     */
    internal var teamsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(titleRes = R.string.team_list_screen)
    }

    /**
     * Same as the teams header, but shows the second title string.
     */
    internal var childrenTeamsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(titleRes = R.string.team_list_screen_2)
    }
}
