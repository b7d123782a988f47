/*
 * Chooses the attendance icon and colour shown for a player, and tells whether the player's
 * attendance is rsvp. The presence value wins over the attendance value, which is only looked at
 * when presence matches none of the known strings.
 */
package com.calsator.ui.core.extensions

import androidx.compose.ui.graphics.Color
import com.calsator.android.R
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.themes.presenceAbsent
import com.calsator.ui.core.themes.presenceExcused
import com.calsator.ui.core.themes.presenceInjured
import com.calsator.ui.core.themes.presenceLate
import com.calsator.ui.core.themes.presencePresent

fun Player.getAttendanceIconAndColor(): Pair<Int?, Color?> {
    var icon: Int? = null
    var color: Color? = null
    // Branches are tried top to bottom, so a player with presence late and attendance unavailable
    // gets the late icon and the presenceLate colour.
    when {
        presence == "on_time" -> {
            icon = R.drawable.ic_attendance_synthesis_status_on_time
            color = presencePresent
        }
        presence == "late" -> {
            icon = R.drawable.ic_attendance_synthesis_status_late
            color = presenceLate
        }
        presence == "excused" -> {
            icon = R.drawable.ic_attendance_synthesis_status_excused
            color = presenceExcused
        }
        presence == "not_excused" -> {
            icon = R.drawable.ic_attendance_synthesis_status_not_excused
            color = presenceAbsent
        }
        presence == "injured" -> {
            icon = R.drawable.ic_attendance_status_injured
            color = presenceInjured
        }
        // not_selected reuses the injured colour but has its own icon.
        presence == "not_selected" -> {
            icon = R.drawable.ic_attendance_status_not_selected
            color = presenceInjured
        }
        // participant and available both give the same on-time icon and present colour as on_time.
        attendance == "participant" -> {
            icon = R.drawable.ic_attendance_synthesis_status_on_time
            color = presencePresent
        }
        attendance == "available" -> {
            icon = R.drawable.ic_attendance_synthesis_status_on_time
            color = presencePresent
        }
        attendance == "unavailable" -> {
            icon = R.drawable.ic_attendance_synthesis_status_not_excused
            color = presenceAbsent
        }
        attendance == "rsvp" -> {
            icon = R.drawable.ic_attendance_status_rsvp
            color = presenceLate
        }
        attendance == "waiting_list" -> {
            icon = R.drawable.ic_attendance_status_waiting_list
            color = presenceLate
        }
    }

    // When neither field matches any branch, both parts of the pair stay null, so callers must
    // handle a missing icon and colour.
    return Pair(icon, color)
}

val Player.isRSVP: Boolean get() = attendance == "rsvp"
