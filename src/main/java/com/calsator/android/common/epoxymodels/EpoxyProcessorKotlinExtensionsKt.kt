package com.calsator.android.common.epoxymodels

import com.airbnb.epoxy.e0_2

/**
 * Builder shortcuts: each creates the generated model, applies the initializer, then adds it to
 * the receiver, so models appear in call order.
 */
inline fun e0_2.sectionHeader(modelInitializer: SectionHeaderModelBuilder.() -> Unit) {
    add(SectionHeaderModel_().apply(modelInitializer))
}

inline fun e0_2.settingsEntry(modelInitializer: SettingsEntryModelBuilder.() -> Unit) {
    add(SettingsEntryModel_().apply(modelInitializer))
}

inline fun e0_2.singleLineEntry(modelInitializer: SingleLineEntryModelBuilder.() -> Unit) {
    add(SingleLineEntryModel_().apply(modelInitializer))
}

inline fun e0_2.spacer(modelInitializer: SpacerModelBuilder.() -> Unit) {
    add(SpacerModel_().apply(modelInitializer))
}

inline fun e0_2.text(modelInitializer: TextModelBuilder.() -> Unit) {
    add(TextModel_().apply(modelInitializer))
}
