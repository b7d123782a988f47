/*
 * Holds one page of events with its count and pager links. Equality compares the array's contents
 * rather than its reference.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName
import com.calsator.android.data.ws.model.Event
import com.calsator.android.data.ws.model.Pager

data class EventsResponse(
    val id: Int,
    val count: Int,
    @SerializedName("results") val items: Array<Event>,
    @SerializedName("_links") val pager: Pager
) {

    /**
     * id is left out of both equals and hashCode, so pages that differ only by id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as EventsResponse
        if (count != other.count) return false
        // contentEquals compares elements, since arrays otherwise compare by identity.
        if (!items.contentEquals(other.items)) return false
        if (pager != other.pager) return false
        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + items.contentHashCode()
        result = 31 * result + pager.hashCode()
        return result
    }
}
