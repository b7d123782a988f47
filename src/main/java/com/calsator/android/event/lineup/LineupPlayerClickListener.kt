/*
 * Callback that reports a tapped position as an integer.
 */
package com.calsator.android.event.lineup

interface LineupPlayerClickListener {
  fun didClickPosition(position: Int)
}
