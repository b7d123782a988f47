/*
 * One playing format of a sport, with its player count, localized name and optional tactic labels.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class SportFormat(
    var id: Int = 0,

    @SerializedName("nb_players")
    val nbPlayers: Int,

    @SerializedName("localized_name")
    val localizedName: String,

    val tactics: List<Label>? = null
)
