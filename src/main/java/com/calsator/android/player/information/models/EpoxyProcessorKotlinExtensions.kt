/*
 * Adds Kotlin builder functions to EpoxyController, one for each player information model. Each
 * one creates the generated model, runs the caller's initializer on it and adds it to the
 * controller.
 */
package com.calsator.android.player.information.models

import com.airbnb.epoxy.EpoxyController

//-------------------------
// PlayerEmptyParentsModel
//-------------------------

inline fun EpoxyController.playerEmptyParents(modelInitializer: PlayerEmptyParentsModelBuilder.() -> Unit) {
    // apply runs the initializer before add, so attributes are set when the model is registered.
    add(PlayerEmptyParentsModel_().apply(modelInitializer))
}

//----------------------------
// PlayerInformationErrorModel
//----------------------------

inline fun EpoxyController.playerInformationError(modelInitializer: PlayerInformationErrorModelBuilder.() -> Unit) {
    add(PlayerInformationErrorModel_().apply(modelInitializer))
}

//-----------------------------
// PlayerInformationFieldModel
//-----------------------------

inline fun EpoxyController.playerInformationField(modelInitializer: PlayerInformationFieldModelBuilder.() -> Unit) {
    add(PlayerInformationFieldModel_().apply(modelInitializer))
}
