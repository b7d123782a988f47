/*
 * Wraps the plan of a subscription, which may be absent.
 */
package com.calsator.android.ws.model

data class Subscription(
    val plan: Plan?
)
