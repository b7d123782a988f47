/*
 * One page of NotificationObject results, whose next and previous strings are null when that page
 * is absent.
 */
package com.calsator.data.remote.dtos.responses

import com.calsator.domain.models.NotificationObject

data class NotificationResponse(val next: String?, val previous: String?, val results: List<NotificationObject>)
