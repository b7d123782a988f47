/*
 * Timeline row: an ItemWrapper holding an action or only an item type, plus subtitle text and the
 * period flag.
 */
package com.calsator.android.core.event.livestats.adapters

import com.cyrillrx.adapter.wrapper.ItemWrapper
import com.calsator.android.ws.model.LiveStatsTimeLineAction

class TimeLineWrapper : ItemWrapper<LiveStatsTimeLineAction> {
    var subtitle: String = ""
    var isPositive = false

    constructor(itemType: Int) : super(itemType)
    constructor(action: LiveStatsTimeLineAction) : super(action)
}
