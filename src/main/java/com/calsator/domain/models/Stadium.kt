/*
 * Describes a venue parsed from JSON, with coordinates, contact details and server-provided
 * actions under "_links" that control what the user may do with it.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName
import com.calsator.ui.core.extensions.types.isTrue

data class Stadium (
    val id: Int,
    val name: String?,
    @SerializedName("formatted_address")
    val formattedAddress: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val country: Country? = null,
    @SerializedName("is_stadium")
    val isStadium: Boolean = true,
    val access: String? = null,
    val details: String? = null,
    @SerializedName("email_address") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("_links") val actions: Map<String, Action>? = null,
) {
    /**
     * Deletion is offered only when the server's actions include a "delete_stadium" entry.
     */
    fun canDelete(): Boolean { return actions?.containsKey("delete_stadium").isTrue() }
}
