/*
 * Lets a listener hear each time a chronometer view redraws.
 */
package com.calsator.android.event.tab.overview.views.livestats

interface OnDrawCallback {
    fun viewDidDraw()
}
