/*
 * Holds the screen state: templates read from the database as LiveData, plus flags for the
 * validate button, the loader and the empty view. Loading starts in init and can be retried
 * through loadChoreTemplates. It fetches team data and writes the templates to the database, and
 * allChoreTemplates emits them from there rather than from the response.
 */
package com.calsator.android.event.chores.creation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.ChoreTemplate
import com.calsator.android.data.ws.response.TeamDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateChoreViewModel(application: Application) : AndroidViewModel(application) {

    val allChoreTemplates: LiveData<List<ChoreTemplate>> = DatabaseManager.getChoreTemplates()
    val btnValidateIsEnable = MutableLiveData<Boolean>()
    val loaderVisibility = MutableLiveData<Boolean>()
    val emptyVisibility = MutableLiveData<Boolean>()

    init {
        loadChoreTemplates()
    }

    fun loadChoreTemplates() {
        // The loader shows only when no templates are present yet; a null value at construction
        // counts as empty.
        loaderVisibility.value = allChoreTemplates.value.isNullOrEmpty()
        emptyVisibility.value = false
        NetworkManager.teamAPI.getTeamsData().enqueue(object : Callback<TeamDataResponse> {
            override fun onFailure(call: Call<TeamDataResponse>, e: Throwable) {
                loaderVisibility.value = false
                // The empty view shows only if the stored list is known and empty; a null value
                // leaves emptyVisibility null.
                emptyVisibility.value = allChoreTemplates.value?.isEmpty()
                WsErrorHandler.handleRequestFailure("getTeamsData()", e)
            }

            override fun onResponse(call: Call<TeamDataResponse>, response: Response<TeamDataResponse>) {
                loaderVisibility.value = false
                if (response.isSuccessful) {
                    // A successful body only updates the database, and emptyVisibility stays
                    // false.
                    response.body()?.let {
                        val choreTemplates = it.choreTemplates
                        DatabaseManager.insertChoreTemplate(*choreTemplates)
                    }
                } else {
                    emptyVisibility.value = allChoreTemplates.value?.isEmpty()
                    WsErrorHandler.handleError("getTeamsData()", response, getApplication())
                }
            }
        })
    }
}
