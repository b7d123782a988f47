/*
 * Gson request body that lists the profile ids under the key profile_ids, plus a message.
 */
package com.calsator.ui.features.player.list.dialogs.multiplereminder

import com.google.gson.annotations.SerializedName

data class MultipleReminderObject(
        @SerializedName("profile_ids") val profileIds: List<Int>,
        val message: String = ""
)
