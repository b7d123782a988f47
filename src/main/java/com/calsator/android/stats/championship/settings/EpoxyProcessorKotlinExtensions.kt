/*
 * Lets a controller declare championship settings rows as blocks: each helper creates the model,
 * applies the block's setters to it, then adds it to the controller.
 */
package com.calsator.android.stats.championship.settings

import com.airbnb.epoxy.EpoxyController

/**
 * Like any EpoxyController.add, these calls only work while the controller is building its models.
 */
inline fun EpoxyController.championshipSettingsFeature(modelInitializer: ChampionshipSettingsFeatureModelBuilder.() -> Unit) {
    val model = ChampionshipSettingsFeatureModel_()
    model.modelInitializer()
    this.add(model)
}

inline fun EpoxyController.championshipSettingsHeader(modelInitializer: ChampionshipSettingsHeaderModelBuilder.() -> Unit) {
    val model = ChampionshipSettingsHeaderModel_()
    model.modelInitializer()
    this.add(model)
}
