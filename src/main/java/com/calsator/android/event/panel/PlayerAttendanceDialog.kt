/*
 * Shows a bottom sheet where the user picks one player's attendance for an event and sends that
 * choice to the server. onViewCreated binds the views, uses updateMode to choose which buttons
 * appear, and marks the player's current attendance. A click on an unselected button calls
 * changeAttendance. That method marks the new choice at once and enqueues the request. On success
 * it broadcasts event and calendar refreshes and dismisses the sheet; on failure it restores the
 * previous attendance. The caller must set player before the view is created, and networkCall
 * blocks a second change while a request is pending.
 */
package com.calsator.android.event.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.android.R
import com.calsator.android.broadcast.RefreshCalendarBroadcast
import com.calsator.android.broadcast.UpdateEventBroadcast
import com.calsator.android.data.network.NetworkManager
import com.calsator.android.data.ws.WsErrorHandler
import com.calsator.android.data.ws.model.Player
import com.calsator.android.data.ws.response.ChangeAttendanceResponse
import com.calsator.android.manager.UserDataManager
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.displayCircleImageFromPlayer
import com.calsator.android.utils.isNotNull
import com.calsator.android.utils.isNull
import com.calsator.android.utils.setGone
import com.calsator.android.utils.setVisible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerAttendanceDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvPlayerTitle: TextView
    private lateinit var tvPlayerSubtitle: TextView
    private lateinit var btnAvailable: Button
    private lateinit var btnUnavailable: Button
    private lateinit var btnRsvp: View
    private lateinit var btnNotSelected: Button
    private lateinit var btnParticipant: Button
    private lateinit var btnWaitingList: View
    private lateinit var loader: View
    /**
     * Must be assigned before onViewCreated runs, or reading it throws. updateAttendance writes
     * player.attendance, so the caller's object changes too.
     */
    lateinit var player: Player
    /**
     * Non-null while a request is pending. It is cleared only on the failure paths, because
     * success dismisses the sheet.
     */
    private var networkCall: Call<ChangeAttendanceResponse>? = null

    private fun changeAttendance(attendance: String) {
        val handleError = true
        val errorMessage: String? = null
        // Captured before updateAttendance overwrites player.attendance, so both callbacks can
        // restore it.
        val oldAttendance = player.attendance
        val calNet = networkCall
        // Does nothing when the choice equals the stored one, when a request is already pending,
        // or when the fragment has no context.
        if (attendance == oldAttendance || calNet.isNotNull() || context.isNull()) return
        loader.setVisible()
        // Selection is shown right away and rolled back if the request fails
        updateAttendance(attendance)
        player.run {
            val call = NetworkManager.eventAPI.changeAttendance(
                profileId = profileId,
                attendance = attendance
            ).also { networkCall = it }
            // Taken here, where the null check above shows the fragment is attached, for use by
            // the error handler in the callback.
            val requestContext = requireContext()
            // Computed once so both failure paths report the same URL.
            val url = call?.request()?.url.toString()
            call?.enqueue(object : Callback<ChangeAttendanceResponse> {
                override fun onFailure(call: Call<ChangeAttendanceResponse>, t: Throwable) {
                    if (handleError) WsErrorHandler.handleRequestFailure(url, t, errorMessage)
                    updateAttendance(oldAttendance)
                    loader.setGone()
                    networkCall = null
                }

                override fun onResponse(
                    call: Call<ChangeAttendanceResponse>,
                    response: Response<ChangeAttendanceResponse>
                ) {
                    // Success needs a successful status and a non-null body. A successful status
                    // with a null body falls through to the error path. The return skips the
                    // rollback below.
                    response.takeIf { it.isSuccessful }?.body()?.let {
                        UpdateEventBroadcast.sendRefreshRequest(loader.context)
                        RefreshCalendarBroadcast.requestCalendarRefresh(loader.context)
                        dismissAllowingStateLoss()
                        return
                    }
                    // For an unsuccessful status or a missing body, the error is reported and the
                    // optimistic selection is rolled back.
                    if (handleError) WsErrorHandler.handleError(url, response, errorMessage, requestContext)
                    updateAttendance(oldAttendance)
                    loader.setGone()
                    networkCall = null
                }
            })
        }
    }

    /**
     * True when the player's group targetGroups contains "waiting_list" or "participant". For
     * example, ["participant"] gives true, while a null group, null targetGroups or ["available"]
     * gives false.
     */
    private fun isWaitingListMode(): Boolean {
        player.group?.targetGroups?.let {
            if (it.contains("waiting_list") || it.contains("participant")) {
                return true
            }
        }
        return false
    }

    /**
     * Selects the button whose string matches and deselects the rest. A value matching none of the
     * six strings leaves every button unselected but is still stored on player.
     */
    private fun updateAttendance(attendance: String) {
        btnAvailable.isSelected = "available" == attendance
        btnParticipant.isSelected = "participant" == attendance
        btnUnavailable.isSelected = "unavailable" == attendance
        btnRsvp.isSelected = "rsvp" == attendance
        btnNotSelected.isSelected = "not_selected" == attendance
        btnWaitingList.isSelected = "waiting_list" == attendance
        player.attendance = attendance
    }

    /**
     * Swaps between the participant and waiting-list pair and the available and not-selected pair.
     * The unavailable and rsvp buttons are untouched here, so they keep their layout visibility.
     */
    private fun updateMode() {
        if (isWaitingListMode()) {
            btnParticipant.visibility = View.VISIBLE
            btnWaitingList.visibility = View.VISIBLE

            btnAvailable.visibility = View.GONE
            btnNotSelected.visibility = View.GONE
        } else {
            btnAvailable.visibility = View.VISIBLE
            btnNotSelected.visibility = View.VISIBLE

            btnParticipant.visibility = View.GONE
            btnWaitingList.visibility = View.GONE
        }
    }

    /**
     * A click on the already selected button is ignored. A null view maps to id 0, which matches
     * no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id ?: 0) {
            R.id.btn_available -> if (!btnAvailable.isSelected) changeAttendance("available")
            R.id.btn_participant -> if (!btnParticipant.isSelected) changeAttendance("participant")
            R.id.btn_unavailable -> if (!btnUnavailable.isSelected) changeAttendance("unavailable")
            R.id.btn_rsvp -> if (!btnRsvp.isSelected) changeAttendance("rsvp")
            R.id.btn_waiting_list -> if (!btnWaitingList.isSelected) changeAttendance("waiting_list")
            R.id.btn_not_selected -> if (!btnNotSelected.isSelected) changeAttendance("not_selected")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.dialog_player_attendance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvPlayerTitle = view.findViewById(R.id.tv_title)
        tvPlayerSubtitle = view.findViewById(R.id.tv_subtitle)
        btnAvailable = view.findViewById<Button>(R.id.btn_available).also {
            it.setOnClickListener(this)
            // Labels come from the female-team flag in UserDataManager. The rsvp and waiting-list
            // views get no text here.
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_available_f else R.string.state_available)
        }
        btnParticipant = view.findViewById<Button>(R.id.btn_participant).also {
            it.setOnClickListener(this)
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_present_f else R.string.state_present)
        }
        btnUnavailable = view.findViewById<Button>(R.id.btn_unavailable).also {
            it.setOnClickListener(this)
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_absent_f else R.string.state_absent)
        }
        btnRsvp = view.findViewById<View>(R.id.btn_rsvp).also {
            it.setOnClickListener(this)
        }
        btnNotSelected = view.findViewById<Button>(R.id.btn_not_selected).also {
            it.setOnClickListener(this)
            it.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_not_selected_f else R.string.state_not_selected)
        }
        btnWaitingList = view.findViewById<View>(R.id.btn_waiting_list).also {
            it.setOnClickListener(this)
        }
        loader = view.findViewById(R.id.loader)
        updateMode()
        // Marks the stored attendance after updateMode has set which buttons are visible. No
        // request is sent, since changeAttendance is not called.
        updateAttendance(player.attendance)
        ivAvatar.displayCircleImageFromPlayer(player)
        tvPlayerTitle.text = player.profile?.fullName
        tvPlayerSubtitle.text = player.tacticPosition
        // Records a page view for this sheet each time its view is created.
        TrackingManager.trackPageView(view, Page.EDIT_SINGLE_PRESENCE)
    }
}
