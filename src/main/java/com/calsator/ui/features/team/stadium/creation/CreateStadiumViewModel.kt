/*
 * Holds the stadium form as StateFlows that the screen reads and writes. setCurrentStadium must
 * run first: it sets the title and, when editing, fills the fields from the given stadium.
 * validateForm checks the fields and sets their error messages. Only when every check passes does
 * it send the values to the repository. A successful save shows a toast and calls onFinish.
 */
package com.calsator.ui.features.team.stadium.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.domain.models.Stadium
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.screens.getString
import com.calsator.ui.core.extensions.screens.toastOnUIThread
import com.calsator.ui.core.extensions.types.isValidEmail
import com.calsator.ui.core.extensions.types.isValidPhoneNumber
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CreateStadiumViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val teamRepository: TeamRepository by inject()
    /**
     * This is lateinit, so the host must assign it before a save can succeed, because the success
     * branch calls it.
     */
    lateinit var onFinish: () -> Unit

    // Variables
    var stadium: Stadium? = null
    val title = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)

    val name = MutableStateFlow("")
    val address = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")
    val email = MutableStateFlow("")
    val access = MutableStateFlow("")
    val information = MutableStateFlow("")

    val nameError = MutableStateFlow<String?>(null)
    val phoneNumberError = MutableStateFlow<String?>(null)
    val emailError = MutableStateFlow<String?>(null)

    // Functions
    private fun createStadium() {
        isLoading.value = true

        fetchData(false, {
            teamRepository.createOrUpdateStadium(
                id = stadium?.id,
                name = name.value,
                address = address.value,
                access = access.value,
                information = information.value,
                phoneNumber = phoneNumber.value,
                email = email.value
            )
        }) {
            if (it.isSuccess) {
                toastOnUIThread(if (stadium.isNull()) R.string.stadium_created else R.string.stadium_edited)
                onFinish()
            } else if (it.exceptionOrNull() != null) {
                // Loading is turned off only on failure, so the user can retry. After a success
                // the screen closes instead.
                isLoading.value = false
            }
        }
    }

    fun setCurrentStadium(stadium: Stadium?) {
        this.stadium = stadium
        // In edit mode the title is the stadium's name, and the name must be non-null here.
        title.value = if (stadium.isNull()) getString(R.string.stadium_create_title) else stadium?.name!!
        stadium?.let {
            name.value = stadium.name ?: ""
            // The form's address comes from formattedAddress, and the information field comes from
            // details.
            address.value = stadium.formattedAddress ?: ""
            phoneNumber.value = stadium.phoneNumber ?: ""
            email.value = stadium.email ?: ""
            access.value = stadium.access ?: ""
            information.value = stadium.details ?: ""
        }
    }

    /**
     * The name is required, while email and phone are checked only when they are non-empty. For
     * example, an empty name and an email of "x" set both errors, show one toast and skip the
     * save. Errors are set here but never cleared.
     */
    fun validateForm() {
        var name = true
        if (this.name.value.isEmpty()) {
            name = false
            nameError.value = getString(R.string.name_empty_error)
        }

        var email = true
        if (this.email.value.isNotEmpty() && !this.email.value.isValidEmail()) {
            email = false
            emailError.value = getString(R.string.email_invalid_error)
        }

        var phone = true
        if (this.phoneNumber.value.isNotEmpty() && !this.phoneNumber.value.isValidPhoneNumber()) {
            phone = false
            phoneNumberError.value = getString(R.string.phone_number_invalid_error)
        }

        if (!name || !email || !phone) {
            toastOnUIThread(R.string.error_on_fields)
            return
        }

        createStadium()
    }
}
