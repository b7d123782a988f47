/*
 * Declares one hook that receives a Player, named for reporting updates.
 */
package com.calsator.android.core.player

import com.calsator.android.data.ws.model.Player

interface PlayerEditingCallback {
	fun onPlayerUpdated(player: Player)
}
