package com.calsator.android.event.tab.overview.views

import com.airbnb.epoxy.e0_2

/**
 * Adds a freshly built model to this controller after applying the caller's builder block to it.
 */
inline fun e0_2.eventMVPViewMVP(modelInitializer: EventMVPView_MVPModelBuilder.() -> Unit) {
    add(
        `EventMVPView$MVPModel_`()
            .apply(modelInitializer)
    )
}
