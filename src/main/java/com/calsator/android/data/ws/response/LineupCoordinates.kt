package com.calsator.android.data.ws.response

/**
 * Describe the Lineup Coordinates
 * Example:
 * "coordinates": {
 *   "x": 200,
 *   "y": 1092
 * }
 */
data class LineupCoordinates(
        var x: Int,
        var y: Int
)
