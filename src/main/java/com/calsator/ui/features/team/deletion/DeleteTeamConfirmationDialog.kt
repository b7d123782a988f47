/*
 * Asks the user to confirm deleting the current team, which it binds from UserDataManager.team,
 * and on its delete button runs the caller's onConfirm and then dismisses itself.
 */
package com.calsator.ui.features.team.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import com.calsator.android.databinding.DialogDeleteTeamConfirmationBinding
import com.calsator.data.repositories.managers.UserDataManager

class DeleteTeamConfirmationDialog : DialogFragment() {
    /**
     * Not restored after the dialog is recreated; a tap on a restored dialog where this was never
     * set again only dismisses it.
     */
    lateinit var onConfirm: () -> Unit

    private lateinit var binding: DialogDeleteTeamConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogDeleteTeamConfirmationBinding.inflate(inflater, container, false).apply {
            team = UserDataManager.team
            // The isInitialized check keeps the tap from throwing the exception an unset lateinit
            // would raise.
            deleteClickListener = OnClickListener { if (::onConfirm.isInitialized) onConfirm(); dismiss() }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, to make it full width with height fitted
        // to its content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}
