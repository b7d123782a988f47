/*
 * A choice callback that ignores the selected index and does nothing.
 */
package com.calsator.android.team.information

internal object TeamInformationNoOpChoiceAction : (Int) -> Unit {

    override fun invoke(index: Int) {
        // Intentionally left blank.
    }
}
