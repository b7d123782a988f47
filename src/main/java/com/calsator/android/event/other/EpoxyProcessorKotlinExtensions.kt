/*
 * Lets Epoxy model-building blocks create, configure and add an EventCoachMessageModel_ row in one
 * call.
 */
package com.calsator.android.event.other

import com.airbnb.epoxy.ModelCollector

@Suppress("unused")
inline fun ModelCollector.eventCoachMessage(modelInitializer: EventCoachMessageModelBuilder.() -> Unit) {
    // The initializer runs before the model is added to the collector.
    EventCoachMessageModel_().apply {
        modelInitializer()
        this@eventCoachMessage.add(this)
    }
}
