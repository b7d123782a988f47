/*
 * Holds the show/hide flags and empty-state text for an unavailabilities list screen as LiveData,
 * starting with only the loader shown. Callers move it between content, empty and error modes. The
 * content and empty modes hide the loader and the competing panels. The FAB or the empty-state
 * button follows the response pager's create permission.
 */
package com.calsator.ui.features.player.unavailability

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calsator.android.R
import com.calsator.data.remote.dtos.responses.ArrayResponse
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.PlayerUnavailability
import com.calsator.ui.core.utils.getString

class UnavailabilitiesListViewModel(application: Application) : AndroidViewModel(application) {

    val contentVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val fabVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyContainerVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val emptyTextDetail: MutableLiveData<String> = MutableLiveData("")
    val emptyButtonVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val errorVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val loaderVisibility: MutableLiveData<Boolean> = MutableLiveData(true)

    fun displayContent(response: ArrayResponse<PlayerUnavailability>) {
        stopLoading()
        contentVisibility.value = true
        emptyContainerVisibility.value = false
        errorVisibility.value = false
        // With no pager, the safe call stores null rather than false in the flag.
        fabVisibility.value = response.pager?.canCreateUnavailability()
    }

    fun showEmptyMode(userId: Int, response: ArrayResponse<PlayerUnavailability>) {
        stopLoading()
        emptyContainerVisibility.value = true
        errorVisibility.value = false
        // The current profile's own id gets the "me" detail text; any other user id gets the coach
        // detail text.
        emptyTextDetail.value = when (userId) {
            UserDataManager.currentProfileId -> getString(R.string.label_unavailabilities_empty_detail_me)
            else -> getString(R.string.label_unavailabilities_empty_detail_coach)
        }
        emptyButtonVisibility.value = response.pager?.canCreateUnavailability()
        contentVisibility.value = false
    }

    /**
     * Only the error and loader flags change here, so content or empty panels keep whatever
     * visibility they already had.
     */
    fun showError() {
        errorVisibility.value = true
        loaderVisibility.value = false
    }

    /**
     * Only the loader is raised; the other panels keep their current values.
     */
    fun startLoading() {
        loaderVisibility.value = true
    }

    fun stopLoading() {
        loaderVisibility.value = false
    }
}
