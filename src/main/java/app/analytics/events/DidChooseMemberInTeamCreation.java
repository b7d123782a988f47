/*
 * Property-less analytics event whose constructor only sets a fixed name.
 */
package app.analytics.events;

import tracking.AnalyticsEvent;

public final class DidChooseMemberInTeamCreation extends AnalyticsEvent {
    public DidChooseMemberInTeamCreation() {
        setName("DidChooseMemberInTeamCreation");
    }
}
