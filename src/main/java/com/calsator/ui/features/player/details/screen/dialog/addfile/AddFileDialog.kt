/*
 * Shows a dialog where the user names a picked file and adds it. AddFileDialog gives the dialog
 * its own view model store, builds AddFileDialogViewModel through a factory from the file,
 * requested name, document id and profile id, and then observes the view model's state flow and
 * event flow. Content renders that state: a preview, an editable name field and an Add button. The
 * button sends the typed name plus the state's extension to createDocument. A Dismiss event from
 * the view model closes the dialog through onDismiss.
 */
package com.calsator.ui.features.player.details.screen.dialog.addfile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.rememberAsyncImagePainter
import com.calsator.ui.core.themes.spacing12
import com.calsator.ui.core.themes.spacingBig
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.StringResource
import com.calsator.ui.core.utils.asStringResource
import com.calsator.ui.core.utils.noRippleClickable
import com.calsator.ui.core.views.composables.LargeVSpacer
import com.calsator.ui.core.views.composables.PreviewContent
import com.calsator.ui.core.views.composables.PrimaryMediumButton
import com.calsator.ui.core.views.composables.SmallTitleLabel
import com.calsator.ui.core.views.composables.Image
import com.calsator.ui.core.views.composables.fields.FieldAction
import com.calsator.ui.core.views.composables.fields.FieldContent
import com.calsator.ui.core.views.composables.fields.TextField
import com.calsator.ui.core.views.composables.fields.getExtensionIcon
import androidx.lifecycle.ViewModelStore
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.collectAsState

@Composable
fun AddFileDialog(
    pickedFile: PickedFile,
    requestedName: String? = null,
    documentId: String,
    profileId: Int,
    onDismiss: () -> Unit
) {
    // onDismissRequest fires on back press or a tap outside the dialog. The view model can also
    // close it through the Dismiss event below.
    Dialog(onDismissRequest = onDismiss) {
        // The dialog gets its own store so its view model is scoped to the dialog
        val store = remember { ViewModelStore() }
        // Clearing the store when the dialog leaves composition clears the view model it holds, so
        // each opening of the dialog starts with a fresh view model.
        DisposableEffect(store) {
            onDispose { store.clear() }
        }
        // A new owner object is created on every recomposition, but it always wraps the same
        // remembered store, so the view model lookup keeps finding the same instance.
        val viewModelStoreOwner = object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore = store
        }
        CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner) {
            // The factory arguments only matter the first time. After the instance is in the
            // store, later recompositions return it and ignore changed arguments.
            val viewModel = viewModel<AddFileDialogViewModel>(
                factory = AddFileDialogViewModel.getFactory(
                    pickedFile = pickedFile,
                    requestedName = requestedName,
                    documentId = documentId,
                    profileId = profileId
                )
            )
            // Each new state emission recomposes Content with the latest error, loading flag and
            // document type.
            val state by viewModel.state.collectAsState()
            // Keying on Unit starts one collector for the dialog's lifetime, and it is cancelled
            // when the dialog leaves composition.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        AddFileDialogEvent.Dismiss -> onDismiss()
                    }
                }
            }
            Content(
                state = state,
                onCreateDocument = viewModel::createDocument,
            )
        }
    }
}

@Composable
@Preview
private fun AddFileDialogPreviewPDF() {
    PreviewContent {
    }
}


@Composable
@Preview
private fun AddFileDialogPreviewPDFDisabled() {
    PreviewContent {
    }
}

@Composable
@Preview
private fun AddFileDialogPreviewImage() {
    PreviewContent {
    }
}

@Composable
@Preview
private fun AddFileDialogPreviewError() {
    PreviewContent {
    }
}

/**
 * Stateless apart from the local name text. The name lives here rather than in the view model, and
 * the view model only sees it when Add is pressed.
 */
@Composable
internal fun Content(
    state: AddFileDialogState,
    onCreateDocument: (fileName: String) -> Unit,
) {
    // Seeded once from state.nameWithoutExtension. With no remember key, later state changes never
    // overwrite what the user has typed.
    var fileName by remember { mutableStateOf(state.nameWithoutExtension) }
    Column(
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = spacing12, vertical = spacingBig),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SmallTitleLabel(textResId = R.string.doc_add_title, fontWeight = FontWeight.Bold)
        LargeVSpacer()
        Box(
            modifier = Modifier.size(135.dp),
            contentAlignment = Alignment.Center,
        ) {
            // An image type loads its uri asynchronously and crops it to fill the 135dp box. Every
            // other type shows a 64dp icon looked up from the file extension.
            when (val type = state.documentType) {
                is AddFileDialogDocumentType.Image -> Image(
                    painter = rememberAsyncImagePainter(
                        model = type.uri
                    ),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )

                else -> Image(
                    modifier = Modifier.size(64.dp),
                    painter = state.fileExtension.getExtensionIcon(),
                )
            }
        }
        LargeVSpacer()
        TextField(
            content = FieldContent(
                label = stringResource(id = R.string.generic_name),
                hint = StringResource.Resource(R.string.doc_name_hint),
                value = fileName,
                action = state.error?.let {
                    // The field shows an error action only while state.error is non-null. A null
                    // error leaves the field without an action.
                    FieldAction.Error(
                        error = it.asStringResource(),
                    )
                }
            ),
            onValueChanged = { fileName = it },
            rightContent = {
                AnimatedVisibility(
                    visible = fileName.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The clear icon fades in only while the name is non-empty. Tapping it empties
                    // the name, which also disables the Add button.
                    Image(
                        modifier = Modifier.noRippleClickable { fileName = "" },
                        painter = R.drawable.ic_delete_picked_file,
                    )
                }
            }
        )
        LargeVSpacer()
        // The button is enabled only for a non-empty name and shows loading from state. The
        // extension is re-appended on submit: typing "report" with extension "pdf" sends
        // "report.pdf".
        PrimaryMediumButton(titleResId = R.string.generic_add,
            enabled = fileName.isNotEmpty(),
            isLoading = state.buttonIsLoading,
            onClick = {
                onCreateDocument(fileName + "." + state.fileExtension)
            }
        )
    }
}
