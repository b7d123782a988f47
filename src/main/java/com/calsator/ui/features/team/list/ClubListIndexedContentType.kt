package com.calsator.ui.features.team.list

/**
 * Still reads the item, so an out-of-range index throws rather than returning null.
 */
private class ClubListIndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type; the item is only looked up
        items[index]
        return null
    }
}
