/*
 * A default content-type function that returns null for every item.
 */
package com.calsator.ui.features.player.list.screen

internal object PlayerListItemsDefaultLambda1 : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
