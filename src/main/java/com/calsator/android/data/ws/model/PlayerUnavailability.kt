/*
 * Gson model of a player's unavailability period; the permission checks read the action keys under
 * the response's _links map.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue
import java.util.Date

data class PlayerUnavailability(
    val id: Int = 0,
    @SerializedName("start_date")
    var startDate: Date,
    @SerializedName("end_date")
    var endDate: Date,
    @SerializedName("is_injured")
    val isInjured: Boolean,
    var description: String,
    var reason: Label,

    @SerializedName("_links")
    private val allowedActions: Map<String, Action>? = null,
) {
    /**
     * The safe call yields null when there is no _links map, and isTrue then settles the result.
     */
    fun canDelete() = allowedActions?.containsKey("delete_unavailability").isTrue()
    fun canUpdate() = allowedActions?.containsKey("update_unavailability").isTrue()
}
