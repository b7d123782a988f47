/*
 * Lets an Epoxy model-building block add section headers, settings entries, single-line entries,
 * spacers and text models in DSL style. Each function creates a new model of the matching type,
 * runs the caller's block on it to set its attributes, and adds the model to the collector.
 */
package com.calsator.android.common.epoxymodels

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.sectionHeader(modelInitializer: SectionHeaderModelBuilder.() -> Unit) {
    add(SectionHeaderModel_().apply(modelInitializer))
}

inline fun ModelCollector.settingsEntry(modelInitializer: SettingsEntryModelBuilder.() -> Unit) {
    add(SettingsEntryModel_().apply(modelInitializer))
}

inline fun ModelCollector.singleLineEntry(modelInitializer: SingleLineEntryModelBuilder.() -> Unit) {
    add(SingleLineEntryModel_().apply(modelInitializer))
}

inline fun ModelCollector.spacer(modelInitializer: SpacerModelBuilder.() -> Unit) {
    add(SpacerModel_().apply(modelInitializer))
}

inline fun ModelCollector.text(modelInitializer: TextModelBuilder.() -> Unit) {
    add(TextModel_().apply(modelInitializer))
}
