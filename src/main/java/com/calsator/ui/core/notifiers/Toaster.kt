package com.calsator.ui.core.notifiers

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.calsator.android.R
import com.calsator.data.remote.networking.Error
import com.calsator.ui.core.extensions.screens.toastOnUIThread

object Toaster {
    private lateinit var applicationContext: Context

    // TODO: Check if a debugToaster is still required
    private var debugToaster: Toast? = null
    private lateinit var userToaster: Toast

    private fun debug(string: String) {
        debugToaster?.also { toast ->
            toast(toast, string)
        }
    }

    private fun toast(toast: Toast, stringRes: Int) {
        toast.setText(stringRes)
        toast.show()
    }

    fun error(error: Error) {
        error.developerMessage?.takeIf { debugToaster != null }?.also { developerMessage ->
            if (developerMessage.isNotEmpty()) {
                debug(developerMessage)
            }
        } ?: run {
            error.userMessage?.also { userMessage ->
                if (userMessage.isNotEmpty()) {
                    toastOnUIThread(userMessage)
                }
            } ?: run {
                toastOnUIThread(R.string.unknownError)
            }
        }
    }

    @SuppressLint("ShowToast")
    fun init(context: Context, isDebug: Boolean) {
        applicationContext = context

        if (isDebug) {
            debugToaster = Toast.makeText(context, "", Toast.LENGTH_LONG)
        }
        userToaster = Toast.makeText(context, "", Toast.LENGTH_LONG)
    }

    private fun toast(toast: Toast, string: String) {
        toast.setText(string)
        toast.show()
    }

    fun toast(stringRes: Int) = toast(userToaster, stringRes)

    fun toast(stringRes: Int, tempDuration: Int) {
        val duration = userToaster.duration

        userToaster.duration = tempDuration
        toast(userToaster, stringRes)
        userToaster.duration = duration
    }

    fun toast(string: String) = toast(userToaster, string)

    fun toast(string: String, tempDuration: Int) {
        val duration = userToaster.duration

        userToaster.duration = tempDuration
        toast(userToaster, string)
        userToaster.duration = duration
    }
}
