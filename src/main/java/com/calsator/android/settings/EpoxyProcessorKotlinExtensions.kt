/*
 * Kotlin DSL builders that create an Epoxy settings policy or version-number model, run the
 * caller's setup lambda on it and add it to the collector.
 */
package com.calsator.android.settings

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.settingsPolicy(modelInitializer: SettingsPolicyModelBuilder.() -> Unit) {
    add(SettingsPolicyModel_().apply(modelInitializer))
}

inline fun ModelCollector.settingsVersionNumber(modelInitializer: SettingsVersionNumberModelBuilder.() -> Unit) {
    add(SettingsVersionNumberModel_().apply(modelInitializer))
}
