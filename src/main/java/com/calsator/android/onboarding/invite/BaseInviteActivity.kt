/*
 * Base activity for the invite screens that sends a list of members to the invite endpoint and
 * hands the outcome back to the caller. The request runs asynchronously. A loader view, if one has
 * been assigned, is shown before the call and hidden when it ends, whatever the outcome. A
 * successful response sets RESULT_OK with the added and invited counts as extras and finishes the
 * activity, while an error response or a network failure goes to WsErrorHandler. While
 * isOnboarding is true, each outcome is also tracked under a label chosen by isManual.
 */
package com.calsator.android.onboarding.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.activity.TeamEndActivity
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Member
import com.calsator.android.data.ws.response.PlayersResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.RequestLifecycle
import com.calsator.android.utils.notifier.Toaster
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class BaseInviteActivity : TeamEndActivity(), RequestLifecycle {

    // Properties
    // --------------------------------------------------------------------------------------------

    var teamId = 0

    var recyclerView: RecyclerView? = null
    var isOnboarding = false
    /**
     * Public and not assigned here. While it stays null, the three loading callbacks below do
     * nothing.
     */
    var loader: View? = null

    // Lifecycle
    // --------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default 0. A value of -1 makes sendInviteRequest return without sending a
        // request.
        teamId = UserDataManager.currentTeamId
    }

    // RequestLifecycle
    // --------------------------------------------------------------------------------------------

    override fun onStartLoading() {
        if (loader != null) {
            loader!!.setVisible()
        }
    }

    override fun onStopLoading() {
        if (loader != null) {
            loader!!.setGone()
        }
    }

    /**
     * Hides the loader just like onStopLoading. The error itself has already gone to
     * WsErrorHandler before this is called.
     */
    override fun onRequestFailure() {
        if (loader != null) {
            loader!!.setGone()
        }
    }

    // Requests
    // --------------------------------------------------------------------------------------------

    /**
     * Sends an invite request.
     */
    fun sendInviteRequest(members: List<Member>, invitedCount: Int, isManual: Boolean) {
        if (members.isEmpty()) {
            Toaster.toast(R.string.msg_no_valid_members_to_invite)
            return
        }

        // Returns silently, with no toast, unlike the empty-list case above.
        if (teamId == -1) return

        onStartLoading()

        // The number of members sent, returned as added_contacts_count. invitedCount is passed
        // through from the caller unchanged.
        val addedCount = members.size

        NetworkManager.playerAPI.invitePlayers(members = members)
            .enqueue(object : Callback<PlayersResponse> {
                override fun onResponse(call: Call<PlayersResponse>, response: Response<PlayersResponse>) {
                    if (response.isSuccessful) {
                        onStopLoading()
                        // Finishes the activity, but the tracking below still runs in this same
                        // callback.
                        handleResponse(addedCount, invitedCount)
                    } else {
                        WsErrorHandler.handleInvitationError(response)
                        onRequestFailure()
                    }
                    if (isOnboarding) {
                        if (isManual) {
                            // The HTTP status code is tracked for both successful and error
                            // responses, for example 200 or 400.
                            TrackingManager.trackOnBoardingEvent(
                                Action.API_REQUEST,
                                Label.API_REQUEST_INVITE_MEMBERS_MANUALLY,
                                response.code().toLong()
                            )
                        } else {
                            TrackingManager.trackOnBoardingEvent(
                                Action.API_REQUEST,
                                Label.API_REQUEST_INVITE_MEMBERS_VIA_ADDRESS_BOOK,
                                response.code().toLong()
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<PlayersResponse>, t: Throwable) {
                    WsErrorHandler.handleRequestFailure("invitePlayers", t)
                    onRequestFailure()
                    if (isOnboarding) {
                        if (isManual) {
                            // A network failure has no response, so -1 is tracked in place of a
                            // status code.
                            TrackingManager.trackOnBoardingEvent(
                                Action.API_REQUEST,
                                Label.API_REQUEST_INVITE_MEMBERS_MANUALLY,
                                -1
                            )
                        } else {
                            TrackingManager.trackOnBoardingEvent(
                                Action.API_REQUEST,
                                Label.API_REQUEST_INVITE_MEMBERS_VIA_ADDRESS_BOOK,
                                -1
                            )
                        }
                    }
                }
            })
    }

    /**
     * Handles a successful response.
     */
    private fun handleResponse(addedCount: Int, invitedCount: Int) {
        // Passed back through setResult under these two keys, so the result receiver must read the
        // same key strings.
        val intent = Intent()
        intent.putExtra("added_contacts_count", addedCount)
        intent.putExtra("invited_contacts_count", invitedCount)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
