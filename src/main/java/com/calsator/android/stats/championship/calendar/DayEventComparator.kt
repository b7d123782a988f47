/*
 * Orders championship events by startAt, earliest first; the controller uses it for each day's
 * all-season list.
 */
package com.calsator.android.stats.championship.calendar

import com.calsator.android.data.ws.response.ChampionshipEvent

class DayEventComparator : Comparator<ChampionshipEvent> {
    override fun compare(o1: ChampionshipEvent?, o2: ChampionshipEvent?): Int {
        return compareValues(o1!!.startAt, o2!!.startAt)
    }
}
