package com.calsator.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.home.HomeActivity
import java.io.File
import org.robolectric.Shadows.shadowOf

/** The texts that a screen shows, in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Prints what the activity's screen shows and saves a PNG of it under target/. */
fun printAndSave(activity: Activity, name: String): File {
    val root = activity.window.decorView
    println("Screen ${activity.javaClass.simpleName}: " + shownTexts(root).joinToString(" | "))
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/$name.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Saved ${file.absolutePath}")
    return file
}

/** Whether a finger can reach the view: it is shown and has a size. */
val View.isTappable: Boolean get() = isShown && width > 0 && height > 0

/** Whether a finger can take the view: it is tappable and 48dp high, and 48dp wide too where [square] (an icon). */
fun View.takesAFinger(square: Boolean = false): Boolean =
    isTappable && height >= 48 * resources.displayMetrics.density && (!square || width >= 48 * resources.displayMetrics.density)

/** Whether text in [textColor] reads on [background]: a contrast of 4.5:1 at least. */
fun readsOn(textColor: Int, background: Int): Boolean = ColorUtils.calculateContrast(textColor, background) >= 4.5

/** The view of the dialog tagged [tag] that [activity] shows. */
fun dialog(activity: FragmentActivity, tag: String): View {
    idleUntil(tag) { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
    return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
}

/** Taps [activity]'s window at the middle of [view], as a finger does: the touch goes to whatever view lies on top there. */
fun tapWhereShown(activity: Activity, view: View) {
    val at = IntArray(2).also(view::getLocationInWindow)
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, at[0] + view.width / 2F, at[1] + view.height / 2F, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until the activity starts another one (callbacks of other threads included; a loaded machine takes longer). */
fun waitForNextActivity(activity: Activity, timeoutMs: Long = 60_000): Intent {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
        check(System.currentTimeMillis() < end) { "${activity.javaClass.simpleName} started no activity" }
        Thread.sleep(50)
    }
}

/** Clicks the shown view under [this] whose text is [text], or its nearest clickable parent (a list item), as a tap does. */
fun View.clickText(text: String) {
    fun find(view: View): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    val view = checkNotNull(find(this)) { "no \"$text\" on ${javaClass.simpleName}" }
    generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
}

/** Clicks the shown view of the activity whose text is [text] (see [View.clickText]). */
fun Activity.clickText(text: String) = window.decorView.clickText(text)

/**
 * Waits until [from] (or the app) starts a screen of [type], then sets it up. Screens started on the
 * way (a start with CLEAR_TASK replaces them) are passed over, and dropped once it is found.
 */
fun <T : Activity> openNext(from: Activity, type: Class<T>, timeoutMs: Long = 20_000): T {
    val end = System.currentTimeMillis() + timeoutMs
    val seen = mutableListOf<String?>()
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(from).nextStartedActivity
        if (next?.component?.className == type.name) {
            shadowOf(from).clearNextStartedActivities()
            return org.robolectric.Robolectric.buildActivity(type, next).setup().get()
        }
        next?.let { seen.add(it.component?.className) }
        check(System.currentTimeMillis() < end) { "${from.javaClass.simpleName} opened no ${type.simpleName} (opened: $seen)" }
        Thread.sleep(50)
    }
}

/** Opens Home's team tab and scrolls its list until an item that [matches] shows ([what] names it); returns that item. */
fun teamHomeItem(home: HomeActivity, what: String, matches: (RecyclerView.ViewHolder) -> Boolean): View {
    home.binding.bottomNavigation.currentItem = 3
    val list = home.findViewById<RecyclerView>(R.id.recycler_view_team)
    var item: View? = null
    idleUntil(what) {
        item = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
            list.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(it)?.takeIf(matches)?.itemView
        }
        item != null
    }
    return item!!
}
