/*
 * Pairs each of two identify kinds with a fixed event-name string, which IdentifyNumberOfTeams
 * reads through getValue to name its event.
 */
package app.analytics.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IdentifyEventType {
    Identify("$identify"),
    GroupIdentify("$groupidentify");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    IdentifyEventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
