/*
 * Notification settings payload: major and minor categories each carry their own media, plus two
 * nullable opt-in flags read from snake_case keys.
 */
package com.calsator.android.data.ws.response

import com.google.gson.annotations.SerializedName

data class NotificationParametersResponse (
    val major: NotificationCategory,
    val minor: NotificationCategory,
    @SerializedName("opt_in_calsator_news")
    val optInCalsaTor: Boolean?,
    @SerializedName("opt_in_partner_news")
    val optInPartners: Boolean?
)
