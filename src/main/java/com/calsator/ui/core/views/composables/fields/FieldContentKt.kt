/*
 * Maps file names to extension icons and parses JSON strings into generic types with Gson.
 */
package com.calsator.ui.core.views.composables.fields

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsator.ui.core.R

/**
 * Checks are case-insensitive substring matches taken in order, so "report.pdf.zip" gets the PDF
 * icon.
 */
fun String.getExtensionIcon() = when {
    contains("pdf", ignoreCase = true) -> R.drawable.i_extension_pdf
    contains("xlsx", ignoreCase = true) -> R.drawable.i_extension_xlsx
    contains("docx", ignoreCase = true) || contains("doc", ignoreCase = true)-> R.drawable.i_extension_docx
    contains("zip", ignoreCase = true) -> R.drawable.i_extension_zip
    contains("jpg", ignoreCase = true) || contains("jpeg", ignoreCase = true)-> R.drawable.i_extension_jpg
    else -> R.drawable.i_extension_default
}

inline fun <reified T> String.parseTo(): T {
    // The reified type lets TypeToken keep generic arguments such as List<String> for Gson.
    val type = object : TypeToken<T>() {
    }.type
    return Gson().fromJson(this, type)
}
