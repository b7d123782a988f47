/*
 * TextView and View helpers that resolve string, plural, font and color resources through the
 * view's own context before applying them.
 */
package com.calsator.android.utils.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

fun TextView.setText(@StringRes stringRes: Int, vararg args: Any) {
    this.text = this.context.getString(stringRes, *args)
}

fun TextView.setFont(@FontRes fontRes: Int) {
    // Passing a null typeface from getFont resets the view to the default font.
    this.typeface = ResourcesCompat.getFont(this.context, fontRes)
}
fun TextView.setPluralText(@PluralsRes pluralRes: Int, quantity: Int, vararg args: Any) {
    this.text = this.context.resources.getQuantityString(pluralRes, quantity, *args)
}
/**
 * The quantity doubles as the only format argument, so a plural like "%d items" with quantity 3
 * shows "3 items".
 */
fun TextView.setPluralText(@PluralsRes pluralRes: Int, quantity: Int) {
    this.text = this.context.resources.getQuantityString(pluralRes, quantity, quantity)
}

/**
 * Resolves the color through Context.color, which reads it against the context's theme, and then
 * applies it as a plain color int.
 */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    this.setTextColor(context.color(colorRes))
}

fun View.setBackgroundColorRes(@ColorRes colorRes: Int) {
    this.setBackgroundColor(context.color(colorRes))
}
