/*
 * Adds a championship loader model, configured by the given block, to a model collector.
 */
package com.calsator.android.team.home

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.teamHomeChampionshipLoader(modelInitializer: TeamHomeChampionshipLoaderModelBuilder.() -> Unit) {
  add(TeamHomeChampionshipLoaderModel_().apply(modelInitializer))
}
