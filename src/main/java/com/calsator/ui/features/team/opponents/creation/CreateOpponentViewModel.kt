/*
 * Holds the form state for creating or editing an opponent as state flows the screen can observe,
 * and submits that state through the team repository. setCurrentOpponent is called first to choose
 * create or edit mode and to prefill the fields. validateForm then checks the fields, sets error
 * messages, and either shows a failure toast or starts the save. On success, the onFinish callback
 * supplied by the activity closes the screen.
 */
package com.calsator.ui.features.team.opponents.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.calsator.R
import com.calsator.domain.models.Opponent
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

class CreateOpponentViewModel(
    application: Application
) : AndroidViewModel(application), KoinComponent {

    private val teamRepository: TeamRepository by inject()

    /**
     * Null means a new opponent. When an opponent is present, its id is passed to
     * createOrUpdateOpponents; otherwise null is passed.
     */
    var opponent: Opponent? = null

    val title = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)
    val fullName = MutableStateFlow("")
    val shortName = MutableStateFlow("")
    val email = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")
    val nameError = MutableStateFlow<String?>(null)
    val phoneNumberError = MutableStateFlow<String?>(null)
    val emailError = MutableStateFlow<String?>(null)

    lateinit var onFinish: () -> Unit


    fun validateForm() {
        // Ignores repeated submits while a save is running.
        if (this.isLoading.value) return
        var validForm = true
        // Only the full name is required. Error flows are set here but never cleared when a field
        // becomes valid.
        if (this.fullName.value.isEmpty()) {
            this.nameError.value = this.getString(R.string.register_common_field_validator)
            validForm = false
        }
        // Email and phone are optional: an empty value passes, but a non-empty one must validate.
        if (this.email.value.isNotEmpty() && !this.email.value.isValidEmail()) {
            this.emailError.value = this.getString(R.string.email_invalid_error)
            validForm = false
        }
        if (this.phoneNumber.value.isNotEmpty() && !this.phoneNumber.value.isValidPhoneNumber()) {
            this.phoneNumberError.value = this.getString(R.string.register_phone_invalid_error)
            validForm = false
        }
        if (validForm)
            this.createOpponent()
        else
            toastOnUIThread(R.string.edition_check_ko)
    }



    private fun createOpponent() {
        // isLoading stays true after a success because the screen closes; only a failure resets
        // it, so the user can retry.
        this.isLoading.value = true
        this.fetchData(request = { this.teamRepository.createOrUpdateOpponents(this.opponent?.id, this.fullName.value, this.shortName.value, this.email.value, this.phoneNumber.value) }) { result ->
            if (result.isSuccess) {
                this.onFinish.invoke()
                toastOnUIThread(
                    if (isNull(this.opponent)) R.string.further_notice_create_success_title
                    else R.string.further_notice_update_success_title)
            } else {
                this.isLoading.value = false
            }
        }
    }

    fun setCurrentOpponent(opponent: Opponent?) {
        this.opponent = opponent
        // For example, an opponent with no full name and short name "FCB" gets the title "FCB"; if
        // both names are null, the title is empty.
        this.title.value = if (isNull(opponent)) this.getString(R.string.opponent_new)  else opponent?.fullName ?: opponent?.shortName ?: ""

        // Fields are prefilled only when editing. A null opponent leaves whatever values the flows
        // already hold.
        if (opponent != null) {
            this.fullName.value = opponent.fullName ?: ""
            this.shortName.value = opponent.shortName ?: ""
            this.email.value = opponent.email ?: ""
            this.phoneNumber.value = opponent.phone ?: ""
        }
    }
}
