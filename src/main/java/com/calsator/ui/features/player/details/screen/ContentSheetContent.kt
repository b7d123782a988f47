/*
 * Builds the image-source bottom sheet with two entries, album and camera, and shows it through
 * sheetManager. Each entry's click passes the screen's intent handler down, so a picked or
 * captured file ends up as a PostPicture intent.
 */
package com.calsator.ui.features.player.details.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.views.composables.bottomsheets.BottomSheetManager
import com.calsator.ui.core.views.composables.bottomsheets.MenuBottomSheet
import com.calsator.ui.core.views.composables.bottomsheets.MenuBottomSheetAction
import com.calsator.ui.features.player.details.screen.actions.PlayerDetailsIntent

internal class ContentSheetContent(
    private val selectPicture: ((PickedFile) -> Unit) -> Unit,
    private val handle: (PlayerDetailsIntent) -> Unit,
    // Change flags captured from the enclosing composable; not read here.
    private val dirty: Int,
    private val takePicture: ((PickedFile) -> Unit) -> Unit,
    private val sheetManager: BottomSheetManager,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The array order sets the menu order: album is first and camera is second.
        MenuBottomSheet(
            actions = arrayOf(
                MenuBottomSheetAction(
                    title = R.string.image_source_album_label,
                    onClick = remember(selectPicture, handle) { ContentSelectPictureAction(selectPicture, handle) },
                ),
                MenuBottomSheetAction(
                    title = R.string.image_source_camera_label,
                    onClick = remember(takePicture, handle) { ContentTakePictureAction(takePicture, handle) },
                ),
            ).toList(),
            manager = sheetManager,
        )
    }
}
