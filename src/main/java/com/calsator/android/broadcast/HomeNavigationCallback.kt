/*
 * Implemented by the receiver's owner to switch to each home screen.
 */
package com.calsator.android.broadcast

interface HomeNavigationCallback {
    fun showInbox()
    fun showTeam()
    fun showAgenda()
    fun showProfile()
}
