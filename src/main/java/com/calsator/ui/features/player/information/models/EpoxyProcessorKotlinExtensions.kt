package com.calsator.ui.features.player.information.models

import com.airbnb.epoxy.b0_2

/**
 * Each helper builds one model, applies the caller's settings, then adds it to the receiver.
 */
fun b0_2.playerEmptyParents(modelInitializer: PlayerEmptyParentsModel_.() -> Unit) {
  add(PlayerEmptyParentsModel_().apply(modelInitializer))
}

fun b0_2.playerInformationError(modelInitializer: PlayerInformationErrorModel_.() -> Unit) {
  add(PlayerInformationErrorModel_().apply(modelInitializer))
}

fun b0_2.playerInformationField(modelInitializer: PlayerInformationFieldModel_.() -> Unit) {
  add(PlayerInformationFieldModel_().apply(modelInitializer))
}
