/*
 * Turns a per-item key function into a per-index key lookup over items.
 */
package com.calsator.ui.features.team.list

private class ClubContentItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
