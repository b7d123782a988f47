/*
 * Receives each edited field as its slug name and new value.
 */
package com.calsator.android.core.player

interface FieldEditionCallback {
	fun didEditField(fieldName: String, value: Any?)
}
