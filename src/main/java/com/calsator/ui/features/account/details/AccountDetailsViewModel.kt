/*
 * Holds the account-details form as state flows, filled from the cached UserDataManager user at
 * construction, and compares each field with the values it was loaded from. The screen calls
 * didEditField after edits, and the save button is enabled only while some field differs.
 * launchEditRequest sends just the changed fields, then reloads the returned profile as the new
 * baseline. The screen must assign launchAvatarEdit and launchDatePicker before pickDate or
 * editAvatar is called. Avatar uploads run on their own path with a separate loading flag.
 */
package com.calsator.ui.features.account.details

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.calsator.R
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.Profile
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isSameDayAsDate
import com.calsator.ui.core.extensions.types.isTrue
import com.calsator.ui.core.utils.LocaleUtils
import com.calsator.ui.core.utils.PickedFile
import com.calsator.ui.core.utils.fetchData

import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountDetailsViewModel(application: Application) : AndroidViewModel(application), KoinComponent {

    private val profileRepository: ProfileRepository by inject()

    val avatarUrl = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    /**
     * The initial values are set only in setUp and are the baseline for both the save-button check
     * and the update request.
     */
    private lateinit var initialLastName: String
    val firstName = MutableStateFlow("")
    private lateinit var initialFirstName: String
    val email = MutableStateFlow("")
    private lateinit var initialEmail: String
    val phoneNumber = MutableStateFlow("")
    private lateinit var initialPhoneNumber: String
    val birthDate = MutableStateFlow("")
    /**
     * The picked Date is kept separately because birthDate only holds display text.
     */
    private var currentBirthDate: Date? = null
    private var initialBirthDate: Date? = null

    val isLoading = MutableStateFlow(false)
    val avatarIsLoading = MutableStateFlow(false)
    val saveButtonEnabled = MutableStateFlow(false)

    val snackBarText = MutableStateFlow<String?>(null)

    lateinit var launchAvatarEdit: () -> Unit
    lateinit var launchDatePicker: (Date) -> Unit

    init {
        UserDataManager.user?.let { setUp(it) }
    }

    private fun setUp(profile: Profile) {
        initialLastName = profile.lastName
        initialFirstName = profile.firstName
        initialEmail = profile.email.orEmpty()
        initialPhoneNumber = profile.phoneNumber.orEmpty()
        initialBirthDate = profile.dateOfBirth?.let { LocaleUtils.getApiDateShortFromString(it) }
        currentBirthDate = initialBirthDate
        avatarUrl.value = profile.avatarUrl.orEmpty()

        lastName.value = initialLastName
        firstName.value = initialFirstName
        email.value = initialEmail
        phoneNumber.value = initialPhoneNumber
        birthDate.value = initialBirthDate?.let { LocaleUtils.formatShortDate(it) }.orEmpty()
    }

    /**
     * The birth date counts as changed only when a date is picked and either none was loaded or
     * isSameDayAsDate reports a different day. A null current date never counts as changed.
     */
    fun didEditField() {
        val didEdit =
            lastName.value != initialLastName ||
            firstName.value != initialFirstName ||
            email.value != initialEmail ||
            phoneNumber.value != initialPhoneNumber ||
            currentBirthDate?.let { date -> initialBirthDate?.let { !date.isSameDayAsDate(it) } ?: true }.isTrue
        saveButtonEnabled.value = didEdit
    }

    fun didPickDate(date: Date) {
        currentBirthDate = date
        birthDate.value = LocaleUtils.formatShortDate(date)
        didEditField()
    }

    /**
     * Opens the picker at the chosen date, or at the present moment when none is set.
     */
    fun pickDate() = launchDatePicker(currentBirthDate ?: Date())

    fun launchEditRequest() {
        isLoading.value = true
        viewModelScope.launch {
            // Only fields that differ from the baseline are added, so an unedited form sends an
            // empty map.
            val attributesMap = mutableMapOf<String, Any?>()
            if (lastName.value != initialLastName) {
                attributesMap["last_name"] = lastName.value
            }
            if (firstName.value != initialFirstName) {
                attributesMap["first_name"] = firstName.value
            }
            if (email.value != initialEmail) {
                attributesMap["email"] = email.value
            }
            if (phoneNumber.value != initialPhoneNumber) {
                attributesMap["phone_number"] = phoneNumber.value
            }
            // The birth date is sent when one is picked and differs from the loaded one.
            if (currentBirthDate?.let { date -> initialBirthDate?.let { !date.isSameDayAsDate(it) } ?: true }.isTrue) {
                attributesMap["date_of_birth"] = LocaleUtils.formatAPIDate(currentBirthDate ?: Date())
            }
            try {
                val updatedUser = profileRepository.updateAccountDetails(attributesMap)
                // The server's profile becomes the new baseline, so the next didEditField finds no
                // differences and turns the save button off.
                setUp(updatedUser)
                didEditField()
                UserDataManager.saveUser(updatedUser)
                snackBarText.value = getString(R.string.account_detail_edit_did_save)
            } catch (e: Throwable) {
                // A failed update leaves the edited values in place
            }
            // Runs after success and after a swallowed failure alike, so the spinner always
            // clears.
            isLoading.value = false
        }
    }

    fun didPickImage(file: PickedFile) {
        avatarIsLoading.value = true
        fetchData(request = { profileRepository.startPictureUpdate(file) }) { result ->
            result.onSuccess { url -> url?.let { avatarUrl.value = it } }
            avatarIsLoading.value = false
            // Any failure in the result triggers a long toast, after the loading flag is cleared.
            result.exceptionOrNull()?.let { toastOnUIThread(R.string.common_edit_picture_failure, Toast.LENGTH_LONG) }
        }
    }

    fun editAvatar() {
        launchAvatarEdit()
    }
}
