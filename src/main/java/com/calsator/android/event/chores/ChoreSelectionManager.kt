/*
 * Holds the currently chosen chore as observable state shared across screens.
 */
package com.calsator.android.event.chores

import androidx.lifecycle.MutableLiveData
import com.calsator.android.data.ws.model.Chore

object ChoreSelectionManager {
    val selectedChore = MutableLiveData<Chore?>()
}
