/*
 * Selects how Cell marks a checked row: a checkbox, or a tint plus a check icon.
 */
package com.calsator.ui.core.views.composables.bottomsheets

enum class CellCheckStyle {
    Checkbox, Plain
}
