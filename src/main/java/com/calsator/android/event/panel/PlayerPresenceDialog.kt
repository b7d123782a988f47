/*
 * Bottom sheet that shows one player's avatar, name and position and lets the user set that
 * player's attendance state with one of six buttons. The caller must assign player before the view
 * is created, because onViewCreated reads it at once. A tap on an unselected button goes to
 * changePresence, which selects the new state right away, shows the loader and sends the change
 * over the network. A response with a body asks for event and stats refreshes and dismisses the
 * sheet; any other outcome restores the previous state and hides the loader. updatePresence keeps
 * the button selection and player.presence in step, and networkCall lets only one request run at a
 * time.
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

class PlayerPresenceDialog : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var ivAvatar: ImageView
    private lateinit var tvPlayerTitle: TextView
    private lateinit var tvPlayerSubtitle: TextView
    private lateinit var btnOnTime: View
    private lateinit var btnLate: View
    private lateinit var btnExcused: Button
    private lateinit var btnNotExcused: Button
    private lateinit var btnInjured: Button
    private lateinit var btnNotSelected: Button

    /**
     * Must be set before the view is created; updatePresence writes each new state into this
     * object's presence field.
     */
    lateinit var player: Player
    private lateinit var loader: View

    /**
     * Non-null while a request is pending, which makes changePresence ignore further taps; it is
     * cleared again only on the rollback paths.
     */
    private var networkCall: Call<ChangeAttendanceResponse>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_player_presence, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvPlayerTitle = view.findViewById(R.id.tv_title)
        tvPlayerSubtitle = view.findViewById(R.id.tv_subtitle)
        btnOnTime = view.findViewById(R.id.btn_on_time)
        btnOnTime.setOnClickListener(this)
        btnLate = view.findViewById(R.id.btn_late)
        btnLate.setOnClickListener(this)
        btnExcused = view.findViewById(R.id.btn_excused)
        btnExcused.setOnClickListener(this)
        // Each of these four labels uses its _f string when currentTeamIsFemaleTeam() returns
        // true.
        btnExcused.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_excused_f else R.string.state_excused)
        btnNotExcused = view.findViewById(R.id.btn_not_excused)
        btnNotExcused.setOnClickListener(this)
        btnNotExcused.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_not_excused_f else R.string.state_not_excused)
        btnInjured = view.findViewById(R.id.btn_injured)
        btnInjured.setOnClickListener(this)
        btnInjured.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_injured_f else R.string.state_injured)
        btnNotSelected = view.findViewById(R.id.btn_not_selected)
        btnNotSelected.setOnClickListener(this)
        btnNotSelected.setText(if (UserDataManager.currentTeamIsFemaleTeam()) R.string.state_not_selected_f else R.string.state_not_selected)
        loader = view.findViewById(R.id.loader)

        // Selects the button matching the stored state; a value matching none of the six keys
        // leaves every button unselected.
        updatePresence(player.presence)

        ivAvatar.displayCircleImageFromPlayer(player)
        tvPlayerTitle.text = player.profile?.fullName
        tvPlayerSubtitle.text = player.tacticPosition

        TrackingManager.trackPageView(view, Page.EDIT_SINGLE_PRESENCE)
    }

    private fun changePresence(presence: String) {
        val oldPresence = player.presence
        // Returns early for the state already held, for a tap while a request is pending, or once
        // the fragment has no context.
        if (presence == oldPresence || networkCall.isNotNull() || context.isNull())
            return

        // The new selection shows before the server answers, and oldPresence is kept so the
        // callbacks can undo it.
        updatePresence(presence)
        loader.setVisible()
        networkCall = NetworkManager.eventAPI.changePresence(profileId = player.profileId, presence = presence)?.apply {
            // Context and URL are captured now for the error handler, since requireContext would
            // throw if it ran after the fragment detaches.
            val context = requireContext()
            val url = request().url.toString()
            enqueue(object : Callback<ChangeAttendanceResponse> {
                override fun onResponse(call: Call<ChangeAttendanceResponse>, response: Response<ChangeAttendanceResponse>) {
                    // Only a successful status with a non-null body counts as success; the return
                    // skips the rollback below.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            UpdateEventBroadcast.sendRefreshRequest(loader.context)
                            UpdateEventBroadcast.sendRefreshStatRequest(loader.context)
                            dismissAllowingStateLoss()
                            return
                        }
                    }

                    // handleError is a field of this callback object, declared below, that decides
                    // whether the failure is reported before rolling back.
                    if (handleError)
                        WsErrorHandler.handleError(url, response, null, context)

                    // Roll back the optimistic selection
                    updatePresence(oldPresence)
                    loader.setGone()
                    // Clearing the pending call lets the next tap send a new request.
                    networkCall = null
                }

                var handleError = true

                // Transport failures take the same rollback as unsuccessful responses, reported
                // through handleRequestFailure instead.
                override fun onFailure(call: Call<ChangeAttendanceResponse>, t: Throwable) {
                    if (handleError)
                        WsErrorHandler.handleRequestFailure(url, t, null)
                    updatePresence(oldPresence)
                    loader.setGone()
                    networkCall = null
                }
            })
        }
    }

    /**
     * Selects only the button whose key equals presence; for example "late" selects btnLate and
     * clears the other five. Storing the value lets changePresence compare later taps against it.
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

    /**
     * A tap on the already-selected button sends nothing; every other tap passes its state key to
     * changePresence.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_on_time -> {
                if (!btnOnTime.isSelected)
                    changePresence("on_time")
            }
            R.id.btn_late -> {
                if (!btnLate.isSelected)
                    changePresence("late")
            }
            R.id.btn_excused -> {
                if (!btnExcused.isSelected)
                    changePresence("excused")
            }
            R.id.btn_not_excused -> {
                if (!btnNotExcused.isSelected)
                    changePresence("not_excused")
            }
            R.id.btn_injured -> {
                if (!btnInjured.isSelected)
                    changePresence("injured")
            }
            R.id.btn_not_selected -> {
                if (!btnNotSelected.isSelected)
                    changePresence("not_selected")
            }
        }
    }
}
