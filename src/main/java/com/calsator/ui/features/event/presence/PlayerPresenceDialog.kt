/*
 * Bottom sheet for setting one player's attendance status at an event. The host must assign
 * `player` before the view is created. onViewCreated binds the views and marks the current status.
 * A tap on an unselected status button goes to changePresence, which updates the selection at once
 * and sends the change to the server. On success it asks for the event and stats to refresh and
 * closes; on failure it restores the previous status. `player.presence` and `isPerformingCall` are
 * the state these steps share.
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
import com.calsator.ui.core.broadcasts.UpdateEventBroadcast
import com.calsator.ui.core.extensions.screens.setGone
import com.calsator.ui.core.extensions.screens.setVisible
import com.calsator.ui.core.tracking.Page
import com.calsator.ui.core.tracking.TrackingManager
import com.calsator.ui.core.utils.displayCircleImageFromPlayer
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.isNull

class PlayerPresenceDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Must be assigned before onViewCreated runs, or the first access throws. The dialog writes to
     * `presence` on this same object, so the caller's instance sees every change.
     */
    lateinit var player: Player
    /**
     * Set when a request starts and cleared in its callback; while it is set, changePresence
     * ignores further taps.
     */
    private var isPerformingCall = false

    private lateinit var ivAvatar: ImageView
    private lateinit var tvPlayerTitle: TextView
    private lateinit var tvPlayerSubtitle: TextView

    private lateinit var btnOnTime: View
    private lateinit var btnLate: View
    private lateinit var btnExcused: Button
    private lateinit var btnNotExcused: Button
    private lateinit var btnInjured: Button
    private lateinit var btnNotSelected: Button

    private lateinit var loader: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_player_presence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvPlayerTitle = view.findViewById(R.id.tvPlayerTitle)
        tvPlayerSubtitle = view.findViewById(R.id.tvPlayerSubtitle)

        btnOnTime = view.findViewById<View>(R.id.btnOnTime).apply {
            setOnClickListener(this@PlayerPresenceDialog)
        }
        btnLate = view.findViewById<View>(R.id.btnLate).apply {
            setOnClickListener(this@PlayerPresenceDialog)
        }
        btnExcused = view.findViewById<Button>(R.id.btnExcused).apply {
            setOnClickListener(this@PlayerPresenceDialog)
            // The label comes from one of two string resources, depending on
            // UserDataManager.currentTeamIsFemaleTeam(). The next three buttons make the same
            // choice.
            setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.excuses else R.string.excuse)
        }
        btnNotExcused = view.findViewById<Button>(R.id.btnNotExcused).apply {
            setOnClickListener(this@PlayerPresenceDialog)
            setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.not_excuses else R.string.not_excuse)
        }
        btnInjured = view.findViewById<Button>(R.id.btnInjured).apply {
            setOnClickListener(this@PlayerPresenceDialog)
            setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.injuries else R.string.injured)
        }
        btnNotSelected = view.findViewById<Button>(R.id.btnNotSelected).apply {
            setOnClickListener(this@PlayerPresenceDialog)
            setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.not_selecteds else R.string.not_selected)
        }

        loader = view.findViewById(R.id.loader)

        // Must run after every button has been looked up, because updatePresence sets isSelected
        // on all six.
        updatePresence(player.presence)
        ivAvatar.displayCircleImageFromPlayer(player)
        tvPlayerTitle.text = player.profile?.fullName
        tvPlayerSubtitle.text = player.tacticPosition

        TrackingManager.trackPageView(Page.EDIT_SINGLE_PRESENCE)
    }

    private fun changePresence(newPresence: String) {
        val initialPlayerPresence = player.presence
        // Nothing happens when the status is unchanged, when a request is already running or when
        // the fragment has no context.
        if (newPresence != initialPlayerPresence && !isPerformingCall && !isNull(context)) {
            // The UI is updated before the request is sent. Because this also overwrites
            // player.presence, the old value is captured just above so it can be restored.
            updatePresence(newPresence)
            loader.setVisible()
            isPerformingCall = true

            fetchData(
                    { NetworkManager.eventAPI.changePresence(profileId = player.profileId, presence = newPresence) },
                    { result ->
                        isPerformingCall = false
                        // On success the loader stays visible, since the dialog closes.
                        // dismissAllowingStateLoss avoids an exception if the state has already
                        // been saved.
                        if (result.isSuccess) {
                            UpdateEventBroadcast.sendRefreshRequest()
                            UpdateEventBroadcast.sendRefreshStatRequest()
                            dismissAllowingStateLoss()
                        }
                        // Restore the previous presence when the request failed
                        if (result.exceptionOrNull() != null) {
                            // For example, if the player was "late" and "injured" was tapped, the
                            // sheet shows injured until the call fails. It then shows "late"
                            // again, with the loader hidden and the player still editable.
                            updatePresence(initialPlayerPresence)
                            loader.setGone()
                        }
                    }
            )
        }
    }

    /**
     * Selects exactly the button whose key matches `presence`; a value outside the six keys leaves
     * no button selected but is still stored on the player.
     */
    private fun updatePresence(presence: String) {
        btnOnTime.isSelected = "on_time" == presence
        btnLate.isSelected = "late" == presence
        btnExcused.isSelected = "excused" == presence
        btnNotExcused.isSelected = "not_excused" == presence
        btnInjured.isSelected = "injured" == presence
        btnNotSelected.isSelected = "not_selected" == presence

        player.presence = presence
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Taps on the already selected button are ignored. changePresence would also reject an
            // equal status, but this check skips the call entirely.
            R.id.btnOnTime -> if (!btnOnTime.isSelected) {
                changePresence("on_time")
            }
            R.id.btnLate -> if (!btnLate.isSelected) {
                changePresence("late")
            }
            R.id.btnExcused -> if (!btnExcused.isSelected) {
                changePresence("excused")
            }
            R.id.btnNotExcused -> if (!btnNotExcused.isSelected) {
                changePresence("not_excused")
            }
            R.id.btnInjured -> if (!btnInjured.isSelected) {
                changePresence("injured")
            }
            R.id.btnNotSelected -> if (!btnNotSelected.isSelected) {
                changePresence("not_selected")
            }
        }
    }
}
