/*
 * Compares map entries only by their Data value's order field, ascending, so sorted entries follow
 * that order whatever their keys.
 */
package com.calsator.ui.features.event.edition.opponent

import java.util.Comparator

class EditOpponentStatsViewModelBuildOtherStatsStateFromDataContainerSortedBy<T>: Comparator<Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>> {
    override fun compare(v1: Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>, v2: Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>): Int {
        return compareValues(v1.value.order, v2.value.order)
    }
}
