/*
 * Holds one page of thread messages from JSON: the total count, the link map and the results.
 */
package com.calsator.domain.models

import com.google.gson.annotations.SerializedName

data class ThreadMessageList(
    val count: Int,
    @SerializedName("_links")
    val links: Map<String, String>,
    val results: List<ThreadMessage>
    )
