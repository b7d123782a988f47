/*
 * Models the tabs of a player details screen as a closed set, each with a string resource for its
 * title and the data it shows. Identity, Health, SportInfo and OtherInfo share GenericContent with
 * a list of FieldContent; the other tabs hold their own lists, and Notes holds none.
 */
package com.calsator.ui.features.player.details.screen

import androidx.annotation.StringRes
import com.calsator.R
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.domain.models.players.Parent
import com.calsator.ui.core.views.composables.fields.FieldContent

sealed class PlayerDetailsTab(@StringRes open val tabRes: Int) {
    sealed class GenericContent(
        open val content: List<FieldContent>,
        @StringRes override val tabRes: Int,
    ) : PlayerDetailsTab(tabRes)

    data class Identity(
        override val content: List<FieldContent>,
    ) : GenericContent(content, R.string.common_identity)

    data class Health(
        override val content: List<FieldContent>,
    ) : GenericContent(content, R.string.common_health)

    data class SportInfo(
        override val content: List<FieldContent>,
    ) : GenericContent(content, R.string.common_sport_infos)

    data class OtherInfo(
        override val content: List<FieldContent>,
    ) : GenericContent(content, R.string.common_other_infos)

    /**
     * Holds FieldContent too, yet is not a GenericContent, so a match on GenericContent does not
     * catch it.
     */
    data class Documents(
        val content: List<FieldContent>,
    ) : PlayerDetailsTab(R.string.common_documents)

    data class Parents(
        val content: List<Parent>,
    ) : PlayerDetailsTab(R.string.common_parents)

    data object Notes : PlayerDetailsTab(R.string.common_notes)

    data class UnAvailabilities(
        val content: List<PlayerUnavailability>,
    ) : PlayerDetailsTab(R.string.common_unavailabilities)
}
