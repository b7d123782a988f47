/*
 * Declares the actions the player information list sends to its host: editing the player or a
 * parent, picking a value for a field, opening parent help, and the email action.
 */
package com.calsator.android.player.information

import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition

interface PlayerInformationCallback {
    fun showChoicesForHeader(definition: BackAttributeDefinition)
    fun startPlayerEdition()
    fun openParentEdition(parent: Player?)
    fun openParentHelp()
    fun didClickOnEmailAction(parent: Player?)
}
