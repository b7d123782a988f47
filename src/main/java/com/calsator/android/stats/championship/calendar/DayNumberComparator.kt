/*
 * Orders championship days by ascending dayNumber, which sets the order of entries in the day
 * picker.
 */
package com.calsator.android.stats.championship.calendar

import com.calsator.android.data.ws.response.ChampionshipDay

class DayNumberComparator : Comparator<ChampionshipDay> {
    override fun compare(o1: ChampionshipDay?, o2: ChampionshipDay?): Int {
        return compareValues(o1!!.dayNumber, o2!!.dayNumber)
    }
}
