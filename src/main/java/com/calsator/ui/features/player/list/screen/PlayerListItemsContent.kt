/*
 * Draws one player row of a lazy list by index. Every row gets the same unavailability flag and
 * action handler from the loaded member list mode.
 */
package com.calsator.ui.features.player.list.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calsator.domain.models.ProfileDetails
import com.calsator.ui.features.player.list.screen.actions.PlayerListAction

internal class PlayerListItemsContent(
    val items: List<Any?>,
    val uiMode: PlayerListUIMode.Loaded.MemberList,
    val onPlayerAction: Function1<PlayerListAction, Unit>
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        ProfileItem(
            profile = items[index] as ProfileDetails,
            showUnavailabilities = this@PlayerListItemsContent.uiMode.showUnavailabilities,
            onPlayerAction = this@PlayerListItemsContent.onPlayerAction,
        );
    }
}
