/*
 * Maps a list index to a key by applying the supplied function to the item at that position.
 */
package com.calsator.ui.features.event.tab.player

class PlayerListItemKey(
	private val key: (Any?) -> Any,
	private val items: List<Any?>,
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(items[index])
}
