/*
 * A titled, mutable list that is exposed directly. Both bulk adds ignore null input instead of
 * failing, and the title can be replaced.
 */
package com.calsator.android.common

class NamedList<Data>(
    var title: String,
    val items: MutableList<Data> = mutableListOf()
) {

    fun addAll(data: Array<out Data>?) {
        if (data != null) {
            items.addAll(data)
        }
    }

    fun addAll(data: Collection<out Data>?) {
        if (data != null) {
            items.addAll(data)
        }
    }

    fun add(data: Data) {
        items.add(data)
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }
}
