/*
 * Renders one player row of a lazy list: it looks up the player at the given index and builds a
 * PlayerCell whose click, action and long-click handlers share the view model and fragment
 * manager.
 */
package com.calsator.ui.features.event.tab.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.calsator.domain.models.players.Player

class PlayerListItemContent(
	private val items: List<Player>,
	private val viewModel: EventAttendeesViewModel,
	private val fragmentManager: FragmentManager,
) : @Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(scope: LazyItemScope, index: Int) {
		// The index must lie within items, or this line throws.
		val player = items[index]
		PlayerCell(
			player = player,
			isPast = viewModel.isEventPast(),
			onClick = PlayerClickHandler(viewModel, player),
			onActionClick = PlayerActionHandler(viewModel, player, fragmentManager),
			onLongClick = PlayerLongClickHandler(viewModel, player, fragmentManager),
		)
	}
}
