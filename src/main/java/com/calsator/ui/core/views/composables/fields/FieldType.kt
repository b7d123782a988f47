/*
 * Closed set of field kinds that FieldView and getClickGesture branch on. The two select kinds
 * carry their choices as a map from Any key to String label.
 */
package com.calsator.ui.core.views.composables.fields

sealed interface FieldType {
    data object None : FieldType
    data object Text : FieldType
    data object Name : FieldType
    data object Email : FieldType
    data object Password : FieldType
    data object Date : FieldType
    data object Numeric : FieldType
    data object Phone : FieldType
    data object YesNo : FieldType
    data object OptIn : FieldType
    data class SingleSelect(val choices: Map<Any, String>) : FieldType
    data class MultiSelect(val choices: Map<Any, String>) : FieldType
}
