package com.calsator.android.event

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.clickText
import com.calsator.android.event.panel.EventSettingsActivity
import com.calsator.android.home.HomeActivity
import com.calsator.android.shownTexts
import com.calsator.android.startSignedIn
import com.calsator.backend.StoredEvent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (network callbacks come from other threads). */
internal fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition never held" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

/** Opens, from Home's calendar, the event of the card that shows [name], once the event screen shows the string [text]. */
internal fun openEventShowing(name: String, text: Int): EventActivity {
    val home = startSignedIn() as HomeActivity
    val list = home.findViewById<RecyclerView>(R.id.recycler_view_agenda)
    com.calsator.android.idleUntil("calendar") { name in shownTexts(list) }
    (0 until list.childCount).map { list.getChildAt(it) }.first { name in shownTexts(it) }.performClick()
    val event = Robolectric.buildActivity(EventActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
    com.calsator.android.idleUntil("event card") { event.getString(text) in shownTexts(event.window.decorView) }
    return event
}

/** Opens the settings of the event stored as [stored] and taps the row [row] (a string id). */
internal fun openSettingsRow(event: EventActivity, stored: StoredEvent, row: Int): EventSettingsActivity {
    idleUntil { EventManager.event?.id == stored.id }
    shadowOf(event).clickMenuItem(R.id.settings)
    val settings = Robolectric.buildActivity(EventSettingsActivity::class.java, shadowOf(event).nextStartedActivity).setup().visible().get()
    val list = settings.findViewById<RecyclerView>(R.id.recyclerView)
    val text = settings.getString(row)
    // The list is taller than the screen: it scrolls down to the row.
    (0 until list.adapter!!.itemCount).first { list.scrollToPosition(it); shadowOf(Looper.getMainLooper()).idle(); text in shownTexts(list) }
    list.clickText(text)
    shadowOf(Looper.getMainLooper()).idle()
    return settings
}
