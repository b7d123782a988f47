/*
 * Analytics event named after its class that records how many members were invited, stored as the
 * single num_of_members property boxed from the int argument.
 */
package app.analytics.events;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsEvent;

public final class MemberInvitation1By1Performed extends AnalyticsEvent {
    private MemberInvitation1By1Performed() {}

    public MemberInvitation1By1Performed(int numberOfMembers) {
        this();
        setName("MemberInvitation1By1Performed");
        setProperties(MapsKt.mapOf(TuplesKt.to("num_of_members", Integer.valueOf(numberOfMembers))));
    }
}
