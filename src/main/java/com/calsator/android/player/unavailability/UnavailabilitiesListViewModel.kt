/*
 * Holds the visibility flags and empty-state text for the unavailability list screen as LiveData,
 * so the view can observe them and switch between loading, content, empty and error modes.
 * displayContent and showEmptyMode both call stopLoading first, and both derive the create-button
 * visibility from the response pager's canCreateUnavailability. Values are set with postValue, so
 * these methods may run off the main thread and observers see the change on a later main-thread
 * pass.
 */
package com.calsator.android.player.unavailability

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.calsator.android.R
import com.calsator.android.data.ws.model.PlayerUnavailability
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.utils.getString

class UnavailabilitiesListViewModel(
    application: Application
): AndroidViewModel(application) {
    val contentVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val fabVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    val emptyContainerVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyTextDetail: MutableLiveData<String> = MutableLiveData("")
    val emptyButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    val errorVisibility = MutableLiveData<Boolean>(false)

    /**
     * Starts true, so the loader shows until a display mode or stopLoading clears it.
     */
    val loaderVisibility = MutableLiveData(true)

    // Display Mode: CONTENT

    fun displayContent(response: ArrayResponse<PlayerUnavailability>) {
        stopLoading()
        contentVisibility.postValue(true)
        emptyContainerVisibility.postValue(false)
        errorVisibility.postValue(false)
        fabVisibility.postValue(response.pager.canCreateUnavailability())

    }

    // Display Mode: EMPTY

    fun showEmptyMode(profileId: Int, response: ArrayResponse<PlayerUnavailability>) {
        stopLoading()
        emptyContainerVisibility.postValue(true)
        errorVisibility.postValue(false)

        // Chooses the wording by whose list it is: your own profile (profileId equal to the
        // current profile id) gives the "me" text, and any other id gives the coach text.
        val emptyDetailTextRes = if (profileId == UserDataManager.currentProfileId) R.string.label_unavailabilities_empty_detail_me
        else R.string.label_unavailabilities_empty_detail_coach

        emptyTextDetail.postValue(getString(emptyDetailTextRes))
        emptyButtonVisibility.postValue(response.pager.canCreateUnavailability())

        contentVisibility.postValue(false)
    }

    // Display Mode: ERROR

    fun showError() {
        errorVisibility.postValue(true)
        loaderVisibility.postValue(false)
    }

    // Display Mode: LOADING

    fun startLoading() {
        loaderVisibility.postValue(true)
    }

    fun stopLoading() {
        loaderVisibility.postValue(false)
    }
}
