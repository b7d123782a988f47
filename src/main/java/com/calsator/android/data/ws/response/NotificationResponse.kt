/*
 * One page of notification results, with nullable next and previous strings alongside the list.
 */
package com.calsator.android.data.ws.response

import com.calsator.android.data.ws.model.NotificationObject

data class NotificationResponse(
    val next: String?,
    val previous: String?,
    val results: List<NotificationObject>
)
