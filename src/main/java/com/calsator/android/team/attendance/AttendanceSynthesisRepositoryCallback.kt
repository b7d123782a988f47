/*
 * Receives repository events: startRequest before each network fetch, requestFail on any
 * non-cancelled error, didFetchCategories once categories are set, and one result method per
 * synthesis kind, whether cached or fresh.
 */
package com.calsator.android.team.attendance

import com.calsator.android.data.ws.response.AttendanceSynthesisEventsResponse
import com.calsator.android.data.ws.response.AttendanceSynthesisResponse
import com.calsator.android.data.ws.response.ChoresSynthesisResponse

interface AttendanceSynthesisRepositoryCallback {
    fun startRequest()
    fun requestFail()
    fun didFetchCategories()
    fun didFetchAttendanceSynthesis(response: AttendanceSynthesisResponse)
    fun didFetchAttendanceSynthesisEvents(response: AttendanceSynthesisEventsResponse)
    fun didFetchChores(response: ChoresSynthesisResponse)
}
