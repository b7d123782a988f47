/*
 * Previews PlayerDetailsUnAvailability in three states: a filled list under update permission,
 * then empty lists under add permission and under default permissions. The filled case builds four
 * back-to-back unavailabilities starting from the current time, each three days long, with label
 * ids injured, holidays, sick and other. All callbacks are no-ops, and each preview remembers its
 * own scroll state and bottom sheet manager.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.runtime.Composable
import com.calsator.data.repositories.managers.UnavailabilitiesPermissions
import com.calsator.domain.models.Label
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.utils.rememberScrollState
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager
import java.util.Calendar
import java.util.Date

@Composable
@ThemeAndContrastPreviews
private fun UnAvailabilitiesPreview() {
    PreviewContent {
        // now sets only the first entry's start. Later boundaries come from fresh Calendar
        // instances, so they can differ from now by the milliseconds between calls.
        val now = Date()
        val list = listOf(
            PlayerUnavailability(
            from = now,
            to = Calendar.getInstance().apply {
                // Example: a preview on day D gives ranges D to D+3, D+3 to D+6, D+6 to D+9 and
                // D+9 to D+12. Each entry's end lines up with the next entry's start.
                add(Calendar.DAY_OF_MONTH, 3)
            }.time,
            isAllDay = false,
            description = "Les croisés",
            type = Label(id = "injured")
        ),
            PlayerUnavailability(
            from =  Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 3)
            }.time,
            to = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 6)
            }.time,
            isAllDay = false,
            description = "La Baule",
            type = Label(id = "holidays")
        ),
            PlayerUnavailability(
            from = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 6)
            }.time,
            to = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 9)
            }.time,
            isAllDay = false,
            description = "Le rhume",
            type = Label(id = "sick")
        ),
            PlayerUnavailability(
            from = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 9)
            }.time,
            to = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 12)
            }.time,
            isAllDay = false,
            description = "",
            type = Label(id = "other")
        ))

        // Only canUpdate is set; every other permission field keeps its default.
        PlayerDetailsUnAvailability(
            permission = UnavailabilitiesPermissions(canUpdate = true),
            scrollState = rememberScrollState(),
            sheetManager = rememberBottomSheetManager(),
            unavailabilities = list,
            onAddUnAvailability = {},
            onSeeAllUnAvailabilities = {},
            onClickUnAvailability = {}
        )
    }
}

@Composable
@ThemeAndContrastPreviews
private fun EmptyUnAvailabilitiesAdminPreview() {
    PreviewContent {
        PlayerDetailsUnAvailability(
            permission = UnavailabilitiesPermissions(canAdd = true),
            scrollState = rememberScrollState(),
            sheetManager = rememberBottomSheetManager(),
            unavailabilities = listOf(),
            onAddUnAvailability = {},
            onSeeAllUnAvailabilities = {},
            onClickUnAvailability = {}
        )
    }
}

@Composable
@ThemeAndContrastPreviews
private fun EmptyUnAvailabilitiesPlayerPreview() {
    PreviewContent {
        PlayerDetailsUnAvailability(
            permission = UnavailabilitiesPermissions(),
            scrollState = rememberScrollState(),
            sheetManager = rememberBottomSheetManager(),
            unavailabilities = listOf(),
            onAddUnAvailability = {},
            onSeeAllUnAvailabilities = {},
            onClickUnAvailability = {}
        )
    }
}
