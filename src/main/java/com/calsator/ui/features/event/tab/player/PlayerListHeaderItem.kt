/*
 * Renders the section header of one named player list in a lazy list, using the list's title. Only
 * the rsvp list gets an alert icon, and clicking it opens the reminder dialog through
 * ReminderDialogAction.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.calsator.R
import com.calsator.domain.models.players.NamedList
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.views.composables.SectionHeader
import com.calsator.ui.core.views.composables.SectionHeaderWithAction

private class PlayerListHeaderItem(
    private val playerList: NamedList<Player>,
    private val fragmentManager: FragmentManager?
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) =
        if (playerList.slugName == "rsvp") {
            SectionHeaderWithAction(
                title = playerList.title,
                iconRes = R.drawable.baseline_add_alert_24,
                onActionClick = ReminderDialogAction(fragmentManager)
            )
        } else SectionHeader(title = playerList.title)

}
