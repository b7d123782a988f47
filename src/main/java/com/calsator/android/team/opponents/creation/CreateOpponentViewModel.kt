/*
 * Holds the state of the create/edit opponent form: field text, per-field error messages, a title
 * and a loading flag, all as state flows. setCurrentOpponent must be called first, because a held
 * opponent switches the form to edit mode and fills the fields. validateForm checks the fields
 * and, if they pass, createOpponent sends the values and a status flow to the repository. Values
 * collected from that flow drive the loading flag, the success toast and the onFinish callback.
 */
package com.calsator.android.team.opponents.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.calsator.android.R
import com.calsator.android.CalsaTorApp
import com.calsator.android.data.ws.RequestStatus
import com.calsator.android.data.ws.model.Opponent
import com.calsator.android.team.opponents.OpponentsRepository
import com.calsator.android.utils.getString
import com.calsator.android.utils.isNull
import com.calsator.android.utils.isValidEmail
import com.calsator.android.utils.isValidPhoneNumber
import com.calsator.android.utils.notifier.Toaster
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CreateOpponentViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by the hosting activity and called on a Success status.
     */
    lateinit var onFinish: () -> Unit

    private val repository: OpponentsRepository = (application as CalsaTorApp).opponentsRepository
    /**
     * Null means create mode; otherwise it is edit mode, and this opponent's id is sent with the
     * update.
     */
    var opponent: Opponent? = null

    val title = MutableStateFlow("")
    val isLoading = MutableStateFlow(false)

    val fullName = MutableStateFlow("")
    val shortName = MutableStateFlow("")
    val email = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")

    val nameError = MutableStateFlow("")
    val phoneNumberError = MutableStateFlow("")
    val emailError = MutableStateFlow("")

    private fun createOpponent() {
        // Starts at Loading and is handed to the repository; the collector below reacts to each
        // value it observes, so it must be launched here.
        val createOpponentStatus = MutableStateFlow<RequestStatus<Unit>>(RequestStatus.Loading)
        isLoading.value = true
        viewModelScope.launch {
            createOpponentStatus.collect {
                if (it is RequestStatus.Loading) {
                    isLoading.value = true
                    return@collect
                } else if (it is RequestStatus.Success) {
                    onFinish()
                    Toaster.toast(if (isNull(opponent)) R.string.label_opponent_created else R.string.label_opponent_edited)
                } else {
                    isLoading.value = false
                }
            }
        }

        if (isNull(opponent)) {
            repository.createOpponent(
                getApplication(),
                fullName.value,
                shortName.value,
                email.value,
                phoneNumber.value,
                createOpponentStatus
            )
        } else {
            repository.updateOpponent(
                getApplication(),
                opponent!!.id,
                fullName.value,
                shortName.value,
                email.value,
                phoneNumber.value,
                createOpponentStatus
            )
        }
    }

    fun setCurrentOpponent(opponent: Opponent?) {
        this.opponent = opponent
        // Edit mode prefers fullName, then shortName. For example, a null fullName with shortName
        // "FCB" gives the title "FCB", and both null give an empty title.
        title.value =
            if (isNull(opponent)) getString(
                R.string.label_new_opponent
            ) else opponent?.fullName ?: opponent?.shortName ?: ""
        opponent?.let {
            fullName.value = it.fullName ?: ""
            shortName.value = it.shortName ?: ""
            email.value = it.email ?: ""
            phoneNumber.value = it.phone ?: ""
        }
    }

    fun validateForm() {
        // Ignores submits while a request is in flight, so a second create or update is not
        // started.
        if (isLoading.value) return
        var isValid = true

        if (fullName.value.isEmpty()) {
            isValid = false
            nameError.value = getString(R.string.error_field_required)
        }

        // Email and phone are optional, so only non-empty values are format-checked; each failing
        // check sets its own error, so several can show at once.
        if (email.value.isNotEmpty() && !email.value.isValidEmail()) {
            isValid = false
            emailError.value = getString(R.string.error_invalid_email)
        }

        if (phoneNumber.value.isNotEmpty() && !phoneNumber.value.isValidPhoneNumber()) {
            isValid = false
            phoneNumberError.value = getString(R.string.error_invalid_phone)
        }

        if (isValid) {
            createOpponent()
        } else {
            Toaster.toast(R.string.error_invalid_form)
        }
    }
}
