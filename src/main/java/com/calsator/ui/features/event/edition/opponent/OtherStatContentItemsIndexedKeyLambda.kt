/*
 * Key function for an indexed lazy list: it reads items[index], which throws when the index is out
 * of range, and the key it returns is always null.
 */
package com.calsator.ui.features.event.edition.opponent

internal class OtherStatContentItemsIndexedKeyLambda(private val items: List<EditOpponentStatsViewModel.StatCategoryUIData.StatDetailsUIData>):(Int)->Any?{
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
