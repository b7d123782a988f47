package com.calsator.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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

/** Runs the main looper until the activity starts another one (callbacks of other threads included). */
fun waitForNextActivity(activity: Activity, timeoutMs: Long = 20_000): Intent {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity?.let { return it }
        check(System.currentTimeMillis() < end) { "${activity.javaClass.simpleName} started no activity" }
        Thread.sleep(50)
    }
}
