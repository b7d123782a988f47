/*
 * Renders one tab of a lazy tab row and stores its measured pixel width in a map shared by all
 * tabs, keyed by the tab's position.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import com.calsator.ui.features.player.details.composables.PlayerDetailsTab

@Composable
private fun LazyItemScope.TabItem(
	position: Int,
	mapping: PlayerDetailsTab,
	selectedTabIndex: Int,
	itemsWidth: MutableState<MutableMap<Int, Int>>,
	onTabSelected: (index: Int) -> Unit,
) {
	// This runs after each layout placement and overwrites this position's entry, so the map keeps
	// the latest width.
	val modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
		itemsWidth.value[position] = layoutCoordinates.size.width
	}
	// The tab is shown selected when its position equals selectedTabIndex, and a click reports
	// that same position.
	PlayerDetailsTab(modifier,
		selectedTabIndex == position,
		text = stringResource(mapping.tabRes),
		onClick = {
			onTabSelected(position)
		})
}
