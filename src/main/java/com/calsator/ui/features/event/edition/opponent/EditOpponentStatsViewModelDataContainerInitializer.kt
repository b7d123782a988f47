package com.calsator.ui.features.event.edition.opponent

/**
 * A function object that builds a new, empty DataContainer each time it is invoked.
 */
internal object EditOpponentStatsViewModelDataContainerInitializer: () -> EditOpponentStatsViewModel.DataContainer {
    override fun invoke(): EditOpponentStatsViewModel.DataContainer {
        return EditOpponentStatsViewModel.DataContainer()
    }
}
