/*
 * Keeps a form field's raw value and derives from it, per field type, both the value callers read
 * and the text shown; the secondary constructor turns a plain error string into an error action.
 */
package com.calsator.ui.core.views.composables.fields

import com.calsator.ui.core.utils.StringResource
import com.calsator.ui.core.utils.asStringResource

data class FieldContent(
    val editable: Boolean = true,
    val label: String = "",
    val hint: StringResource = StringResource.Empty,
    private val _value: Any?,
    val additionalInfo: Map<String, Any> = mapOf(),
    val fieldType: FieldType = FieldType.Text,
    val fieldAction: FieldAction? = null
) {

    val displayedValue: Any?
        get() {
            // For MultiSelect this joins the derived value, not the raw one, so anything that is
            // not a List shows as an empty string, and null entries are dropped.
            return when (fieldType) {
                is FieldType.SingleSelect -> fieldType.choices[_value]
                is FieldType.MultiSelect -> (value as? List<*> ?: listOf<Any?>()).filterNotNull().joinToString(", ")
                else -> _value
            }
        }

    val value: Any?
        get() {
            return when (fieldType) {
                is FieldType.MultiSelect -> (_value as? Iterable<*>)?.let { list ->
                    fieldType.choices.filter { e -> list.contains(e.key) }.values.toList()
                } ?: _value?.toString()?.parseTo<List<String>>()
                else -> _value
            }
        }

    constructor(
        editable: Boolean = true,
        label: String = "",
        hint: StringResource = StringResource.Empty,
        value: Any?,
        additionalInfo: Map<String, Any> = mapOf(),
        fieldType: FieldType = FieldType.Text,
        error: String? = null
    ) : this(
        editable = editable,
        label = label,
        hint = hint,
        _value = value,
        additionalInfo = additionalInfo,
        fieldType = fieldType,
        fieldAction = error?.let { FieldAction.Error(errorMessage = error.asStringResource()) }
    )
}
