/*
 * Property-less analytics event whose constructor only sets its fixed event name.
 */
package app.analytics.events;

import tracking.AnalyticsEvent;

public final class DidClickOnAddMemberOnCoachOnboarding extends AnalyticsEvent {
    public DidClickOnAddMemberOnCoachOnboarding() {
        setName("DidClickOnAddMemberOnCoachOnboarding");
    }
}
