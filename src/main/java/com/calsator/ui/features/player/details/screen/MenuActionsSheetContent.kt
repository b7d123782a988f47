/*
 * Builds the player actions bottom sheet from the UI state and lists only the actions that the
 * state permits. Entries are appended in a fixed order: edit profile, add photo, manage
 * unavailabilities, create parent, delete player. The sheet therefore shows between zero and five
 * rows. Each row's click runs the matching callback that was passed in, and the sheet is shown
 * through sheetManager.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import com.calsator.ui.core.extensions.types.add
import com.calsator.ui.core.themes.red
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.composables.bottomsheets.MenuBottomSheet
import com.calsator.ui.core.views.composables.bottomsheets.MenuBottomSheetAction

internal class MenuActionsSheetContent(
    private val sheetManager: BottomSheetManager,
    private val state: PlayerDetailsUIState,
    private val launchEdition: () -> Unit,
    private val startImagePicking: () -> Unit,
    private val manageUnavailabilities: () -> Unit,
    private val createParent: () -> Unit,
    private val showDeletePlayerDialog: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MenuBottomSheet(
            actions = ArrayList<MenuBottomSheetAction>().apply {
                // Each flag is checked on its own. For example, if only canAddParent and
                // canDeletePlayer are true, the sheet has two rows: create parent, then delete.
                if (state.canEditProfile) {
                    add(
                        MenuBottomSheetAction(
                            title = R.string.player_details_action_edit_profile,
                            onClick = launchEdition,
                        ),
                    )
                }
                if (state.canUploadAvatar) {
                    add(
                        MenuBottomSheetAction(
                            title = R.string.player_details_action_add_photo,
                            onClick = startImagePicking,
                        ),
                    )
                }
                // This check reads the writable flag of a nested permissions object, not a
                // top-level boolean.
                if (state.unavailabilitiesPermissions.writable) {
                    add(
                        MenuBottomSheetAction(
                            title = R.string.player_details_manage_unavailabilities,
                            onClick = manageUnavailabilities,
                        ),
                    )
                }
                if (state.canAddParent) {
                    add(
                        MenuBottomSheetAction(
                            title = R.string.player_details_create_parent_action,
                            onClick = createParent,
                        ),
                    )
                }
                // Delete is appended last and tinted red, so when it is present it is always the
                // bottom row.
                if (state.canDeletePlayer) {
                    add(
                        MenuBottomSheetAction(
                            title = R.string.player_detail_remove_player,
                            color = red,
                            onClick = showDeletePlayerDialog,
                        ),
                    )
                }
            },
            manager = sheetManager,
        )
    }
}
