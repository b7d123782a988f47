/*
 * Pair of integer x and y values that places one lineup field entry.
 */
package com.calsator.android.ws.response

data class LineupCoordinates(val x: Int, val y: Int)
