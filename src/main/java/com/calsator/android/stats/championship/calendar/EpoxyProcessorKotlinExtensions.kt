/*
 * DSL helpers that let a ModelCollector build and add the generated day event and day header
 * models inline.
 */
package com.calsator.android.stats.championship.calendar

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.championshipDayEvent(modelInitializer: ChampionshipDayEventModelBuilder.() -> Unit) {
    add(ChampionshipDayEventModel_().apply(modelInitializer))
}

inline fun ModelCollector.championshipDayHeader(modelInitializer: ChampionshipDayHeaderModelBuilder.() -> Unit) {
    add(ChampionshipDayHeaderModel_().apply(modelInitializer))
}
