/*
 * Shows a full-screen preview of one document on black: a rendered PDF page bitmap or a zoomable
 * image loaded from a URL, under a toolbar and above an optional download/delete row.
 * DocumentPreviewScreen gets the view model and hosts it in a scaffold with a bottom sheet. It
 * turns view model events into permission requests, snackbars, a delete-confirmation dialog or
 * navigation back. Content draws only from DocumentPreviewState and reports every user intent as a
 * DocumentPreviewAction through one handle callback. PdfPreview stacks the page over a white layer
 * of the same size.
 */
package com.calsator.ui.features.documentPreview

import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calsator.ui.core.extensions.types.isFalse
import com.calsator.ui.core.themes.spacingCommon
import com.calsator.ui.core.themes.spacingLarge
import com.calsator.ui.core.themes.spacingMedium
import com.calsator.ui.core.utils.AndroidPermissionUtils
import com.calsator.ui.core.utils.AndroidPermissionsEvent
import com.calsator.ui.core.utils.isNull
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.utils.zoomable
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.ScreenWithScaffoldAndBottomSheet
import com.calsator.ui.core.views.composables.Toolbar
import com.calsator.ui.core.views.composables.bottomsheets.rememberBottomSheetManager
import com.calsator.ui.core.views.composables.dialogs.DeleteFileDialog
import com.calsator.ui.core.views.composables.rememberScaffoldManager
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.AsyncImage
import com.calsator.ui.core.views.composables.Image
import com.calsator.ui.core.views.composables.RegularLabel
import com.calsator.ui.core.views.composables.Loader
import com.calsator.ui.core.views.composables.ErrorSnackBar
import com.calsator.ui.core.views.composables.SuccessSnackBar
import com.calsator.ui.features.documentPreview.actions.DeleteDocument
import com.calsator.ui.features.documentPreview.actions.DocumentPreviewAction
import com.calsator.ui.features.documentPreview.actions.ExecutePendingAction
import com.calsator.ui.features.documentPreview.actions.RequestDocumentDeletion
import com.calsator.ui.features.documentPreview.actions.RequestDocumentDownload
import com.calsator.ui.features.documentPreview.actions.RequestPdfOpening
import com.calsator.ui.features.player.details.common.SnackbarEvent

/**
 * Holds no state of its own, so the defaults for state and callbacks let it render on its own, as
 * the preview below does.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun Content(
    state: DocumentPreviewState = DocumentPreviewState(),
    handle: (DocumentPreviewAction) -> Unit = {},
    onBack: () -> Unit = {}
) {
    // Dims the document to 0.44 opacity while loading and animates back to fully opaque when
    // loading ends; both the PDF and the image branch use this value.
    val transparency by animateFloatAsState(
        targetValue = if (state.isLoading) 0.44f else 1f, label = ""
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The 80dp horizontal padding keeps the centred, single-line file name clear of the back
        // icon on the left.
        Toolbar(
            title = {
                RegularLabel(
                    text = state.fileName,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 80.dp)
                )

            },
            navBack = { modifier ->
                Image(
                    modifier = modifier
                        .background(Color.Black)
                        .noRippleClickable {
                            onBack()
                        },
                    drawable = Icons.Filled.ArrowBack,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        )

        // The weight gives this box all the height left between the toolbar and the action row,
        // and clipToBounds keeps zoomed content from drawing over either of them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Only the PDF type gets special handling; every other preview type falls through to
            // loading state.url as an image.
            when (val type = state.documentPreviewType) {
                is DocumentPreviewType.PDF -> {
                    // While the PDF bitmap is still null, this branch draws nothing for the page.
                    type.bitmap?.let { image ->
                        PdfPreview(
                            imageBitmap = image,
                            canOpen = state.canEdit,
                            onClickOpen = {
                                handle(RequestPdfOpening)
                            },
                            modifier = Modifier
                                .alpha(alpha = transparency)
                                .fillMaxWidth()
                        )
                    }

                    // The failure text needs both a null bitmap and a finished load: with no
                    // bitmap and isLoading true, only the loader shows; with no bitmap and
                    // isLoading false, this label shows.
                    if (type.bitmap.isNull() && state.isLoading.isFalse())
                        RegularLabel(
                            text = stringResource(R.string.document_preview_failed_to_preview_file)
                        )
                }

                else ->
                    AsyncImage(
                        model = state.url,
                        modifier = Modifier
                            .zoomable()
                            .alpha(alpha = transparency)
                            .fillMaxWidth(),
                    )
            }

            // Declared last in the Box, so the centred loader draws on top of the dimmed content.
            if (state.isLoading) Loader()
        }

        // canEdit gates this row and is also passed to PdfPreview as canOpen, so one flag hides
        // download, delete and open together.
        if (state.canEdit) {
            Row(
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Image(
                    modifier = Modifier
                        .padding(spacingCommon)
                        .noRippleClickable {
                            // Only asks for a download; the view model decides what follows, and a
                            // permission check event is handled in DocumentPreviewScreen.
                            handle(RequestDocumentDownload)
                        },
                    drawable = R.drawable.download
                )
                Image(
                    modifier = Modifier
                        .padding(spacingCommon)
                        .noRippleClickable {
                            // Only asks for deletion; within this screen, DeleteDocument is sent
                            // only from the confirm callback of the delete dialog.
                            handle(RequestDocumentDeletion)
                        },
                    drawable = R.drawable.delete_bin,
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * Design-time preview that renders Content with a default DocumentPreviewState and no-op
 * callbacks.
 */
@Preview
@Composable
private fun DocumentPreviewPreview() =
    PreviewContent {
        Content()
    }

@Composable
fun DocumentPreviewScreen(
    permissionsLauncher: ManagedActivityResultLauncher<Array<String>, Boolean>,
    onBack: () -> Unit,
) {
    val bottomSheetManager = rememberBottomSheetManager()
    val scaffoldManager = rememberScaffoldManager()
    // Holds the dialog to draw as a composable lambda, or null when no dialog is open; setting it
    // triggers recomposition, which draws or removes the dialog.
    var dialogShown: (@Composable () -> Unit)? by remember { mutableStateOf(null) }
    val viewModel: DocumentPreviewViewModel = viewModel()

    // Each event is checked against every type in turn; the checks are independent, so one event
    // could match more than one branch.
    ScreenWithScaffoldAndBottomSheet(
        viewModel = viewModel,
        scaffoldManager = scaffoldManager,
        bottomSheetManager = bottomSheetManager,
        handleEvent = { _, vm, event ->
            if(event is AndroidPermissionsEvent.CheckIfFileStorageAccessPermissionsAreGranted) {
                // An empty list means there is nothing to request, so the pending action runs at
                // once; otherwise the permission result is received by whoever owns the launcher
                // passed into this screen.
                val list = AndroidPermissionUtils.accessFilesStoragePermissions()

                if (list.isNotEmpty()) {
                    permissionsLauncher.launch(list)
                } else {
                    vm.handleAction(ExecutePendingAction)
                }
            }
            if (event is DocumentPreviewEvent.FinishActivity) {
                // Leaves the screen with the same callback the toolbar back arrow uses.
                onBack()
            }

            if (event is DocumentPreviewEvent.ShowErrorSnackBar) {
                // The message is resolved with getText inside the snackbar composable, where it is
                // finally drawn.
                scaffoldManager.showSnackbar {
                    ErrorSnackBar(message = event.message.getText())
                }
            }

            if (event is SnackbarEvent.ShowDownloadSuccessSnackbar) {
                // The title and the body come from separate calls: event.title.getText() and
                // event.getText().
                scaffoldManager.showSnackbar {
                    SuccessSnackBar(
                        title = event.title.getText(),
                        message = event.getText(),
                    )
                }
            }

            if (event is DocumentPreviewEvent.ShowDeleteFileDialog) {
                // Confirming sends DeleteDocument to the view model and then clears the dialog;
                // dismissing only clears it, so no deletion happens.
                dialogShown = {
                    DeleteFileDialog(
                        event.fileName,
                        onDismiss = { dialogShown = null },
                        onConfirm = { vm.handleAction(DeleteDocument); dialogShown = null }
                    )
                }
            }
        },
    ) { state, vm ->
        dialogShown?.invoke()
        // The dialog is drawn before Content on every composition for as long as dialogShown is
        // set.
        Content(state, vm::handleAction, onBack)
    }
}

/**
 * Shows one PDF page scaled to fit, zoomable, with an optional open button below it.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun PdfPreview(
    modifier: Modifier = Modifier,
    imageBitmap: ImageBitmap,
    canOpen: Boolean,
    onClickOpen: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Copy of the page size filled with white, drawn under the page so transparent areas show white
        fun ImageBitmap.whiteBackground(): ImageBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { bitmap ->
                bitmap.eraseColor(Color.White.toArgb())
                // The white bitmap matches the page's pixel size, so with the same Fit scaling it
                // covers exactly the area the page covers.
                bitmap.asImageBitmap()
            }

        // Zoom is applied to the Box, not to each image, so the white layer and the page move and
        // scale together.
        Box(
            modifier = Modifier
                .zoomable()
                .fillMaxSize()
                .weight(1f)
                .clipToBounds()
        ) {
            // Drawn first, so it sits behind the page; its modifiers must stay identical to the
            // page image's, or the two layers would no longer line up.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(spacingLarge)
                    .fillMaxSize(),
                bitmap = imageBitmap.whiteBackground(),
                contentScale = ContentScale.Fit
            )

            // Drawn second, so the page lies on top of the white layer and its transparent pixels
            // show white instead of the black screen background.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(spacingLarge)
                    .fillMaxSize(),
                bitmap = imageBitmap,
                contentScale = ContentScale.Fit
            )
        }

        // The open button appears only when canOpen is true, and pressing it passes the request to
        // the caller through onClickOpen.
        if (canOpen) {
            PrimaryMediumButton(
                modifier = Modifier.padding(top = spacingMedium, bottom = spacingCommon),
                text = R.string.common_open,
                onClick = onClickOpen
            )
        }
    }
}
