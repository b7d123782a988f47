/*
 * Analytics event named after its class that records the invited member count as the single
 * num_of_members property, boxed from the int argument.
 */
package app.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsEvent;

public final class MemberInvitationContactPerformed extends AnalyticsEvent {
    private MemberInvitationContactPerformed() {}

    public MemberInvitationContactPerformed(int numberOfMembers) {
        this();
        setName("MemberInvitationContactPerformed");
        setProperties(MapsKt.mapOf(TuplesKt.to("num_of_members", Integer.valueOf(numberOfMembers))));
    }
}
