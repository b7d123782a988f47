/*
 * Builder helpers let an Epoxy ModelCollector take each player-information model inline: each one
 * creates the generated model, applies the caller's initializer block to it, then adds it.
 */
package com.calsator.ui.features.player.information.models

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.playerEmptyParents(modelInitializer: PlayerEmptyParentsModel_.() -> Unit) {
  add(PlayerEmptyParentsModel_().apply(modelInitializer))
}

fun ModelCollector.playerInformationError(modelInitializer: PlayerInformationErrorModel_.() -> Unit) {
  add(PlayerInformationErrorModel_().apply(modelInitializer))
}

fun ModelCollector.playerInformationField(modelInitializer: PlayerInformationFieldModel_.() -> Unit) {
  add(PlayerInformationFieldModel_().apply(modelInitializer))
}
