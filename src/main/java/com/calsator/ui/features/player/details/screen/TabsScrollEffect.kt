package com.calsator.ui.features.player.details.screen

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the list so the selected tab sits centered, e.g. screen 400, item 100 gives offset -150.
 */
internal suspend fun scrollToSelectedTab(
	screenWidth: Float,
	itemWidth: Int,
	listState: LazyListState,
	selectedTabIndex: Int,
) {
	// Negative offset so the selected tab ends up centered on screen
	val half = ((screenWidth - itemWidth) / 2).toInt()
	listState.animateScrollToItem(selectedTabIndex, -half)
}
