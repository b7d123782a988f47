/*
 * Declares the app's single font family.
 */
package com.calsator.ui.core.themes

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.calsator.ui.core.R

/**
 * Each weight maps to its own Poppins resource, and a text style picks the file through its
 * fontWeight.
 */
val Font = FontFamily(
    Font(R.font.poppins_regular, weight = FontWeight.Normal),
    Font(R.font.poppins_medium, weight = FontWeight.Medium),
    Font(R.font.poppins_semibold, weight = FontWeight.SemiBold),
    Font(R.font.poppins_bold, weight = FontWeight.Bold),
)
