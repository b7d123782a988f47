/*
 * Builds a new model, applies the caller's builder lambda to it, then adds it to this
 * ModelCollector.
 */
package com.calsator.android.event.tab.overview.views

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.eventMVPViewMVP(modelInitializer: EventMVPView_MVPModelBuilder.() -> Unit) {
    add(
        `EventMVPView$MVPModel_`()
            .apply(modelInitializer)
    )
}
