/*
 * Bottom sheet that shows one player's avatar, name and position and lets the user set that
 * player's attendance by tapping one of six option views. The caller must assign player before the
 * view is created, because onViewCreated reads it to choose which options show (updateMode) and
 * which one is selected (updateAttendance). A tap goes from onClick to changeAttendance. That
 * method marks the new option at once and sends the change through fetchData. On success it
 * broadcasts event and calendar refreshes and closes the sheet; on failure it restores the
 * previous selection. The isRequesting flag stops a second tap from starting another request while
 * one is pending.
 */
package com.calsator.ui.features.event.presence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsator.R
import com.calsator.data.remote.networking.NetworkManager
import com.calsator.data.repositories.managers.UserDataManager
import com.calsator.domain.models.players.Player
import com.calsator.ui.core.broadcasts.RefreshCalendarBroadcast
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.displayCircleImageFromPlayer
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull

class PlayerAttendanceDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set to true when a request starts and cleared only when it fails. On success it stays true
     * while the dialog dismisses, so later taps send nothing.
     */
    private var isRequesting = false

    /**
     * Whoever creates the dialog must set this before onViewCreated runs, or reading it throws.
     * updateAttendance writes its attendance field, so the caller's object holds the shown value,
     * including one that is still pending.
     */
    lateinit var player: Player
    private lateinit var ivAvatar: ImageView
    private lateinit var tvPlayerTitle: TextView
    private lateinit var tvPlayerSubtitle: TextView
    private lateinit var btnAvailable: Button
    private lateinit var btnParticipant: Button
    private lateinit var btnUnavailable: Button
    private lateinit var btnRsvp: View
    private lateinit var btnNotSelected: Button
    private lateinit var btnWaitingList: View
    private lateinit var loader: View

    private fun changeAttendance(newAttendance: String) {
        // Captured before updateAttendance overwrites player.attendance, so the failure branch can
        // put it back. A repeat of the same value, such as "rsvp" to "rsvp", returns here without
        // a request.
        val oldAttendance = player.attendance
        if (newAttendance == oldAttendance) return

        // A request starts only when none is pending and the fragment still has a context, so a
        // detached dialog sends nothing.
        if (!isRequesting && !isNull(context)) {
            isRequesting = true
            setVisible(loader)
            // Show the new attendance right away; restored if the request fails
            updateAttendance(newAttendance)

            fetchData(
                networkCall = {
                    NetworkManager.eventAPI.changeAttendance(
                        profileId = player.profileId,
                        attendance = newAttendance
                    )
                },
                onResultReceived = { result ->
                    if (result.isSuccess) {
                        // On success the loader and isRequesting are left as they are because the
                        // dialog closes. dismissAllowingStateLoss avoids an exception if the
                        // result arrives after the host has saved its state.
                        UpdateEventBroadcast.sendRefreshRequest()
                        RefreshCalendarBroadcast.requestCalendarRefresh()
                        dismissAllowingStateLoss()
                    }
                    if (result.exceptionOrNull() != null) {
                        updateAttendance(oldAttendance)
                        setGone(loader)
                        isRequesting = false
                    }
                }
            )
        }
    }

    /**
     * True when the player's target groups contain "waiting_list" or "participant"; a null group
     * or null targetGroups gives false. For example, targetGroups ["participant"] gives true.
     */
    private fun isWaitingListMode(): Boolean = player.group?.targetGroups?.let { groups ->
        groups.contains("waiting_list") || groups.contains("participant")
    } ?: false

    /**
     * Selects only the option whose value matches and clears the others, so a null or unknown
     * value leaves all six unselected. It also stores the value on player, and changeAttendance
     * compares against that stored value.
     */
    private fun updateAttendance(attendance: String?) {
        btnAvailable.isSelected = "available" == attendance
        btnParticipant.isSelected = "participant" == attendance
        btnUnavailable.isSelected = "unavailable" == attendance
        btnRsvp.isSelected = "rsvp" == attendance
        btnNotSelected.isSelected = "not_selected" == attendance
        btnWaitingList.isSelected = "waiting_list" == attendance
        player.attendance = attendance
    }

    /**
     * Waiting-list mode shows participant and waiting list in place of available and not selected.
     * The unavailable and rsvp options are not touched here and keep their layout visibility.
     */
    private fun updateMode() {
        when (isWaitingListMode()) {
            true -> {
                btnParticipant.visibility = View.VISIBLE
                btnWaitingList.visibility = View.VISIBLE
                btnAvailable.visibility = View.GONE
                btnNotSelected.visibility = View.GONE
            }
            else -> {
                btnParticipant.visibility = View.GONE
                btnWaitingList.visibility = View.GONE
                btnAvailable.visibility = View.VISIBLE
                btnNotSelected.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Tapping the option that is already selected does nothing. Ids not listed here, or a null
     * view, are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnAvailable -> if (!btnAvailable.isSelected) changeAttendance("available")
            R.id.btnParticipant -> if (!btnParticipant.isSelected) changeAttendance("participant")
            R.id.btnUnavailable -> if (!btnUnavailable.isSelected) changeAttendance("unavailable")
            R.id.btnRSVP -> if (!btnRsvp.isSelected) changeAttendance("rsvp")
            R.id.btnNotSelected -> if (!btnNotSelected.isSelected) changeAttendance("not_selected")
            R.id.btnWaitingList -> if (!btnWaitingList.isSelected) changeAttendance("waiting_list")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_player_attendance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvPlayerTitle = view.findViewById(R.id.tvPlayerTitle)
        tvPlayerSubtitle = view.findViewById(R.id.tvPlayerSubtitle)

        // Each label is chosen from a female or male string variant, depending on whether the
        // current team is a female team. The rsvp and waiting-list options are plain views and get
        // no text.
        btnAvailable = view.findViewById<Button>(R.id.btnAvailable).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
            setText(UserDataManager.currentTeamIsFemaleTeam().let {
                when (it) {
                    true -> R.string.common_available_female
                    else -> R.string.common_available_male
                }
            })
        }
        btnParticipant = view.findViewById<Button>(R.id.btnParticipant).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
            setText(UserDataManager.currentTeamIsFemaleTeam().let {
                when (it) {
                    true -> R.string.common_participant_female
                    else -> R.string.common_participant_male
                }
            })
        }
        btnUnavailable = view.findViewById<Button>(R.id.btnUnavailable).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
            setText(UserDataManager.currentTeamIsFemaleTeam().let {
                when (it) {
                    true -> R.string.common_unavailable_female
                    else -> R.string.common_unavailable_male
                }
            })
        }
        btnRsvp = view.findViewById<View>(R.id.btnRSVP).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
        }
        btnNotSelected = view.findViewById<Button>(R.id.btnNotSelected).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
            setText(UserDataManager.currentTeamIsFemaleTeam().let {
                when (it) {
                    true -> R.string.common_not_selected_female
                    else -> R.string.common_not_selected_male
                }
            })
        }
        btnWaitingList = view.findViewById<View>(R.id.btnWaitingList).apply {
            setOnClickListener(this@PlayerAttendanceDialog)
        }
        loader = view.findViewById(R.id.loader)

        // Runs only after every option view is found, because both calls use those lateinit views
        // and read player.
        updateMode()
        updateAttendance(player.attendance)

        ivAvatar.displayCircleImageFromPlayer(player)

        // A null profile leaves the title empty.
        tvPlayerTitle.text = player.profile?.fullName
        tvPlayerSubtitle.text = player.tacticPosition

        // Recorded each time the view is created, so it runs again if the view is recreated.
        TrackingManager.trackPageView(Page.EDIT_SINGLE_PRESENCE)
    }
}
