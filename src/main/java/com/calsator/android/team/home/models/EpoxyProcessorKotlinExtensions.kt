/*
 * Inline helpers that let an Epoxy model-building block create each team-home row model, configure
 * it through its builder interface and add it to the collector in one call. Each helper is inline,
 * so the configuration lambda is inlined at the call site.
 */
package com.calsator.android.team.home.models

import com.airbnb.epoxy.ModelCollector

/**
 * The initializer runs on the new model through apply before add, so every attribute set in the
 * block is already in place when the collector receives the model.
 */
inline fun ModelCollector.teamHomeChampionshipEmpty(modelInitializer: TeamHomeChampionshipEmptyModelBuilder.() -> Unit) {
  add(TeamHomeChampionshipEmptyModel_().apply(modelInitializer))
}

inline fun ModelCollector.teamHomeChampionship(modelInitializer: TeamHomeChampionshipModelBuilder.() -> Unit) {
  add(TeamHomeChampionshipModel_().apply(modelInitializer))
}

inline fun ModelCollector.teamHomePremiumBlocking(modelInitializer: TeamHomePremiumBlockingModelBuilder.() -> Unit) {
  add(TeamHomePremiumBlockingModel_().apply(modelInitializer))
}

inline fun ModelCollector.teamHomeEntry(modelInitializer: TeamHomeEntryModelBuilder.() -> Unit) {
  add(TeamHomeEntryModel_().apply(modelInitializer))
}

inline fun ModelCollector.teamHomeHealthCheck(modelInitializer: TeamHomeHealthCheckModelBuilder.() -> Unit) {
  add(TeamHomeHealthCheckModel_().apply(modelInitializer))
}

inline fun ModelCollector.teamHomePlayers(modelInitializer: TeamHomePlayersModelBuilder.() -> Unit) {
  add(TeamHomePlayersModel_().apply(modelInitializer))
}
