/*
 * Builder helpers that create each generated Epoxy model, apply the caller's block to it, then add
 * it to the collector.
 */
package com.calsator.ui.features.player.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.player(modelInitializer: PlayerModel_.() -> Unit) {
    add(PlayerModel_().apply { modelInitializer() })
}
inline fun ModelCollector.playersEmptyMode(modelInitializer: PlayersEmptyModeModel_.() -> Unit) {
    add(PlayersEmptyModeModel_().apply { modelInitializer() })
}
