/*
 * Shows a player's parents, switching with an animation between an empty-state view and a
 * scrollable list of read-only parent entries. PlayerDetailsParents picks which one to show from
 * whether the list is empty, and ParentListView renders each entry. Every user action (add, edit,
 * open an error) goes back to the caller through a callback, so this code keeps no state of its
 * own besides the scroll state the caller passes in.
 */
package com.calsator.ui.features.player.details.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calsator.android.R
import com.calsator.domain.models.players.Parent
import com.calsator.ui.core.themes.greenFern
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.utils.getErrorStatusOrNull
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.ScrollableColumn
import com.calsator.ui.core.views.composables.SectionHeaderWithAction
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.features.player.composables.ParentItemReadOnly

@Composable
private fun ParentListView(
    canEdit: Boolean,
    canAddParent: Boolean,
    parents: List<Parent>,
    scrollState: ScrollState,
    onAddParent: () -> Unit,
    onUpdateParent: (Parent) -> Unit,
    onParentErrorClicked: (Parent) -> Unit
) {
    ScrollableColumn(Modifier.fillMaxSize(), scrollState = scrollState) {
        // Numbering is one-based by position, so the first parent is labelled 1 and labels shift
        // when the list order changes.
        for ((index, parent) in parents.withIndex()) {
            // The edit action appears only when canEdit is true, and clicking it hands that parent
            // back to the caller.
            SectionHeaderWithAction(
                isVisible = canEdit,
                label = "${stringResource(RString.player_parent)} ${index + 1}",
                iconRes = R.drawable.player_details_parents_drawable,
                onClick = {
                    onUpdateParent(parent)
                }
            )
            ParentItemReadOnly(
                role = parent.role.localizedName.orEmpty(),
                lastName = parent.lastName,
                firstName = parent.firstName,
                phoneNumber = parent.phoneNumber.orEmpty(),
                email = parent.email.orEmpty(),
                error = parent.getErrorStatusOrNull()?.let {
                    FieldAction.createErrorFrom(it) { onParentErrorClicked(parent) }
                }
            )
        }
        // The add link depends on canAddParent alone, not on canEdit.
        if (canAddParent) {
            RegularLabel(
                modifier = Modifier
                    .noRippleClickable(onClick = onAddParent)
                    .padding(start = spacingCommon, top = spacingLarge, bottom = spacingLarge),
                text = RString.add,
                color = greenFern,
            )
        }
    }
}

@Composable
fun PlayerDetailsParents(
    canEdit: Boolean,
    canAddParent: Boolean,
    parents: List<Parent>,
    scrollState: ScrollState,
    onAddParent: () -> Unit,
    onUpdateParent: (Parent) -> Unit,
    onParentErrorClicked: (Parent) -> Unit
) {
    // Because the key is a boolean, the animation runs only when the list turns empty or
    // non-empty, not when a parent is added to a list that already has entries.
    AnimatedContent(
        targetState = parents.isEmpty(),
        label = "parents.isEmpty()"
    ) { isEmpty ->
        if (isEmpty) {
            // Gets canEdit but not canAddParent.
            EmptyParentView(
                canEdit = canEdit,
                onAddParent = onAddParent
            )
        } else {
            ParentListView(
                canEdit = canEdit,
                canAddParent = canAddParent,
                parents = parents,
                scrollState = scrollState,
                onAddParent = onAddParent,
                onUpdateParent = onUpdateParent,
                onParentErrorClicked = onParentErrorClicked
            )
        }
    }

}

@Composable
private fun PlayerDetailsParentsPreview() {
    PreviewContent {
    }
}
