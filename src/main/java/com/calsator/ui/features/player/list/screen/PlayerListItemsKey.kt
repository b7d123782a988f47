/*
 * Maps a list index to the key of the item at that index, using the given function.
 */
package com.calsator.ui.features.player.list.screen

internal class PlayerListItemsKey(
    val key: Function1<Any?, Any>,
    val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.key.invoke(this.items[index])
    }
}
