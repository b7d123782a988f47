/*
 * Builds the Epoxy rows for a championship calendar from `response` and `dayNumber`, which must
 * both be set before a build. When `dayNumber` is 0, every day gets a header showing its day
 * number, followed by its events sorted by start time, each labelled with date and time. Any other
 * value selects the matching day and splits its events into calendar dates. Each date then gets a
 * header, and its rows show only the time. `context` is read only on the all-season path, so it
 * must be assigned before that build.
 */
package com.calsator.ui.features.stats.championship.calendar

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelCollector
import com.calsator.data.remote.dtos.responses.ChampionshipCalendarResponse
import com.calsator.data.remote.dtos.responses.ChampionshipDay
import com.calsator.data.remote.dtos.responses.ChampionshipEvent
import com.calsator.ui.core.extensions.types.capitalizeFirstLetter
import com.calsator.ui.core.extensions.types.isSameDayAsDate
import com.calsator.ui.core.utils.LocaleUtils
import java.util.Date

class ChampionshipCalendarController : EpoxyController() {

    var response: ChampionshipCalendarResponse? = null
    var dayNumber: Int = 0
    lateinit var context: Context

    // Groups the day's events, sorted by start time, into runs that fall on the same calendar day
    private fun groupDays(day: ChampionshipDay): List<Pair<List<ChampionshipEvent>, Date>> {

        // At least one event is required, because `first()` throws on an empty list;
        // `makeSpecificDayModels` checks for this before calling.
        val list = day.events.sortedBy { it.startAt }

        val head = list.first()
        val initialList = arrayListOf<Pair<MutableList<ChampionshipEvent>, Date>>()
        // Each run is keyed by its first event's start time. Example: Mon 10:00, Mon 18:00 and Tue
        // 09:00 give two runs, Mon with two events and Tue with one.
        var lastDate = head.startAt

        initialList.add(mutableListOf(head) to lastDate)

        for (i in 1 until list.size) {
            val next = list[i]
            if (next.startAt.isSameDayAsDate(lastDate)) {
                initialList.last().first.add(next)
            } else {
                lastDate = next.startAt
                initialList.add(mutableListOf(next) to next.startAt)
            }
        }
        return initialList
    }

    private fun ModelCollector.makeAllSeasonModels() {
        // A null response or null day list builds no rows.
        this@ChampionshipCalendarController.response?.days?.forEach { day ->
            ChampionshipDayHeaderModel_().let { mModel ->

                val text = context.getString(R.string.championship_calendar_day_number, day.dayNumber)

                // The header's model id is its localized label text.
                mModel.id(text)
                mModel.text(text)
                add(mModel)
            }

            val sortedList = day.events.sortedBy { it.startAt }

            sortedList.forEach { mEvent ->

                val dateHeader = LocaleUtils.toDayNumberMonth(mEvent.startAt).capitalizeFirstLetter()
                // Example shape: the capitalized day-and-month text, then " - ", then the
                // formatted start time.
                val dateString = "$dateHeader - ${LocaleUtils.formatTime(mEvent.startAt)}"

                ChampionshipDayEventModel_().let { model ->
                    model.id(mEvent.id)
                    model.event(mEvent)
                    // Every event row except the day's last shows a bottom bar.
                    model.showBottomBar(sortedList.last() != mEvent)
                    model.dateString(dateString)
                    add(model)
                }
            }
        }
    }

    private fun ModelCollector.makeSpecificDayModels() {
        this@ChampionshipCalendarController.response?.days?.let { list ->
            val forDay = list.firstOrNull { it.dayNumber == dayNumber }
            // When no day has this number, or the day has no events, nothing is built.
            if (forDay != null && forDay.events.isNotEmpty()) {
               // `groupDays` cannot receive an empty day here, because of the emptiness check
               // above.
               groupDays(forDay).forEach { pair ->

                   ChampionshipDayHeaderModel_().let { mModel ->
                       val dateHeader = LocaleUtils.toDayNumberMonth(pair.second).capitalizeFirstLetter()
                       // The date text doubles as the model id for each date header.
                       mModel.id(dateHeader)
                       mModel.text(dateHeader)
                       add(mModel)
                   }

                   pair.first.forEach { mEvent ->
                       ChampionshipDayEventModel_().let { model ->
                           model.id(mEvent.id)
                           model.event(mEvent)
                           // The bar is dropped only for the last event within each date group,
                           // not only for the whole day's last event.
                           model.showBottomBar(pair.first.last() != mEvent)
                           // Rows show just the time, because the header above already carries the
                           // date.
                           model.dateString(LocaleUtils.formatTime(mEvent.startAt))
                           add(model)
                       }
                   }
               }
            }
        }
    }

    override fun buildModels() {
        // A `dayNumber` of 0 selects the whole-season view; any other value filters to one day.
        if(dayNumber == 0) {
            makeAllSeasonModels()
        } else {
            makeSpecificDayModels()
        }
    }
}
