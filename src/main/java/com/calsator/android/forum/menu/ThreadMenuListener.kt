/*
 * Callbacks that menu rows invoke on taps; the adapter hands one instance to every holder's bind.
 */
package com.calsator.android.forum.menu

import com.calsator.android.data.ws.model.Profile

interface ThreadMenuListener {
  fun addParticipant()
  fun removeParticipant(profile: Profile)
  fun viewParticipant(profile: Profile)
  fun deleteThread()
  fun leaveThread()
  fun updateThreadTitle()
  fun muteThread(muted: Boolean)
  fun showNotificationInformation()
}
