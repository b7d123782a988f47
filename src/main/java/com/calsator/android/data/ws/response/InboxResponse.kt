package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.ThreadDetails

/**
 *
 * Inbox response model
 *
 */

data class InboxResponse(
    val id: Int = 1,
    val count: Int,
    @SerializedName("_links") val links: Map<String, String>,
    @SerializedName("results") val items: List<ThreadDetails>
) {

    /**
     * Reads the "next" entry from links and is null when that key is absent.
     */
    val nextPage: String?
        get() = links["next"]
}
