package com.calsator.ui.core.views.composables.fields

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager

/**
 * Settings for a field, built only inside this module because the constructor is internal; a null
 * bottomSheetManager means none is supplied.
 */
data class FieldConfiguration internal constructor(
    val bottomSheetManager: BottomSheetManager?,
    val keyboardActions: KeyboardActions,
    val keyboardOptions: KeyboardOptions,
    val autofillTypes: List<AutofillType>,
    val interactionSource: MutableInteractionSource,
    val textStyle: TextStyle,
    val textColor: Color?,
    val singleLine: Boolean,
    val maxLength: Int,
    val maxLines: Int,
    val minLines: Int,
    val visualTransformation: VisualTransformation,
)
