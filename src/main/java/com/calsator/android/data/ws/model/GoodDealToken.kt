/*
 * Holds an optional token string, which defaults to null when absent.
 */
package com.calsator.android.data.ws.model

data class GoodDealToken(
    val token: String? = null,
)
