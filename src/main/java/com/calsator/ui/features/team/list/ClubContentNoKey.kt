/*
 * Supplies a key function that returns null for any item it gets.
 */
package com.calsator.ui.features.team.list

private object ClubContentNoKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
