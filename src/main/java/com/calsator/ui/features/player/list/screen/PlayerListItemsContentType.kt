/*
 * Maps a list index to the content type of the item at that index, using the given function.
 */
package com.calsator.ui.features.player.list.screen

internal class PlayerListItemsContentType(
    val contentType: Function1<Any?, Any?>,
    val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items[index])
    }
}
