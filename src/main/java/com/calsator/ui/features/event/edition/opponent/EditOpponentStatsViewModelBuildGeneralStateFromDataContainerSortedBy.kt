/*
 * Orders map entries by the order field of their Data value, ascending, for sorting a
 * DataContainer's entries; the key is ignored.
 */
package com.calsator.ui.features.event.edition.opponent

import java.util.Comparator

class EditOpponentStatsViewModelBuildGeneralStateFromDataContainerSortedBy<T>: Comparator<Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>> {
    override fun compare(v1: Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>, v2: Map.Entry<*, EditOpponentStatsViewModel.DataContainer.Data>): Int {
        return compareValues(v1.value.order, v2.value.order)
    }
}
