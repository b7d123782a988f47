/*
 * Pairs a lineup with a request type and a processed flag that starts false.
 */
package com.calsator.android.event.lineup

import com.calsator.android.data.ws.response.LineupOpponent

data class LineupAPIRequest(
    val type: LineupRequestType,
    val lineup: LineupOpponent,
    var isProcessed: Boolean = false
) {}
