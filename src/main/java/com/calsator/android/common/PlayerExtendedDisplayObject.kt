package com.calsator.android.common

import com.cyrillrx.adapter.section.DataClickListener
import com.calsator.android.data.ws.model.attribute.BackAttributeDefinition
import com.calsator.android.data.ws.model.Player

/**
 * A class to display attribute of a player
 */
data class PlayerExtendedDisplayObject(val header: BackAttributeDefinition,
                                       var attribute: String,
                                       val player: Player,
                                       val isLastCell: Boolean,
                                       var isLoading: Boolean,
                                       val canEdit: Boolean,
                                       val callBack: DataClickListener<Player>? = null)
