/*
 * A callback for when the profile at a list position is selected or unselected.
 */
package com.calsator.android.common

interface OnProfileSelectedListener {
    fun onSelected(position: Int)
    fun onUnselected(position: Int)
}
