/*
 * Gson fills this from a count, the "_links" string map and ThreadMessage results.
 */
package com.calsator.android.data.ws.model

import com.google.gson.annotations.SerializedName

data class ThreadMessageList(
    val count: Int,
    @SerializedName("_links") val links: Map<String, String>,
    val results: List<ThreadMessage>
)
