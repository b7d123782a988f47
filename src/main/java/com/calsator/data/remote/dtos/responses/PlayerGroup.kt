/*
 * Wraps a list of players so it can be used as a Group.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.domain.models.Group
import com.calsator.domain.models.players.Player

data class PlayerGroup(val results: List<Player>) : Group()
