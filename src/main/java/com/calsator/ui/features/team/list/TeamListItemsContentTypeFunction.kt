/*
 * Maps a list index to the content type of the item at that index; an index outside the list
 * throws.
 */
package com.calsator.ui.features.team.list

class TeamListItemsContentTypeFunction(
    private val contentType: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(
        index: Int,
    ) = contentType.invoke(items[index])
}
