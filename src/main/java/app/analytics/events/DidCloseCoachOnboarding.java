/*
 * Analytics event named after its class that carries one property, performed_action, boxed from
 * the constructor's flag into a single-entry map.
 */
package app.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsEvent;

public final class DidCloseCoachOnboarding extends AnalyticsEvent {
    private DidCloseCoachOnboarding() {}

    public DidCloseCoachOnboarding(boolean performedAction) {
        this();
        setName("DidCloseCoachOnboarding");
        setProperties(MapsKt.mapOf(TuplesKt.to("performed_action", Boolean.valueOf(performedAction))));
    }
}
