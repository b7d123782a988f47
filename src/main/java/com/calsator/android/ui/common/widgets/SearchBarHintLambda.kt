package com.calsator.android.ui.common.widgets

import androidx.compose.runtime.Composable
import com.calsator.android.R
import com.calsator.android.ui.compose.LightGrey

// Placeholder text shown in the empty search field.
internal val SearchBarHintLambda: @Composable () -> Unit = {
    BigLabel(textRes = R.string.hint_search, color = LightGrey)
}
