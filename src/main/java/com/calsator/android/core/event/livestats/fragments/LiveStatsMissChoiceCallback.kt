/*
 * Declares two callbacks: confirm the choice, or dismiss it.
 */
package com.calsator.android.core.event.livestats.fragments

interface LiveStatsMissChoiceCallback {
    fun didValidateChoice()
    fun onDismiss()
}
