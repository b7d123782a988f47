/*
 * Lets the user of a TeamEndPickerActivity pick images or documents or take a photo, and hands
 * each resulting PickedFile to the didSelectDocument callback property. Each entry point checks
 * permissions first. If some are missing, it stores the wanted action in nextAction and runs the
 * activity's permission launcher, and onPermissionResult resumes that action once every permission
 * is granted. The result handlers didSelectDocument(context, uri), didSelectMultipleDocuments and
 * didTakePicture deliver the files, with camera output read from the tempFile saved before launch.
 * Non-GIF images are re-encoded as JPEG into a new file by shrinkFile, while other documents are
 * delivered unchanged unless they are larger than FILE_MAX_SIZE.
 */
package com.calsator.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calsator.android.R
import com.calsator.android.activity.TeamEndPickerActivity
import com.calsator.android.utils.extensions.decodeBitmap
import com.calsator.android.utils.notifier.Logger
import com.calsator.android.utils.notifier.Toaster

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FilePicker (private val activity: TeamEndPickerActivity) {
    private enum class Action {
        NONE,
        SELECT_PICTURE,
        SELECT_MULTIPLE_PICTURES,
        SELECT_DOCUMENT,
        SELECT_MULTIPLE_DOCUMENTS,
        TAKE_PICTURE,
    }
    /**
     * Callback that receives every delivered file; while it is null, results are dropped. The
     * didSelectDocument(context, uri) method of the same name feeds files into it.
     */
    var didSelectDocument: ((PickedFile) -> Unit)? = null
    /**
     * Set by takePicture before the camera launches, so that didTakePicture can find the photo; it
     * keeps its value afterwards.
     */
    private var tempFile: PickedFile? = null
    /**
     * Changed only when permissions must be requested, so that onPermissionResult knows which
     * action to resume.
     */
    private var nextAction = Action.NONE

    /**
     * Does nothing when context is null. GIFs skip shrinkFile, which re-encodes through a single
     * Bitmap into JPEG, while other images are shrunk; an unresolved URI or a path failing the
     * isNull check shows an error toast and is recorded in Crashlytics.
     */
    private fun prepareImageFile(context: Context?, uri: Uri) {
        context?.let {
            FileUtils.getFile(context, uri)?.let { file ->
                if (FileUtils.getMimeType(file.file)?.contains("gif") == true) {
                    didSelectDocument?.invoke(file)
                } else {
                    if (file.file.absolutePath.isNull) {
                        Toaster.toast(R.string.error_loading_image)
                        FirebaseCrashlytics.getInstance().recordException(Exception("File with empty absolute path"))
                    } else {
                        didSelectDocument?.invoke(shrinkFile(it, file))
                    }
                }
            } ?: run {
                Toaster.toast(R.string.error_loading_image)
                FirebaseCrashlytics.getInstance().recordException(Exception("Empty file from gallery"))
            }
        }
    }

    /**
     * Returns false for a null bitmap or a write that throws; the finally block closes the stream
     * in every case and only logs a failed close.
     */
    private fun saveBitmap(file: File, bitmap: Bitmap?): Boolean {
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            // Quality 80 of 100; failures are logged and reported as false.
            return bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, outputStream) == true
        } catch (e: Exception) {
            Logger.error("FilePicker", "Error while saving the bitmap", e)
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException){
                Logger.error("FilePicker", "Error while closing the stream", e)
            }
        }
    }

    /**
     * Returns the untouched input when no output file can be created or the re-encode fails,
     * deleting the half-written output in that case. On success it deletes the input only if it is
     * marked canBeDeleted, and it marks the new file deletable.
     */
    private fun shrinkFile(context: Context, input: PickedFile): PickedFile {

        val output =
            ImageUtils.createCameraFile(context, FileUtils.getExtension(input.file.absolutePath))
                ?: return input

        val inputFilePath = input.file.absolutePath
        if (!saveBitmap(output, decodeBitmap(inputFilePath, 800))) {
            output.delete()
            return input
        }

        if (input.canBeDeleted) {
            input.file.delete()
        }
        return PickedFile(output, true)
    }

    /**
     * The camera file is marked deletable because didTakePicture passes it to shrinkFile, which
     * removes it once the shrunk copy is saved.
     */
    private fun takePicture() {
        val file = ImageUtils.createCameraFile(activity, ".jpg")
        if (file == null) {
            Toaster.toast(R.string.error_generic)
        } else {
            val tempFile = PickedFile(file, true)
            this.tempFile = tempFile
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(
                activity,
                "com.calsator.android.provider",
                tempFile.file
            )
            activity.takePictureLauncher.launch(uri)
        }
    }

    /**
     * Returns false only when a non-image file exceeds FILE_MAX_SIZE; a null MIME type, an
     * unresolved file or any image yields true, and images are not size-checked. Example: a 400
     * MiB PDF is 419,430,400 bytes, above the 314,572,800 limit, so it is not delivered.
     */
    private fun handleSelectedDocument(context: Context, uri: Uri): Boolean
    {
        val mimeType = context.contentResolver.getType(uri)
        if (mimeType != null) {
            if (mimeType.contains("image")) {
                prepareImageFile(context, uri)
            } else {
                FileUtils.getFile(context, uri)?.let { file ->
                    if (file.file.length() > FILE_MAX_SIZE) {
                        return false
                    }

                    didSelectDocument?.invoke(file)
                }
            }
        }
        return true
    }

    /**
     * Shows the too-large toast only when handleSelectedDocument rejects the file.
     */
    fun didSelectDocument(context: Context, uri: Uri)
    {
        if (!handleSelectedDocument(context, uri))
        {
            Toaster.toast(R.string.error_file_too_large)
        }
    }

    fun didSelectMultipleDocuments(context: Context, uris: List<Uri>)
    {
        var didHaveInvalid = false
        // Every URI is processed even after a rejection, so valid files still reach the callback
        // and a single combined toast follows.
        uris.indices.forEach {
            if (!handleSelectedDocument(context, uris[it]))
            {
                didHaveInvalid = true
            }
        }

        if (didHaveInvalid) {
            Toaster.toast(R.string.error_file_too_large_multiple)
        }
    }

    /**
     * Does nothing when no photo file was prepared.
     */
    fun didTakePicture() {
        tempFile?.let {
            didSelectDocument?.invoke(shrinkFile(activity, it))
        }
    }

    /**
     * Because nextAction changes only on the permission path, this reflects the last action that
     * needed permissions.
     */
    fun isImageSelection() = nextAction == Action.SELECT_PICTURE || nextAction == Action.SELECT_MULTIPLE_PICTURES

    fun onPermissionResult(permission: Map<String, Boolean>) {
        // An empty map would pass the all() check below, because all() is true on empty input; any
        // denied permission leaves the stored action unresumed.
        if (permission.isEmpty()) return

        if (permission.values.all { it }) {
            when (nextAction) {
                Action.SELECT_PICTURE -> selectPictureIfGranted(false)
                Action.SELECT_MULTIPLE_PICTURES -> selectPictureIfGranted(true)
                Action.SELECT_DOCUMENT -> selectDocumentIfGranted(false)
                Action.SELECT_MULTIPLE_DOCUMENTS -> selectDocumentIfGranted(true)
                Action.TAKE_PICTURE -> takePictureIfGranted()

                Action.NONE -> {}
            }
        }
    }

    fun selectDocumentIfGranted(multiple: Boolean = false) {
        // Checks the same permission set as picture selection; when nothing is missing, the picker
        // opens at once and nextAction is left unchanged.
        val permissions = PermissionHelper.selectPicturePermissions(activity)
        if (permissions.isEmpty()) {
            if (multiple) {
                activity.multipleDocumentLauncher.launch(DOCUMENT_TYPE)
            } else {
                activity.documentLauncher.launch(DOCUMENT_TYPE)
            }
        } else {
            nextAction = if (multiple) Action.SELECT_MULTIPLE_DOCUMENTS else Action.SELECT_DOCUMENT
            activity.permissionsLauncher.launch(permissions)
        }
    }

    fun selectPictureIfGranted(multiple: Boolean = false) {
        val permissions = PermissionHelper.selectPicturePermissions(activity)
        if (permissions.isEmpty()) {
            if (multiple) {
                activity.multipleDocumentLauncher.launch(PICTURE_TYPE)
            } else {
                activity.documentLauncher.launch(PICTURE_TYPE)
            }
        } else {
            nextAction = if (multiple) Action.SELECT_MULTIPLE_PICTURES else Action.SELECT_PICTURE
            activity.permissionsLauncher.launch(permissions)
        }
    }

    fun startImagePicking() {
        val listOptions = arrayOf(
            activity.getString(R.string.action_pick_photo),
            activity.getString(R.string.action_take_photo)
        )

        MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme_Material)
            .setItems(listOptions) { _, which ->
                when (which) {
                    0 -> selectPictureIfGranted()
                    1 -> takePictureIfGranted()
                }
            }
            .create()
            .show()
    }

    fun takePictureIfGranted() {
        val permissions = PermissionHelper.takePicturePermissions(activity)
        if (permissions.isEmpty()) {
            takePicture()
        } else {
            nextAction = Action.TAKE_PICTURE
            activity.permissionsLauncher.launch(permissions)
        }
    }

    companion object {
        private const val PICTURE_TYPE = "image/*"
        private const val DOCUMENT_TYPE = "*/*"
        /**
         * 300 MiB, that is 314,572,800 bytes; only non-image documents are checked against it.
         */
        private const val FILE_MAX_SIZE = 300L * 1024 * 1024
    }
}
