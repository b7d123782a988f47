/*
 * Builds the tap and long-press actions for a field from its type. By default a tap copies the
 * field's displayed text to the system clipboard. For Email and Phone a long press opens a chooser
 * for a mailto or tel intent built from the same text. Handlers passed by the caller replace these
 * defaults, except for Password, which gets ClickGestures() and ignores every argument.
 */
package com.calsator.ui.core.views.composables.fields

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun FieldContent.getClickGesture(
    isEnabled: Boolean = true,
    isClickable: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
): ClickGestures {
    val context = LocalContext.current
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Both the copy action and the intent URIs use this one string, read when the gesture is
    // built.
    val text = displayedValue?.toString()
    // Wrapped in a lambda so the clipboard is written only when the tap actually happens.
    val clipText: () -> Unit = { clip(text, clipboardManager) }
    val clickGestures = when (fieldType) {
        FieldType.Email -> ClickGestures(
            isEnabled,
            isClickable,
            onClick ?: clipText,
            onLongClick ?: {
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$text")),
                        null
                    )
                )
            }
        )
        FieldType.Phone -> ClickGestures(
            isEnabled,
            isClickable,
            onClick ?: clipText,
            onLongClick ?: {
                context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$text")),
                        null
                    )
                )
            }
        )
        // None of isEnabled, isClickable, onClick or onLongClick is passed, so password fields
        // never get the copy default.
        FieldType.Password -> ClickGestures()
        else -> ClickGestures(isEnabled, isClickable, onClick ?: clipText, onLongClick ?: {})
    }
    return clickGestures
}

/**
 * Sets a plain-text clip labelled "Copied Text", which replaces the current primary clip.
 */
private fun clip(text: String?, clipboardManager: ClipboardManager) {
    val clipboard = ClipData.newPlainText("Copied Text", text)
    clipboardManager.setPrimaryClip(clipboard)
}
