/*
 * Key function that returns null for every item, whatever is passed in.
 */
package com.calsator.ui.features.team.list

object TeamListItemsNullKeyFunction : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
