/*
 * Shows a date input whose stored text is plain digits, displayed as dd/MM/yyyy by
 * DateVisualTransformation. When editing ends it commits a yyyy-MM-dd string, or null. Each
 * composition parses the incoming value, first as yyyy-MM-dd and then as strict ddMMyyyy. Keyboard
 * close, Done and Next all go through sendLastValidDate, which falls back to the remembered date
 * when the typed digits don't parse.
 */
package com.calsator.ui.core.views.composables.fields

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import com.calsator.ui.features.onboarding.team.join.Keyboard
import com.calsator.ui.features.onboarding.team.join.keyboardAsState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private const val DATE_PATTERN = "yyyy-MM-dd"

@Composable
internal fun DateField(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    lockedStatus: LockedStatus = LockedStatus.Unlocked,
    content: FieldContent,
    configuration: FieldConfiguration,
    onUpdateValue: (Any?) -> Unit
) {

    // A null displayed value becomes the empty string, which fails both parses below and leaves
    // date null.
    val dateAsString = content.displayedValue as String? ?: ""

    val date = try {
        val emptyDatePattern = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
        emptyDatePattern.parse(dateAsString)
    } catch (e: Exception) {
        try {
            // Only an eight-digit entry is tried as ddMMyyyy. Parsing is non-lenient, so an
            // impossible day such as 31022023 gives null instead of rolling into March.
            if (dateAsString.length == 8) {
                val ddMMyyyyPattern = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).apply { isLenient = false }
                ddMMyyyyPattern.parse(dateAsString)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // A parsed date is shown as digits only, e.g. 2023-12-25 becomes 25122023, and the slashes are
    // added by the visual transformation. Unparsed text is shown as typed.
    val dateForDisplay = date?.let { displayFormat(it) }?.filter { it.isDigit() } ?: dateAsString

    // Captured on first composition only. After that it changes only through sendLastValidDate, so
    // it holds the last committed date.
    var originalDate by remember { mutableStateOf(date) }
    var defaultDate by remember {
        mutableStateOf<Date?>(
            originalDate
                ?: Calendar.getInstance().apply { set(2000, 0, 1) }.time
        )
    }

    // Falls back to the last valid date when the current input can't be parsed.
    fun sendLastValidDate() {
        // Partial digits such as 2512 give way to originalDate, and null is sent when there is
        // none.
        val lastValidDate = date ?: originalDate
        originalDate = lastValidDate
        defaultDate = lastValidDate
        onUpdateValue(lastValidDate?.let { dataFormat(it) })
    }

    val focusManager = LocalFocusManager.current

    val context = LocalContext.current
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    val isKeyboardOpen by keyboardAsState()
    // Keyed on the keyboard state, so it runs on first composition and on every change. Whenever
    // the state is Closed, the field drops focus and commits.
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen == Keyboard.Closed) {
            focusManager.clearFocus()
            sendLastValidDate()
        }
    }

    val visualTransformation = DateVisualTransformation()

    // Inside copy, configuration still refers to the parameter, so the caller's own Done and Next
    // handlers run after the commit.
    val configuration =
        configuration.copy(
            keyboardActions = KeyboardActions(
                onDone = {
                    sendLastValidDate()

                    configuration.keyboardActions.onDone?.invoke(this)
                },
                onNext = {
                    sendLastValidDate()

                    configuration.keyboardActions.onNext?.invoke(this)
                }
            ),
            visualTransformation = visualTransformation
        )

    // Active only for a disabled field with text. A tap copies the date as dd/MM/yyyy, or the raw
    // text if it didn't parse.
    val gestures = ClickGestures(
        isEnabled = dateAsString.isNotEmpty() && !isEnabled,
        onClick = {
            val date = date?.let { displayFormat(it) }
            val clip = ClipData.newPlainText("Copied Text", date ?: dateAsString)
            clipboardManager.setPrimaryClip(clip)
        },
    )

    // Only digits are reported upward, so typed or pasted slashes never enter the stored text.
    TextField(
        modifier = modifier,
        content = content.copy(displayedValue = dateForDisplay, type = FieldType.Date),
        isEnabled = isEnabled,
        configuration = configuration,
        gestures = gestures,
        lockedStatus = lockedStatus,
        onValueChange = { onUpdateValue(it.filter { it.isDigit() }) }
    )
}

private fun dataFormat(date: Date): String {
    return SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date)
}

private fun displayFormat(date: Date): String {
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
}

/**
 * Keeps at most eight digits and adds a slash after the second and fourth, e.g. 25122023 becomes
 * 25/12/2023, 251 becomes 25/1 and 25 becomes 25/.
 */
internal fun formatWithSeparators(text: String): String {
    val digits = text.filter { it.isDigit() }
    val trimmed = digits.take(8)

    val formatted = buildString {
        trimmed.forEachIndexed { index, char ->
            append(char)
            if (index == 1 || index == 3) append('/')
        }
    }

    return formatted
}
