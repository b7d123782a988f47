/*
 * Context helpers for confirmation dialogs, colour and drawable lookup, finding the hosting
 * activity and checking whether a package is installed. The three resource-based confirmation
 * overloads resolve their string resources and all delegate to the String-based one, which builds
 * and shows the dialog.
 */
package com.calsator.ui.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R

fun Context.askForConfirmation(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        onConfirmation: () -> Unit,
        onCancellation: () -> Unit = {},
) = askForConfirmation(getString(titleRes), getString(messageRes), onConfirmation, onCancellation)

fun Context.askForConfirmation(
        @StringRes titleRes: Int,
        message: String?,
        onConfirmation: () -> Unit,
        onCancellation: () -> Unit = {},
) = askForConfirmation(getString(titleRes), message, onConfirmation, onCancellation)

fun Context.askForConfirmation(
        title: String?,
        @StringRes messageRes: Int,
        onConfirmation: () -> Unit,
        onCancellation: () -> Unit = {},
) = askForConfirmation(title, getString(messageRes), onConfirmation, onCancellation)

/**
 * A null title or message leaves that part out of the dialog. The confirm button runs
 * onConfirmation and the cancel button runs onCancellation, which does nothing by default.
 */
fun Context.askForConfirmation(
        title: String?,
        message: String?,
        onConfirmation: () -> Unit,
        onCancellation: () -> Unit = {},
) {
    val builder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
    title?.let { builder.setTitle(title) }
    message?.let { builder.setMessage(message) }
    builder.setPositiveButton(R.string.action_confirm) { _, _ -> onConfirmation() }
    builder.setNegativeButton(android.R.string.cancel) { _, _ -> onCancellation() }
    builder.show()
}

fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun Context.getActivity(): AppCompatActivity? {
    var context = this
    // Walks the wrapper chain through baseContext until an AppCompatActivity is found. Reaching a
    // base context that is not a wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }

    return null
}

/**
 * Any context that is not an Activity counts as not destroyed.
 */
val Context.isADestroyedActivity get() = this is Activity && this.isDestroyed

fun Context.isPackageInstalled(packageName: String): Boolean = try {
    // Android 13 and later use the flags-object overload of getPackageInfo, and older versions use
    // the int flags one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
