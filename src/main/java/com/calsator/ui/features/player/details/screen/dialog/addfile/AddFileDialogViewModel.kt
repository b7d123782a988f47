/*
 * Backs a dialog that uploads a picked file and links it to a profile document. The initial state
 * takes the requested name or the file's base name, the extension, and an image preview URI when
 * FileUtils sees an image. createDocument first asks the team API for an upload slot, then sends
 * the file bytes to the slot URL. Finally it saves the slot id under documentId in the profile,
 * keeping buttonIsLoading on throughout.
 */
package com.calsator.ui.features.player.details.screen.dialog.addfile

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calsator.data.remote.api.team.TeamAPI
import com.calsator.domain.BusinessException
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.domain.repositories.team.S3UploadBody
import com.calsator.ui.core.utils.FileUtils
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.launchSafe
import com.calsator.ui.core.views.mvi.ViewModel
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.core.component.inject

/**
 * For a picked "scan.pdf" with no requested name, the state starts as name "scan", extension
 * "pdf", type Others.
 */
class AddFileDialogViewModel(
    private val pickedFile: PickedFile,
    requestedName: String?,
    private val documentId: String,
    private val profileId: Int
    ) : ViewModel<AddFileDialogState>(
    AddFileDialogState(
        nameWithoutExtension = requestedName ?: pickedFile.file.nameWithoutExtension,
        fileExtension = pickedFile.file.extension,
        documentType = if (FileUtils.isImage(pickedFile.file)) AddFileDialogDocumentType.Image(Uri.fromFile(pickedFile.file))
                   else AddFileDialogDocumentType.Others
    )
) {

    private val teamAPI: TeamAPI by inject()
    private val profileRepository: ProfileRepository by inject()
    fun createDocument(fileName: String) {
        val file = pickedFile.file
        // Failures outside the inner try, such as the S3 upload or profile save, end here and only
        // clear the loading flag.
        viewModelScope.launchSafe(onError = {
            updateState { copy(buttonIsLoading = false) }
        }) {
            updateState { copy(buttonIsLoading = true) }
            val uploadBody = try {
                // One body is sent, so first() takes its slot, whose url and id drive the next two
                // calls.
                teamAPI.uploadFiles(files = listOf(S3UploadBody(fileName, file.length()))).first()
            } catch(ex: Exception) {
                // Only bad-request errors show a user message; any other failure silently stops
                // the flow through the null return below.
                if (ex is BusinessException.BadRequest) {
                    updateState { copy(error = ex.error.userMessage) }
                }
                updateState { copy(buttonIsLoading = false) }
                null
            } ?: return@launchSafe
            // Falls back to application/json when no MIME type is found.
            val mediaType = (FileUtils.getMimeType(file) ?: "application/json").toMediaType()
            val requestFile = file.asRequestBody(mediaType)
            // Spaces are sent as %20 rather than '+' in the content disposition
            val encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
            teamAPI.uploadFileToS3(
                disposition = "attachment;filename=\"$encoded\"",
                uploadUrl = uploadBody.url, file = requestFile)

            // Runs only after the upload call returns, so the profile never points at a slot id
            // whose upload threw.
            profileRepository.saveProfileFields(
                id = profileId,
                fields = mapOf(documentId to UploadFileForDocumentRequest(uploadBody.id)))
            updateState { copy(buttonIsLoading = false) }
            sendEvent(AddFileDialogEvent.Dismiss)
        }
    }

    companion object {
        /**
         * requestedName defaults to null, so the dialog name falls back to the file's base name.
         */
        fun getFactory(pickedFile: PickedFile, requestedName: String? = null, documentId: String, profileId: Int) = viewModelFactory {
            initializer { AddFileDialogViewModel(pickedFile = pickedFile, documentId = documentId, profileId = profileId, requestedName = requestedName) }
        }
    }
}
