/*
 * Maps a list index to the key of the item at that index; an index outside the list throws.
 */
package com.calsator.ui.features.team.list

class TeamListItemsKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(
        index: Int,
    ) = key.invoke(items[index])
}
