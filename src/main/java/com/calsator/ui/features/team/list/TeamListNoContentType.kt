/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.calsator.ui.features.team.list

object TeamListNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
