/*
 * Context extensions for confirmation dialogs, resource lookups, finding the hosting activity and
 * checking installed packages. The three resource-id variants of askForConfirmation turn ids into
 * strings and hand off to the String? variant, which alone builds and shows the dialog.
 * getFeminizedString asks UserDataManager which string variant to use. The other helpers are
 * independent one-step wrappers.
 */
package com.calsator.android.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calsator.android.R
import com.calsator.android.manager.UserDataManager

/**
 * Both ids are resolved with getString straight away, so each must be a valid string resource.
 */
fun Context.askForConfirmation(@StringRes titleRes: Int, @StringRes messageRes: Int, onConfirmation: () -> Unit, onCancellation: () -> Unit = {}) {
    this.askForConfirmation(this.getString(titleRes), this.getString(messageRes), onConfirmation, onCancellation)
}

fun Context.askForConfirmation(@StringRes titleRes: Int, message: String?, onConfirmation: () -> Unit, onCancellation: () -> Unit = {}) {
    this.askForConfirmation(this.getString(titleRes), message, onConfirmation, onCancellation)
}

fun Context.askForConfirmation(title: String?, @StringRes messageRes: Int, onConfirmation: () -> Unit, onCancellation: () -> Unit = {}) {
    this.askForConfirmation(title, this.getString(messageRes), onConfirmation, onCancellation)
}

/**
 * A null title or message is simply not set, so the dialog appears without it. Only the two
 * buttons run callbacks, and dismissing by back press or an outside tap calls neither.
 */
fun Context.askForConfirmation(title: String?, message: String?, onConfirmation: () -> Unit, onCancellation: () -> Unit = {}) {
    val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme_Material)
        .also {
            if (title != null) {
                it.setTitle(title)
            }
            if (message != null) {
                it.setMessage(message)
            }
        }
        .setPositiveButton(R.string.action_confirm) { _, _ ->
            onConfirmation()
        }
        .setNegativeButton(android.R.string.cancel) { _, _ ->
            onCancellation()
        }
    alertDialogBuilder.show()
}

@ColorInt
fun Context.color(@ColorRes colorRes: Int) : Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.drawable(@DrawableRes drawableRes: Int) : Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * Walks the baseContext chain of wrappers until it finds an AppCompatActivity. A plain Activity is
 * passed over, and the result is null once the walk reaches a context that is not a
 * ContextWrapper.
 */
fun Context.getActivity(): AppCompatActivity? {
    var currentContext: Context = this
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * Looks up a string by its resource name. For a female team it prefers the name with an _f suffix,
 * so "welcome" becomes "welcome_f". It keeps the base id when that variant is missing, because
 * getIdentifier returns 0 for an unknown name. The base name must exist, or getString fails.
 */
fun Context.getFeminizedString(stringId: String): String {
    var resourceId = this.resources.getIdentifier(stringId, "string", this.packageName)
    if (UserDataManager.currentTeamIsFemaleTeam()) {
        this.resources.getIdentifier("${stringId}_f", "string", this.packageName).takeUnless { it == 0 }?.apply {
            resourceId = this
        }
    }
    return this.getString(resourceId)
}

fun Context.isADestroyedActivity(): Boolean {
    return when (this) {
        is Activity -> this.isDestroyed
        else -> false
    }
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    // Flag 0 asks for no extra package details, since only whether the lookup succeeds matters
    // here.
    return try {
        this.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
