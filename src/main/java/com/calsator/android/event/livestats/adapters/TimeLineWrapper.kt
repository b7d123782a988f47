/*
 * Timeline row built either from an action or from a view type alone.
 */
package com.calsator.android.event.livestats.adapters

import com.calsator.android.common.ItemWrapper
import com.calsator.android.data.ws.model.LiveStatsTimeLineAction

class TimeLineWrapper: ItemWrapper<LiveStatsTimeLineAction> {
    /**
     * Second text line, bound with the header by the game-start holder.
     */
    var subtitle: String = ""
    var isPositive = false
    constructor(viewType: Int): super(viewType)
    constructor(action: LiveStatsTimeLineAction): super(action)
}
