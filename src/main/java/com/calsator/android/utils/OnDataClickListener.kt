/*
 * Generic single-method callback that hands one value of type T to its implementer.
 */
package com.calsator.android.utils

interface OnDataClickListener<T> {
    fun onDataClick(data: T)
}
