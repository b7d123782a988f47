/*
 * Callbacks from the lineup choice screen: create a lineup, pick one, open its actions, or dismiss
 * the screen.
 */
package com.calsator.android.event.lineup

import com.calsator.android.data.ws.response.LineupOpponent

interface LineupChoiceListener {
  fun createNewLineup()
  fun didClickLineup(lineupOpponent: LineupOpponent)
  fun didClickActionForLineup(lineupOpponent: LineupOpponent)
  fun requestDismiss()
}
