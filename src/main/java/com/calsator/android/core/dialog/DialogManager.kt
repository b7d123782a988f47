package com.calsator.android.core.dialog

import android.support.v4.app.FragmentManager
import com.calsator.android.core.event.edition.actions.CancelEventDialog
import com.calsator.android.core.event.edition.actions.DeleteEventDialog
import com.calsator.android.core.event.edition.actions.PostponeEventDialog
import com.calsator.android.core.event.edition.actions.UncancelEventDialog
import com.calsator.android.core.player.PlayerEditingCallback
import com.calsator.android.model.FlatEvent
import com.calsator.android.ws.model.Player

object DialogManager {

    /**
     * className is matched against the simple class names. An unknown name shows nothing, but the
     * back-stack transaction from removePreviousDialogIfNeeded is still committed.
     */
    fun displayDialog(className: String, event: FlatEvent, teamId: Int, fragmentManager: FragmentManager) {
        removePreviousDialogIfNeeded(fragmentManager)

        when {
            className == PostponeEventDialog::class.java.simpleName -> {
                val dialog = PostponeEventDialog()
                dialog.event = event
                dialog.teamId = teamId
                dialog.show(fragmentManager, PostponeEventDialog::class.java.simpleName)
            }
            className == CancelEventDialog::class.java.simpleName -> {
                val dialog = CancelEventDialog()
                dialog.event = event
                dialog.teamId = teamId
                dialog.show(fragmentManager, CancelEventDialog::class.java.simpleName)
            }
            className == DeleteEventDialog::class.java.simpleName -> {
                val dialog = DeleteEventDialog()
                dialog.event = event
                dialog.teamId = teamId
                dialog.show(fragmentManager, DeleteEventDialog::class.java.simpleName)
            }
            className == UncancelEventDialog::class.java.simpleName -> {
                val dialog = UncancelEventDialog()
                dialog.event = event
                dialog.teamId = teamId
                dialog.show(fragmentManager, UncancelEventDialog::class.java.simpleName)
            }
        }
    }

    fun displayEditPlayerDialog(player: Player, teamId: Int, fragmentManager: FragmentManager, callback: PlayerEditingCallback) {
        removePreviousDialogIfNeeded(fragmentManager)

        val dialog = EditPlayerDialog()
        dialog.player = player
        dialog.teamId = teamId
        dialog.callBack = callback
        dialog.show(fragmentManager, EditPlayerDialog::class.java.simpleName)
    }

    fun displayDeletePlayerDialog(player: Player, teamId: Int, fragmentManager: FragmentManager) {
        removePreviousDialogIfNeeded(fragmentManager)

        val dialog = DeletePlayerDialog()
        dialog.player = player
        dialog.teamId = teamId
        dialog.show(fragmentManager, DeletePlayerDialog::class.java.simpleName)
    }

    private fun removePreviousDialogIfNeeded(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()

        // Only a fragment tagged "dialog" is removed. The dialogs here are shown under their class
        // names, so they do not match this tag.
        val prev = fragmentManager.findFragmentByTag("dialog")
        prev?.let { ft.remove(it) }

        // Each call pushes a back-stack entry even when nothing was removed.
        ft.addToBackStack(null)
        ft.commit()
    }

}
