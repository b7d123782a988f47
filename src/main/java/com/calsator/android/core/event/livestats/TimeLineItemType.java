/*
 * Distinct int constants, 101 through 105, identifying kinds of timeline items.
 */
package com.calsator.android.core.event.livestats;

public interface TimeLineItemType {

    int REGULAR = 101;
    int SUBSTITUTION = 102;
    int FREE_ACTION = 103;
    int GAME_START = 104;
    int PERIOD_START = 105;
}
