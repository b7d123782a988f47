/*
 * Backs the stadium form with one state flow per field, plus title, loading and error flows.
 * setCurrentStadium decides between create and edit mode and fills the fields. The screen then
 * calls validateForm, which either sets field errors or calls createStadium. createStadium watches
 * the repository's status flow and sends either a create or an update request, finishing through
 * onFinish on success.
 */
package com.calsator.android.team.stadium.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.Stadium
import com.calsator.android.team.stadium.StadiumRepository
import com.calsator.android.utils.getString
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isValidEmail
import com.calsator.android.utils.isValidPhoneNumber
import com.calsator.android.utils.notifier.Toaster
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CreateStadiumViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Assigned by the activity; reading it before assignment throws, so a Success status must not
     * arrive earlier.
     */
    lateinit var onFinish: () -> Unit

    private val repository: StadiumRepository = (getApplication() as CalsaTorApp).stadiumRepository

    /**
     * Null means create mode; otherwise its id is sent to the update call and success shows the
     * edited message.
     */
    var stadium: Stadium? = null

    val title = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    val name = MutableStateFlow("")
    val address = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")
    val email = MutableStateFlow("")
    val access = MutableStateFlow("")
    val information = MutableStateFlow("")

    val nameError = MutableStateFlow("")
    val phoneNumberError = MutableStateFlow("")
    val emailError = MutableStateFlow("")

    private var createStadiumJob: Job? = null

    private fun createStadium() {
        createStadiumJob?.cancel()
        createStadiumJob = viewModelScope.launch {
            // A new collector is launched on every valid submit and the previous one is cancelled
            // first, so only one collector observes the status flow.
            repository.createStadiumStatus.collect {
                // Loading shows the spinner; Success closes the screen without resetting it; any
                // other status clears it so the form can be submitted again.
                if (it == RequestStatus.Loading) {
                    isLoading.value = true
                } else if (it is RequestStatus.Success) {
                    onFinish()
                    Toaster.toast(if (stadium.isNull()) R.string.label_stadium_created else R.string.label_stadium_edited)
                } else {
                    isLoading.value = false
                }
            }
        }
        // Uses the same nullness check as the toast above, so the success message matches the
        // request that was sent.
        if (stadium.isNull()) {
            repository.createStadium(
                getApplication(),
                name.value,
                address.value,
                access.value,
                information.value,
                phoneNumber.value,
                email.value
            )
        } else {
            repository.updateStadium(
                getApplication(),
                stadium!!.id,
                name.value,
                address.value,
                access.value,
                information.value,
                phoneNumber.value,
                email.value
            )
        }
    }

    fun setCurrentStadium(stadium: Stadium?) {
        this.stadium = stadium
        // A null stadium gives the generic new-stadium title; otherwise the stadium's own name is
        // used.
        title.value = if (stadium.isNull()) {
            getString(R.string.title_new_stadium)
        } else {
            stadium?.name!!
        }
        // Nullable stadium fields become empty strings because the flows hold non-null text; with
        // a null stadium the fields keep their current values.
        stadium?.let {
            name.value = it.name
            address.value = it.formattedAddress ?: ""
            phoneNumber.value = it.phoneNumber ?: ""
            email.value = it.email ?: ""
            access.value = it.access ?: ""
            information.value = it.details ?: ""
        }
    }

    fun validateForm() {
        // Every check runs even after one fails, so all bad fields get their message at once.
        // Example: an empty name plus an email that fails isValidEmail sets nameError and
        // emailError, shows the invalid-form toast and sends no request.
        var isFormValid = true

        // Name is required
        if (name.value.isEmpty()) {
            nameError.value = getString(R.string.error_field_required)
            isFormValid = false
        }

        // Email must be valid if not empty
        if (email.value.isNotEmpty() && !email.value.isValidEmail()) {
            emailError.value = getString(R.string.error_invalid_email)
            isFormValid = false
        }

        // Phone number must be valid if not empty
        if (phoneNumber.value.isNotEmpty() && !phoneNumber.value.isValidPhoneNumber()) {
            phoneNumberError.value = getString(R.string.error_invalid_phone)
            isFormValid = false
        }

        if (isFormValid) {
            createStadium()
        } else {
            Toaster.toast(R.string.error_invalid_form)
        }
    }
}
