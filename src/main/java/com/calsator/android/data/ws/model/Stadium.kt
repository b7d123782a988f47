/*
 * Describes a stadium parsed by Gson, including its address, coordinates defaulting to 0.0, and
 * contact fields. The _links map names the actions the server allows, and canDelete checks that
 * map for one key.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import com.calsator.android.utils.isTrue

data class Stadium(
    val id: Int,
    val name: String,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val country: Country,
    @SerializedName("is_stadium") val isStadium: Boolean = true,
    val access: String? = null,
    val details: String? = null,
    @SerializedName("email_address") val email: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("_links") val actions: Map<String, Action>? = null
) {

    /**
     * Returns true if the stadium's actions include deleting it.
     */
    fun canDelete(): Boolean {
        // The safe call yields null when actions is null, and isTrue receives that nullable
        // result.
        return actions?.containsKey("delete_stadium").isTrue()
    }

}
