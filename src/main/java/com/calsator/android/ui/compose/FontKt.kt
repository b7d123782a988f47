/*
 * One font family that Compose text styles pick from by weight.
 */
package com.calsator.android.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.calsator.android.R

/**
 * Weight picks the face: Normal, Medium and Bold use aeonik files, but ExtraBold switches to
 * font_geom_bold.
 */
val Font = FontFamily(
    Font(
        R.font.font_aeonik_regular,
        weight = FontWeight.Normal
    ),
    Font(
        R.font.font_aeonik_medium,
        weight = FontWeight.Medium
    ),
    Font(
        R.font.font_aeonik_bold,
        weight = FontWeight.Bold
    ),
    Font(
        R.font.font_geom_bold,
        weight = FontWeight.ExtraBold
    )
)
