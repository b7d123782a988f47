/*
 * Holds one notification decoded by Gson from a web-service payload, with snake_case JSON keys
 * mapped onto camelCase properties.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only childId is declared nullable, so a notification may have no child.
 */
data class NotificationObject (
        val id: Int,
        @SerializedName("child_id")
        val childId: Int?,
        @SerializedName("sent_at")
        val sentAt: Date,
        val acknowledged: Boolean,
        @SerializedName("organization_name")
        val organizationName : String,
        @SerializedName("organization_logo")
        val organizationLogo : String,
        val type : String,
        val message : String,
        val url: String
)
