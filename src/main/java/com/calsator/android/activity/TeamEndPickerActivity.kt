/*
 * Adds file and photo picking to the team base activity through one lazily made FilePicker and
 * four result launchers for permissions, one file, several files and camera capture. Each public
 * method stores the caller's callback in filePicker.didSelectDocument and then starts the matching
 * picker flow. Each launcher callback hands its result to the picker and then resets
 * CalsaTorApp.wasInBackground to false, even when the user cancels.
 */
package com.calsator.android.activity

import androidx.activity.result.contract.ActivityResultContracts
import com.calsator.android.CalsaTorApp
import com.calsator.android.utils.FilePicker
import com.calsator.android.utils.PickedFile

abstract class TeamEndPickerActivity : TeamEndActivity() {

    /**
     * Lazy, so FilePicker(this) is built on first use rather than while the activity is being
     * constructed.
     */
    val filePicker: FilePicker by lazy {
        FilePicker(this)
    }

    /**
     * All launchers are registered at construction, as the Activity Result API requires.
     */
    val permissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        filePicker.onPermissionResult(result)
        CalsaTorApp.wasInBackground = false
    }

    val documentLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { result ->
        if (result != null) {
            filePicker.didSelectDocument(this, result)
        }
        CalsaTorApp.wasInBackground = false
    }

    val multipleDocumentLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { result ->
        if (result != null) {
            filePicker.didSelectMultipleDocuments(this, result)
        }
        CalsaTorApp.wasInBackground = false
    }

    val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        if (result) {
            filePicker.didTakePicture()
        }
        CalsaTorApp.wasInBackground = false
    }

    fun takePicture(didSelectPicture: (PickedFile) -> Unit) {
        // There is only one callback slot, so a later call replaces a callback that is still
        // waiting for its result.
        filePicker.didSelectDocument = didSelectPicture
        filePicker.takePictureIfGranted()
    }

    fun startImagePicking(didSelectPicture: (PickedFile) -> Unit) {
        filePicker.didSelectDocument = didSelectPicture
        filePicker.startImagePicking()
    }

    fun selectPicture(force: Boolean = false, didSelectPicture: (PickedFile) -> Unit) {
        filePicker.didSelectDocument = didSelectPicture
        filePicker.selectPictureIfGranted(force)
    }

    fun selectDocument(force: Boolean = false, didSelectDocument: (PickedFile) -> Unit) {
        filePicker.didSelectDocument = didSelectDocument
        filePicker.selectDocumentIfGranted(force)
    }
}
