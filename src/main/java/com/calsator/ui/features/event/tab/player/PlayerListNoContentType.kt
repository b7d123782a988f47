package com.calsator.ui.features.event.tab.player

// Default content type for lazy list items: none
object PlayerListNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
