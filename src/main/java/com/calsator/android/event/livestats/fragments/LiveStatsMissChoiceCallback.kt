/*
 * Lets the made-or-missed overlay report a validated choice or a dismissal.
 */
package com.calsator.android.event.livestats.fragments

interface LiveStatsMissChoiceCallback {
    fun didValidateChoice()
    fun onDismiss()
}
