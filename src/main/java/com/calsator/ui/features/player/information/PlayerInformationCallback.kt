/*
 * Lists the actions the player information list hands back to its host: header choices, starting
 * edition, the email action, and parent edition and help.
 */
package com.calsator.ui.features.player.information

import com.calsator.domain.models.attribute.BackAttributeDefinition
import com.calsator.domain.models.players.Player

interface PlayerInformationCallback {
    fun showChoicesForHeader(definition: BackAttributeDefinition)
    fun startPlayerEdition()
    fun didClickOnEmailAction(player: Player?)
    fun openParentEdition(player: Player)
    fun openParentHelp()
}
