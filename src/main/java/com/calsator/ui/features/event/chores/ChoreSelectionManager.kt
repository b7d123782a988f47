/*
 * Shares the currently selected chore, or null, through one observable value.
 */
package com.calsator.ui.features.event.chores

import androidx.lifecycle.MutableLiveData

object ChoreSelectionManager {
    val selectedChore = MutableLiveData<Chore?>()
}
