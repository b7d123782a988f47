/*
 * Lists the seven categories an event can be filed under.
 */
package com.calsator.android.event.creation

enum class EventCategory {
    FRIENDLY,
    CHAMPIONSHIP,
    NEW_CHAMPIONSHIP,
    CUP,
    NEW_CUP,
    CHALLENGE,
    TOURNAMENT
}
