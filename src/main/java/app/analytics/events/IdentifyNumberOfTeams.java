/*
 * Identify-type analytics event whose name comes from IdentifyEventType.Identify; a null count
 * yields an empty property map, otherwise the map holds only number_of_teams.
 */
package app.analytics.events;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import tracking.AnalyticsEvent;

public final class IdentifyNumberOfTeams extends AnalyticsEvent {
    public IdentifyNumberOfTeams(Integer numberOfTeams) {
        this();
        setName(IdentifyEventType.Identify.getValue());
        setProperties(MapsKt.mapOf(numberOfTeams != null ? new Pair[]{TuplesKt.to("number_of_teams", numberOfTeams)} : new Pair[0]));
    }

    private IdentifyNumberOfTeams() {}
}
