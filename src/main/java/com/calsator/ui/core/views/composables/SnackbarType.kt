/*
 * Maps each snackbar style to the background colour, foreground colour and icon drawable that
 * SnackBar reads when it draws a card. Each entry pairs a literal background colour with a theme
 * colour, which is used for the stripe, the icon tint and the text.
 */
package com.calsator.ui.core.views.composables

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

import com.calsator.android.R
import com.calsator.ui.core.themes.notificationError
import com.calsator.ui.core.themes.notificationInformation
import com.calsator.ui.core.themes.notificationSuccess
import com.calsator.ui.core.themes.notificationWarning

/**
 * The properties are vals fixed per entry, so every card of one style looks the same.
 */
internal enum class SnackbarType(
    val backgroundColor: Color,
    val foregroundColor: Color,
    @DrawableRes val drawableRes: Int
) {
    Success(
        backgroundColor = Color(0xFFD5EECC),
        foregroundColor = notificationSuccess,
        drawableRes = R.drawable.status_check_box
    ),

    Information(
        backgroundColor = Color(0xFFCFE9F9),
        foregroundColor = notificationInformation,
        drawableRes = R.drawable.status_information
    ),

    Error(
        backgroundColor = Color(0xFFF8D1CD),
        foregroundColor = notificationError,
        drawableRes = R.drawable.status_close_box
    ),

    Warning(
        backgroundColor = Color(0xFFFEF3EC),
        foregroundColor = notificationWarning,
        drawableRes = R.drawable.status_warning_box
    ),
}
