package com.calsator.android.ui.compose

import androidx.compose.material.Typography

/**
 * Material's text styles, all in the app font.
 */
val Typography = Typography(defaultFontFamily = Font)
