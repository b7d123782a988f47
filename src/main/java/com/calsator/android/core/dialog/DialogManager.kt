/*
 * Shows the app's event-action and player dialogs through one entry point. Before showing a
 * dialog, it removes any earlier one found under the known tags. Each show call tags the new
 * dialog with its simple class name, and those names are in the list removePreviousDialogIfNeeded
 * searches, so the next call can find and remove it. Fields on each dialog are set before show,
 * which the dialogs need before their views are created.
 */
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
     * className is matched against the simple class names. An unknown name shows nothing, but a
     * previously shown dialog is still removed by removePreviousDialogIfNeeded.
     */
    fun displayDialog(className: String, event: FlatEvent, teamId: Int, fragmentManager: FragmentManager) {
        // Removal runs even when className matches nothing, so an unknown name simply closes the
        // current dialog.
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

        // callBack must be set here, before show, because the dialog itself cannot set it later.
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

    /**
     * A single transaction removes every match, so several leftover dialogs are cleared in one
     * commit.
     */
    private fun removePreviousDialogIfNeeded(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()

        // Fragments tagged "dialog" or with the class names the dialogs here are shown under are removed.
        val prev = listOf("dialog",
                PostponeEventDialog::class.java.simpleName,
                CancelEventDialog::class.java.simpleName,
                DeleteEventDialog::class.java.simpleName,
                UncancelEventDialog::class.java.simpleName,
                EditPlayerDialog::class.java.simpleName,
                DeletePlayerDialog::class.java.simpleName).mapNotNull { fragmentManager.findFragmentByTag(it) }
        prev.forEach { ft.remove(it) }

        // A back-stack entry is pushed only when a dialog was removed.
        if (prev.isNotEmpty()) ft.addToBackStack(null)
        // commit is asynchronous, so the removal is scheduled rather than applied before the new
        // dialog's own show transaction.
        ft.commit()
    }

}
