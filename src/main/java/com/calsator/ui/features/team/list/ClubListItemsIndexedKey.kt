/*
 * Maps a list index to a key built from both that index and the item at it.
 */
package com.calsator.ui.features.team.list

private class ClubListItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
