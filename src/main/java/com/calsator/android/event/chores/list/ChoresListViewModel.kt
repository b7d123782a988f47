/*
 * Holds the chore list for one screen. It exposes the chores from DatabaseManager as LiveData, and
 * on creation it requests the team's chores from the network. A successful body is handed to
 * DatabaseManager.replaceChores. The loader flag is raised only when nothing is stored yet, and it
 * drops on any response or failure.
 */
package com.calsator.android.event.chores.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calsator.android.data.db.DatabaseManager
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Chore
import com.calsator.android.data.ws.response.ArrayResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChoresListViewModel(application: Application) : AndroidViewModel(application) {

    val allChores: LiveData<List<Chore>>
    val loaderVisibility: MutableLiveData<Boolean> = MutableLiveData()
    val contentVisibility: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // This must be assigned before loadChores runs, because loadChores reads its current
        // value.
        this.allChores = DatabaseManager.getChores()

        // Load chores for the first time
        loadChores()
    }


    private fun loadChores() {
        val chores = allChores.value
        // With a null or empty stored list the loader is shown; with three stored chores it stays
        // hidden while the refresh runs.
        loaderVisibility.value = chores == null || chores.isEmpty()

        NetworkManager.choresAPI.getTeamChores().enqueue(object : Callback<ArrayResponse<Chore>> {
            override fun onResponse(call: Call<ArrayResponse<Chore>>, response: Response<ArrayResponse<Chore>>?) {
                // The loader hides on every HTTP response, whether it succeeded or not.
                loaderVisibility.value = false
                // A null response takes the error branch, because null?.isSuccessful is not true.
                if (response?.isSuccessful == true) {
                    response.body()?.let {
                        // The response's items array is spread as varargs.
                        DatabaseManager.replaceChores(*it.items)
                    }
                } else {
                    WsErrorHandler.handleError("getTeamChores()", response, getApplication<Application>())
                }
            }

            override fun onFailure(call: Call<ArrayResponse<Chore>>, t: Throwable) {
                loaderVisibility.value = false
                WsErrorHandler.handleRequestFailure("getTeamChores()", t)
            }

        })

    }
}
