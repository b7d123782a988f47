package com.calsator.android.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.annotation.ColorRes
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.calsator.android.utils.extensions.color
import java.io.File

/**
 * Each share helper returns false when no app can take the request.
 */
private fun Context.tryToStart(intent: Intent): Boolean = try {
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    false
}

private fun textIntent(text: String) = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(Intent.EXTRA_TEXT, text)
}

fun Context.shareText(text: String): Boolean = tryToStart(Intent.createChooser(textIntent(text), null))

fun Context.shareTextOnWhatsApp(text: String): Boolean = tryToStart(textIntent(text).setPackage("com.whatsapp"))

fun Context.shareTextOnFacebookMessenger(text: String): Boolean = tryToStart(textIntent(text).setPackage("com.facebook.orca"))

fun Context.sendEmail(title: String, message: String): Boolean = tryToStart(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
    putExtra(Intent.EXTRA_SUBJECT, title)
    putExtra(Intent.EXTRA_TEXT, message)
})

/**
 * SMS has no subject, so title is not sent; phoneNumbers ("; "-separated) become the recipients.
 */
fun Context.sendSMS(title: String, message: String, phoneNumbers: String = ""): Boolean = tryToStart(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumbers")).apply {
    putExtra("sms_body", message)
})

/**
 * Shares a picture of the view (drawn on the given background colour) together with the text.
 */
fun Context.shareWithText(view: View, text: String, @ColorRes backgroundColorRes: Int): Boolean =
    shareImage(view.convertToBitmap(backgroundColorRes), text)

/**
 * Shares the bitmap as a PNG (through the app's FileProvider), with the text when one is given.
 */
fun Context.shareImage(bitmap: Bitmap, text: String?): Boolean {
    val file = File(cacheDir, "share_${System.currentTimeMillis()}.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(this, ImageUtils.IMAGE_PROVIDER_AUTHORITY, file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        text?.let { putExtra(Intent.EXTRA_TEXT, it) }
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    return tryToStart(Intent.createChooser(intent, null))
}

/**
 * Adds the bitmap to the device's picture gallery.
 */
fun Context.saveImageToGallery(bitmap: Bitmap, title: String, description: String) {
    @Suppress("DEPRECATION")
    MediaStore.Images.Media.insertImage(contentResolver, bitmap, title, description)
}

fun Snackbar.setBackgroundColor(@ColorRes colorRes: Int) {
    view.setBackgroundColor(view.context.color(colorRes))
}

fun Snackbar.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(view.context.color(colorRes))
}

/**
 * Lets the message take as many lines as it needs.
 */
fun Snackbar.removeMaxLines() {
    ((view as ViewGroup).getChildAt(0) as? SnackbarContentLayout)?.messageView?.maxLines = Int.MAX_VALUE
}

fun TimePicker.getTimeHour(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) hour else @Suppress("DEPRECATION") currentHour

fun TimePicker.getTimeMinute(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) minute else @Suppress("DEPRECATION") currentMinute

fun TimePicker.setTimeHour(hour: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this.hour = hour else @Suppress("DEPRECATION") { currentHour = hour }
}

fun TimePicker.setTimeMinute(minute: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this.minute = minute else @Suppress("DEPRECATION") { currentMinute = minute }
}
