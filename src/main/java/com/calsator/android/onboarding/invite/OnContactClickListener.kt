package com.calsator.android.onboarding.invite

/**
 * Tap on a contact row; the position is the adapter position, header included.
 */
interface OnContactClickListener {
    fun onContactClicked(i: Int)
}
