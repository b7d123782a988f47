/*
 * Builds the Epoxy list of a championship calendar from the response and day number that its owner
 * sets. buildModels picks one of two layouts. With dayNumber 0, every day gets a day-number header
 * followed by its events in start order. Otherwise only the matching day is shown, with its events
 * split into date groups by groupDays, each group under a date header. The context must be set
 * before any build, because both layouts format strings with it.
 */
package com.calsator.android.stats.championship.calendar

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import com.calsator.android.R
import com.calsator.android.data.ws.response.ChampionshipCalendarResponse
import com.calsator.android.data.ws.response.ChampionshipDay
import com.calsator.android.data.ws.response.ChampionshipEvent
import com.calsator.android.utils.LocaleUtils
import com.calsator.android.utils.capitalizeFirstLetter
import com.calsator.android.utils.isSameDayAsDate
import java.util.Date

class ChampionshipCalendarController : EpoxyController() {
    lateinit var context: Context
    /**
     * Null until the calendar request succeeds; while it is null, a build adds no models.
     */
    var response: ChampionshipCalendarResponse? = null
    /**
     * 0 selects the whole season; any other value is matched against each day's dayNumber.
     */
    var dayNumber: Int = 0

    /**
     * Sorts the day's events by start time and opens a new group whenever an event fails
     * isSameDayAsDate against the first event of the current group; each group carries that first
     * event's start. Events at Mon 10:00, Mon 18:00 and Tue 09:00 yield [10:00, 18:00] dated Mon
     * 10:00 and [09:00] dated Tue 09:00. The day must have at least one event, because of first().
     */
    private fun groupDays(day: ChampionshipDay): List<Pair<MutableList<ChampionshipEvent>, Date>> {
        val events = day.events.sortedWith(StartTimeComparator())
        val first = events.first()
        val results = arrayListOf<Pair<MutableList<ChampionshipEvent>, Date>>()
        var currentDate = first.startAt
        results.add(mutableListOf(first) to first.startAt)

        (1 until events.size).forEach {
            val current = events[it]
            if (current.startAt.isSameDayAsDate(currentDate)) {
                results.last().first.add(current)
            } else {
                currentDate = current.startAt
                results.add(mutableListOf(current) to current.startAt)
            }
        }
        return results
    }

    private fun makeAllSeasonModels(models: ModelCollector) {
        //Puts the day number title and all the other events for this day
        response?.days?.forEach { day ->
            val dayNumber = context.getString(R.string.label_championship_day_number, day.dayNumber)
            // The formatted label doubles as the header id, so two days with the same number share
            // an id.
            models.add(ChampionshipDayHeaderModel_().apply {
                id(dayNumber)
                text(dayNumber)
            })

            // The sorted list is also what showBottomBar checks, so the separator is hidden after
            // the day's latest event.
            val events = day.events.sortedWith(DayEventComparator())
            events.forEach { event ->
                val fullDate = LocaleUtils.toDayNumberMonth(event.startAt).capitalizeFirstLetter() + " - " + LocaleUtils.formatTime(event.startAt)
                models.add(ChampionshipDayEventModel_().apply {
                    id(event.id)
                    event(event)
                    showBottomBar(events.last() != event)
                    dateString(fullDate)
                })

            }
        }
    }

    private fun makeSpecificDayModels(models: ModelCollector) {
        //Puts the day date title (grouped by date) and all the other events of this day
        val foundDay = response?.days?.find {
            it.dayNumber == this.dayNumber
        }?.takeIf { it.events.isNotEmpty() } ?: return


        groupDays(foundDay).forEach { group ->
            models.add(ChampionshipDayHeaderModel_().apply {
                val dateName = LocaleUtils.toDayNumberMonth(group.second).capitalizeFirstLetter()
                id(dateName)
                text(dateName)
            })
            group.first.forEach { event ->
                models.add(ChampionshipDayEventModel_().apply {
                    id(event.id)
                    event(event)
                    // Time only, as the group header above already shows the date.
                    dateString(LocaleUtils.formatTime(event.startAt))
                    showBottomBar(group.first.last() != event)
                })
            }
        }
    }

    override fun buildModels() {
        if (dayNumber == 0) {
            //All season
            makeAllSeasonModels(this)
        } else {
            makeSpecificDayModels(this)
        }
    }
}
