/*
 * Draws a section header in a lazy list, using the title of the given named list of player
 * profiles.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.ProfileDetails
import com.calsator.domain.models.players.NamedList
import com.calsator.ui.core.views.composables.SectionHeader

internal class PlayerListSectionHeader(
    val section: NamedList<ProfileDetails>
) {
    @Composable
    fun LazyItemScope.invoke() {
        SectionHeader(section.title)
    }
}
