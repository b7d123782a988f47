/*
 * Renders a player's unavailability section in Compose: an empty state when there are no entries,
 * otherwise a scrollable list of entries followed by a disclaimer and a source note. The public
 * entry point picks between the two through AnimatedContent. The list view builds each entry's
 * dropdown actions from the permission flags and passes the entry's fields to the row composable,
 * which picks an icon and a title from the reason slug. Nothing here holds state: the list, scroll
 * state, permissions and add/update/delete callbacks all come from the caller, and the callbacks
 * run only on user taps.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.calsator.android.R
import com.calsator.data.repositories.managers.UnavailabilitiesPermissions
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.extensions.types.add
import com.calsator.ui.core.themes.GreenFern
import com.calsator.ui.core.themes.MediumGrey
import com.calsator.ui.core.themes.SpacingCommon
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.views.composables.DropdownEntry
import com.calsator.ui.core.views.composables.MenuWithDropdown
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.SectionHeaderWithAction
import com.calsator.ui.core.views.composables.SmallLabel
import com.calsator.ui.core.views.composables.SmallVSpacer
import com.calsator.ui.core.views.composables.CommonHSpacer
import com.calsator.ui.core.views.composables.CommonVSpacer
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import java.util.Date

/**
 * Entry point; the caller owns the unavailability list and gets each add, edit or delete request
 * back through the three callbacks.
 */
@Composable
fun PlayerDetailsUnAvailability(
    permissions: UnavailabilitiesPermissions,
    scrollState: ScrollState,
    bottomSheetManager: BottomSheetManager,
    unavailabilities: List<PlayerUnavailability>,
    onAddUnavailability: () -> Unit,
    onUpdateUnavailability: (PlayerUnavailability) -> Unit,
    onDeleteUnavailability: (PlayerUnavailability) -> Unit
) {
    // The animated target is the Boolean isEmpty, not the list, so a transition plays only when
    // the list goes from empty to non-empty or back; adding a third entry to two changes nothing
    // here.
    AnimatedContent(unavailabilities.isEmpty(), label = "items.isEmpty()") { isEmpty ->
        if (isEmpty) {
            // The empty state gets only the creatable flag and the bottom sheet manager, while the
            // list view's header checks permissions.writable instead.
            EmptyUnavailabilityView(permissions.creatable, bottomSheetManager, onAddUnavailability)
        } else {
            UnAvailabilityListView(
                permissions, scrollState, unavailabilities, onAddUnavailability, onUpdateUnavailability, onDeleteUnavailability)
        }
    }
}

/**
 * Draws one entry row; its look depends on whether the start date has passed, on the reason slug,
 * on whether there is a description and on whether any menu actions are given.
 */
@Composable
private fun UnAvailabilityItem(
    startDate: Date,
    endDate: Date,
    description: String,
    reasonSlug: String,
    menuActions: List<DropdownEntry>
) {
    // Rows whose start date is before the current time get a light green tint, whatever the end
    // date is; a finished entry that started last month is tinted as well.
    Row(
        modifier = Modifier
            .background(if (startDate < Date()) GreenFern.copy(alpha = 0.1f) else Color.Transparent)
            .padding(SpacingCommon),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any slug not listed, including an empty one, falls back to the "other" icon. This when
        // and the title when below must list the same slugs to stay matched.
        val icon = when (reasonSlug) {
            "injured" -> R.drawable.ic_unavailability_medical
            "holidays" -> R.drawable.ic_unavailability_holidays
            "sick" -> R.drawable.ic_unavailability_sick
            else -> R.drawable.ic_unavailability_other
        }
        // For "injured", the title depends on UserDataManager.currentTeamIsFemaleTeam(), which is
        // read each time this row is composed.
        val title = when (reasonSlug) {
            "injured" -> if(UserDataManager.currentTeamIsFemaleTeam())
                R.string.player_medical_recommendation_injured_woman else R.string.player_medical_recommendation_injured
            "holidays" -> R.string.player_medical_recommendation_holidays
            "sick" -> R.string.player_medical_recommendation_sick
            else -> R.string.player_medical_recommendation_other
        }
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
        )
        CommonHSpacer()
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            RegularLabel(textRes = title, fontWeight = FontWeight.SemiBold)
            SmallVSpacer()
            // An empty description skips both its label and its spacer, so the date range sits
            // right under the title.
            if (description.isNotEmpty()) {
                RegularLabel(text = description)
                SmallVSpacer()
            }
            // Both dates go through LocaleUtils.formatShortDate and fill the two placeholders of
            // the from-to string resource.
            SmallLabel(
                text = stringResource(
                    R.string.player_medical_recommendation_unavailability_fromTo,
                    LocaleUtils.formatShortDate(startDate), LocaleUtils.formatShortDate(endDate)
                ), color = MediumGrey
            )
        }
        // With neither update nor delete permission the list is empty and no three-dot menu is
        // drawn at all.
        if (menuActions.isNotEmpty()) {
            MenuWithDropdown(
                icon = R.drawable.ic_3dots,
                tint = MediumGrey,
                entries = menuActions
            )
        }
    }
}

/**
 * The scroll position lives in the caller's ScrollState, so it is kept when AnimatedContent
 * removes this view and later shows it again.
 */
@Composable
private fun UnAvailabilityListView(
    permissions: UnavailabilitiesPermissions,
    scrollState: ScrollState,
    list: List<PlayerUnavailability>,
    onAddUnavailability: () -> Unit,
    onUpdateUnavailability: (PlayerUnavailability) -> Unit,
    onDeleteUnavailability: (PlayerUnavailability) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        // The trailing lambda is the header action and just forwards to onAddUnavailability.
        SectionHeaderWithAction(
            permissions.writable,
            null,
            R.string.player_details_player_unavailability_title,
            R.drawable.ic_add
        ) {
            onAddUnavailability()
        }
        // Entries are drawn in the order given; this loop does no sorting or filtering.
        for (unavailability in list) {
            // A new action list is built for each entry, and each lambda captures that iteration's
            // own unavailability, so Edit and Delete always act on the row they belong to.
            val menuActions: List<DropdownEntry> = mutableListOf()
            if (permissions.updatable) {
                menuActions.add(DropdownEntry(textRes = R.string.player_details_unavailability_edit, onClick = {
                    onUpdateUnavailability(unavailability)
                }))
            }
            if (permissions.deletable) {
                menuActions.add(DropdownEntry(textRes = R.string.player_details_unavailability_delete, onClick = {
                    onDeleteUnavailability(unavailability)
                }))
            }
            // Only the reason's slug is passed on, so the row's icon and title come from the slug
            // alone.
            UnAvailabilityItem(unavailability.startDate, unavailability.endDate, unavailability.description, unavailability.reason.slug, menuActions)
            CommonVSpacer()
        }
        // The disclaimer and source notes come after the last entry, inside the same scroll.
        SmallLabel(
            modifier = Modifier.padding(horizontal = SpacingCommon),
            textRes = R.string.player_details_medical_recommendation_disclaimer,
            color = MediumGrey,
            fontWeight = FontWeight.Medium
        )
        SmallVSpacer()
        SmallLabel(
            modifier = Modifier.padding(horizontal = SpacingCommon),
            textRes = R.string.player_medical_recommendation_source,
            color = MediumGrey
        )
        CommonVSpacer()
    }
}

//region Previews
@Preview(showBackground = true)
@Composable
private fun UnavailabilitiesPreview() {
    // All three previews pass an empty list, so they only show the empty branch with different
    // permission flags.
    PreviewContent(padding = SpacingCommon) {
        PlayerDetailsUnAvailability(
            UnavailabilitiesPermissions(false, false, false),
            rememberScrollState(),
            BottomSheetManager(),
            listOf(),
            {},
            {},
            {}
        )
    }
}

/**
 * The first Boolean is true here and false in the other previews, which only changes the
 * permissions.creatable value the empty state receives.
 */
@Preview(showBackground = true)
@Composable
private fun UnavailabilitiesPreviewEmptyCanAdd() {
    PreviewContent(padding = SpacingCommon) {
        PlayerDetailsUnAvailability(
            UnavailabilitiesPermissions(true, false, false),
            rememberScrollState(),
            BottomSheetManager(),
            listOf(),
            {},
            {},
            {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun UnavailabilitiesPreviewEmptyCannotAdd() {
    PreviewContent(padding = SpacingCommon) {
        PlayerDetailsUnAvailability(
            UnavailabilitiesPermissions(false, false, false),
            rememberScrollState(),
            BottomSheetManager(),
            listOf(),
            {},
            {},
            {}
        )
    }
}
//endregion
