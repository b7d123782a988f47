/*
 * Lets a listener react each time LiveChronometer finishes drawing.
 */
package com.calsator.android.widget.LiveStats

interface OnDrawCallback {
    fun viewDidDraw()
}
