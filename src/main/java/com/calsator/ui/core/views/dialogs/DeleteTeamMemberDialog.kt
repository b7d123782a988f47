/*
 * Confirmation dialog that deletes one profile from a team and then closes the hosting activity.
 * onViewCreated binds the loader and checkbox and wires the buttons, and OK runs deletePlayer.
 * deletePlayer shows the loader, reads the checkbox, and hands fetchData the isMeOrMyChild check
 * and the delete call. On success it may refresh teams in the background, dismisses, finishes the
 * activity and shows a toast. On failure it only hides the loader.
 */
package com.calsator.ui.core.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.calsator.android.R
import com.calsator.domain.repositories.ProfileRepository
import com.calsator.domain.repositories.team.TeamRepository
import com.calsator.ui.core.extensions.toastOnUIThread
import com.calsator.ui.core.utils.fetchData
import com.calsator.ui.core.utils.setGone
import com.calsator.ui.core.utils.setVisible
import com.calsator.ui.core.utils.tryInBackground
import org.koin.android.ext.android.inject

/**
 * profileId is a constructor argument, not stored in arguments. A fragment that the system
 * recreates, after a rotation for example, has none and closes.
 */
class DeleteTeamMemberDialog(private val profileId: Int = 0) : DialogFragment() {

    private val profileRepository: ProfileRepository by inject()
    private val teamRepository: TeamRepository by inject()
    private lateinit var loader: View
    private lateinit var checkbox: CheckBox

    private fun deletePlayer() {
        loader.setVisible()
        // A checked box keeps the member's availabilities. An unchecked box passes true to
        // deleteProfile so they are removed too.
        val deleteAvailabilities = !checkbox.isChecked
        fetchData(
            source = { profileRepository.isMeOrMyChild(profileId) },
            action = { profileRepository.deleteProfile(profileId, deleteAvailabilities) },
            onResponse = { res ->
                res.getOrNull()?.let { (isMeOrMyChildInTeam, _) ->
                    // Refresh the user's teams when the deleted profile is the user or their child
                    if (isMeOrMyChildInTeam) {
                        tryInBackground {
                            teamRepository.fetchTeams()
                        }
                    }
                    // The allowing-state-loss variant does not throw if the response arrives after
                    // the fragment's state was saved.
                    dismissAllowingStateLoss()
                    activity?.finish()
                    toastOnUIThread(R.string.label_player_delete, Toast.LENGTH_LONG)
                }
                res.exceptionOrNull()?.run {
                    // The dialog stays open on failure, so the user can retry or cancel.
                    loader.setGone()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before the dialog's content view is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_delete_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero is the default argument. Returning here leaves loader and checkbox uninitialized
        // and attaches no listeners.
        if (profileId == 0) {
            dismissAllowingStateLoss()
            return
        }

        loader = view.findViewById(R.id.loader)
        checkbox = view.findViewById(R.id.checkbox)

        loader = view.findViewById(R.id.loader)

        // Tapping the label toggles the checkbox as well.
        view.findViewById<View>(R.id.tv_checkbox).setOnClickListener {
            checkbox.isChecked = !checkbox.isChecked
        }
        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            deletePlayer()
        }

        view.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }

}
