/*
 * Loads the season categories as soon as the repository is built, then fetches three kinds of team
 * synthesis (attendance, attendance by events, chores) filtered by currentRole and
 * currentCategory. Each successful response is cached under the role and category in use, so a
 * later request with the same filters is answered from memory without a network call. Each request
 * method first cancels every call still in flight, and a cancelled call then stays silent in
 * onFailure. Progress, results and errors go to the AttendanceSynthesisRepositoryCallback. Callers
 * must set the filters before calling a request method, because both the cache lookup and the
 * query read them.
 */
package com.calsator.android.team.attendance

import android.content.Context
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.SeasonCategory
import com.calsator.android.data.ws.response.ArrayResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisContainer
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsContainer
import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.data.ws.response.ChoresSynthesisContainer
import com.calsator.android.data.ws.response.ChoresSynthesisResponse
import com.calsator.android.utils.isNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceSynthesisRepository(private val context: Context,
                                    private val callback: AttendanceSynthesisRepositoryCallback) {

    /**
     * There is one cache list per synthesis kind. Entries are only appended and never removed, and
     * lookups use find, which returns the first entry whose role and category match.
     */
    private val attendanceSynthesisList = arrayListOf<AttendanceSynthesisContainer>()
    private val attendanceSynthesisEventsList = arrayListOf<AttendanceSynthesisEventsContainer>()
    private val attendanceSynthesisChoresList = arrayListOf<ChoresSynthesisContainer>()

    /**
     * These handles to in-flight calls are kept so cancelCalls can abort them. Each one is set
     * back to null once a successful body arrives.
     */
    private var attendanceSynthesisCall: Call<AttendanceSynthesisResponse>? = null
    private var attendanceSynthesisEventsCall: Call<AttendanceSynthesisEventsResponse>? = null
    private var attendanceSynthesisChoresCall: Call<ChoresSynthesisResponse>? = null
    /**
     * "all" is the default value sent for both filters, and resetFilters restores it.
     */
    var currentRole: String = "all"
    var currentCategory: String = "all"
    /**
     * Reading this before the categories response succeeds throws
     * UninitializedPropertyAccessException. didFetchCategories signals that it has been set.
     */
    lateinit var categories: List<SeasonCategory>

    /**
     * The category request starts during construction, so the callback must be ready for events as
     * soon as the repository exists.
     */
    init {
        fetchCategories()
    }

    /**
     * Cancelling makes the pending onFailure return early, so a stale call neither reports an
     * error nor calls requestFail. The safe calls skip kinds that never started or that already
     * finished.
     */
    private fun cancelCalls() {
        attendanceSynthesisCall?.cancel()
        attendanceSynthesisEventsCall?.cancel()
        attendanceSynthesisChoresCall?.cancel()
    }

    private fun fetchAttendanceSynthesis() {
        // startRequest fires before every network fetch, but not before a cache hit or the
        // categories call.
        callback.startRequest()
        attendanceSynthesisCall =
            NetworkManager.teamAPI.getAttendanceSynthesis(categoryID = currentCategory, role = currentRole)
        attendanceSynthesisCall?.enqueue(object : Callback<AttendanceSynthesisResponse> {
            override fun onResponse(call: Call<AttendanceSynthesisResponse>, response: Response<AttendanceSynthesisResponse>) {
                if(response.isSuccessful) {
                    response.body()?.let { body ->
                        attendanceSynthesisCall = null
                        // The cache tag uses the filter values at the moment the response arrives,
                        // not the values when the request was sent.
                        attendanceSynthesisList.add(AttendanceSynthesisContainer(body, currentRole, currentCategory))
                        callback.didFetchAttendanceSynthesis(body)
                        return
                    }
                }
                // This is reached on a non-2xx status, or on a successful status with a null body.
                WsErrorHandler.handleError(call.request().url.toString(), response, null, context)
                callback.requestFail()
            }

            override fun onFailure(call: Call<AttendanceSynthesisResponse>, t: Throwable) {
                // A call cancelled by cancelCalls ends here and reports nothing.
                if (call.isCanceled) return
                WsErrorHandler.handleRequestFailure(call.request().url.toString(), t, null)
                callback.requestFail()
            }
        })
    }

    private fun fetchAttendanceSynthesisEvents() {
        callback.startRequest()
        attendanceSynthesisEventsCall =
            NetworkManager.teamAPI.getAttendanceSynthesisByEvents(categoryID = currentCategory, role = currentRole)
        attendanceSynthesisEventsCall?.enqueue(object : Callback<AttendanceSynthesisEventsResponse> {
            override fun onResponse(call: Call<AttendanceSynthesisEventsResponse>, response: Response<AttendanceSynthesisEventsResponse>) {
                if(response.isSuccessful) {
                    response.body()?.let { body ->
                        attendanceSynthesisEventsCall = null
                        attendanceSynthesisEventsList.add(AttendanceSynthesisEventsContainer(body, currentRole, currentCategory))
                        callback.didFetchAttendanceSynthesisEvents(body)
                        return
                    }
                }
                WsErrorHandler.handleError(call.request().url.toString(), response, null, context)
                callback.requestFail()
            }

            override fun onFailure(call: Call<AttendanceSynthesisEventsResponse>, t: Throwable) {
                if (call.isCanceled) return
                WsErrorHandler.handleRequestFailure(call.request().url.toString(), t, null)
                callback.requestFail()
            }
        })
    }

    private fun fetchChores() {
        callback.startRequest()
        attendanceSynthesisChoresCall =
            NetworkManager.teamAPI.getChoresSynthesis(category = currentCategory, role = currentRole)
        attendanceSynthesisChoresCall?.enqueue(object : Callback<ChoresSynthesisResponse> {
            override fun onResponse(call: Call<ChoresSynthesisResponse>, response: Response<ChoresSynthesisResponse>) {
                if(response.isSuccessful) {
                    response.body()?.let { body ->
                        attendanceSynthesisChoresCall = null
                        attendanceSynthesisChoresList.add(ChoresSynthesisContainer(body, currentRole, currentCategory))
                        // buildValuesList runs before the callback receives a freshly fetched
                        // body. A cache hit in requestChores passes the stored response on without
                        // calling it again.
                        body.buildValuesList()
                        callback.didFetchChores(body)
                        return
                    }
                }
                WsErrorHandler.handleError(call.request().url.toString(), response, null, context)
                callback.requestFail()
            }

            override fun onFailure(call: Call<ChoresSynthesisResponse>, t: Throwable) {
                if (call.isCanceled) return
                WsErrorHandler.handleRequestFailure(call.request().url.toString(), t, null)
                callback.requestFail()
            }
        })
    }

    /**
     * This method is public, so it can be called again after a failure. On success it stores the
     * current-season categories, fetches the attendance synthesis without a cache check or
     * cancellation, and then reports didFetchCategories. Its onFailure has no isCanceled check
     * because this call is never stored or cancelled.
     */
    fun fetchCategories() {
        NetworkManager.teamAPI.getSeasonCategories().enqueue(object : Callback<ArrayResponse<SeasonCategory>> {
            override fun onResponse(
                call: Call<ArrayResponse<SeasonCategory>>,
                response: Response<ArrayResponse<SeasonCategory>>
            ) {
                if(response.isSuccessful) {
                    response.body()?.let { body ->
                        // Only the categories of the current season are kept
                        body.items.filter { it.isCurrent }.also { list ->
                            categories = list
                            // The attendance fetch is enqueued, and so startRequest fires, before
                            // didFetchCategories is called.
                            fetchAttendanceSynthesis()
                            callback.didFetchCategories()
                        }
                        return
                    }
                }
                WsErrorHandler.handleError(call.request().url.toString(), response, null, context)
                callback.requestFail()
            }

            override fun onFailure(call: Call<ArrayResponse<SeasonCategory>>, t: Throwable) {
                WsErrorHandler.handleRequestFailure(call.request().url.toString(), t, null)
                callback.requestFail()
            }
        })
    }

    /**
     * Returns the cached chores for the current filters, or null. It never starts a fetch.
     */
    fun getCurrentChoresResponse(): ChoresSynthesisResponse? =
        attendanceSynthesisChoresList.find { it.category == currentCategory && it.role == currentRole }?.response

    fun requestAttendanceSynthesis() {
        cancelCalls()
        // Example: if role "all" with category "all" is already cached,
        // didFetchAttendanceSynthesis is called at once with the stored response and startRequest
        // is not called. A pair that has not been loaded yet goes to the network.
        attendanceSynthesisList.find { it.category == currentCategory && it.role == currentRole }.also { container ->
            when {
                container.isNull() -> fetchAttendanceSynthesis()
                else -> container?.let { callback.didFetchAttendanceSynthesis(it.response) }
            }
        }
    }

    fun requestAttendanceSynthesisEvents() {
        cancelCalls()
        attendanceSynthesisEventsList.find { it.category == currentCategory && it.role == currentRole }.also { container ->
            when {
                container.isNull() -> fetchAttendanceSynthesisEvents()
                else -> container?.let { callback.didFetchAttendanceSynthesisEvents(it.response) }
            }
        }
    }

    fun requestChores() {
        cancelCalls()
        attendanceSynthesisChoresList.find { it.category == currentCategory && it.role == currentRole }.also { container ->
            when {
                container.isNull() -> fetchChores()
                else -> container?.let { callback.didFetchChores(it.response) }
            }
        }
    }

    /**
     * This only changes the filters and leaves the caches untouched. A request method must be
     * called afterwards to deliver data for the reset filters.
     */
    fun resetFilters() {
        currentRole = "all"
        currentCategory = "all"
    }
}
