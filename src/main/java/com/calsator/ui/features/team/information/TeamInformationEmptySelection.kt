package com.calsator.ui.features.team.information

/**
 * Selection callback that does nothing.
 */
internal object TeamInformationEmptySelection : (Int) -> Unit {
    /**
     * Used where a selection needs no reaction, for any index.
     */
    override fun invoke(index: Int) = Unit
}
