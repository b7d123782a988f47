/*
 * Content-type function that returns null for any item.
 */
package com.calsator.ui.features.onboarding.team.join

object ChildrenContentNoContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
