/*
 * Shortcuts that resolve resource ids through the view's own context before applying colors,
 * fonts, strings or plurals.
 */
package com.calsator.ui.core.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

fun View.setBackgroundColorRes(@ColorRes color: Int) {
    setBackgroundColor(context.color(color))
}

fun TextView.setFont(@FontRes fontRes: Int) {
    typeface = ResourcesCompat.getFont(context, fontRes)
}

/**
 * The count both selects the plural form and is the only format argument.
 */
fun TextView.setPluralText(@PluralsRes pluralRes: Int, size: Int) {
    text = context.resources.getQuantityString(pluralRes, size, size)
}

/**
 * Here size only selects the plural form, so if the string prints the count, it must also be
 * passed in args.
 */
fun TextView.setPluralText(@PluralsRes pluralRes: Int, size: Int, vararg args: Any) {
    text = context.resources.getQuantityString(pluralRes, size, *args)
}

fun TextView.setText(@StringRes stringRes: Int, vararg args: Any) {
    text = context.getString(stringRes, *args)
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(context.color(color))
}
