/*
 * Lazy-list header for the championships section. The UI state is read through the State holder
 * during composition, so a change in the list's size recomposes the title. pluralStringResource
 * picks the plural form from that count; in English, 1 selects the "one" form and 3 the "other"
 * form.
 */
package com.calsator.ui.features.team.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.pluralStringResource
import com.calsator.android.R
import com.calsator.ui.core.views.composables.SectionHeader

private class TeamHomeScreenChampionshipsHeader(
    private val modelDelegate: State<TeamHomeViewModel.UIState>,
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(
            // Plural title chosen by the number of championships
            title = pluralStringResource(
                R.plurals.team_home_screen_championships_header_plurals,
                modelDelegate.value.championships.size
            )
        )
    }
}
