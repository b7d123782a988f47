/*
 * Callbacks for the edit and delete choices of the lineup action dialog.
 */
package com.calsator.android.event.lineup

interface LineupActionListener {
  fun editLineup()
  fun deleteLineup()
}
