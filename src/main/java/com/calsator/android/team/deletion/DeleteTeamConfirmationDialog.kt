/*
 * Asks the user to confirm the team deletion and shows the current team from UserDataManager
 * through data binding. The host sets onConfirm before calling show. Tapping delete runs onConfirm
 * if it is set and then always dismisses the dialog. onStart stretches the dialog window to the
 * full screen width.
 */
package com.calsator.android.team.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.calsator.android.databinding.DialogDeleteTeamConfirmationBinding
import com.calsator.android.manager.UserDataManager

class DeleteTeamConfirmationDialog : DialogFragment() {

    private var binding: DialogDeleteTeamConfirmationBinding? = null

    /**
     * Not restored after the dialog is recreated, so a tap on a restored dialog where this was
     * never set again only dismisses it.
     */
    lateinit var onConfirm: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogDeleteTeamConfirmationBinding.inflate(inflater, container, false).apply {
            team = UserDataManager.team
            deleteClickListener = View.OnClickListener {
                // The isInitialized check avoids the exception that reading an unset lateinit
                // would throw.
                if (::onConfirm.isInitialized) onConfirm()
                dismiss()
            }
            binding = this
        }.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
