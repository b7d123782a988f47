/*
 * Shows messages through two Toast instances that init creates once and that are then reused. One
 * is a long, top-positioned toast for debug messages and exists only when isDebug was true. The
 * other is a short toast for users. init must run before any user toast call, because userToaster
 * is lateinit and reading it earlier throws. Each call sets new text on the same Toast object and
 * shows it again.
 */
package com.calsator.android.utils.notifier

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast

object Toaster {

    private var applicationContext: Context? = null
    private var debugToaster: Toast? = null
    private lateinit var userToaster: Toast

    fun debug(messageId: Int) {
        // Does nothing when init ran with isDebug false, because debugToaster then stays null.
        debugToaster?.let { t -> Toaster.toast(t, messageId) }
    }

    @SuppressLint("ShowToast")
    fun init(context: Context, isDebug: Boolean) {
        applicationContext = context
        if (isDebug) {
            debugToaster = Toast.makeText(context, "", Toast.LENGTH_LONG).apply {
                setGravity(Gravity.TOP, 0, 50)
            }
        }
        userToaster = Toast.makeText(context, "", Toast.LENGTH_SHORT)
    }

    fun debug(message: String) {
        debugToaster?.let { toast -> Toaster.toast(toast, message) }
    }

    private fun toast(toast: Toast, message: String) {
        toast.setText(message)
        toast.show()
    }

    private fun toast(toast: Toast, messageId: Int) {
        toast.setText(messageId)
        toast.show()
    }

    fun toast(messageId: Int) {
        toast(userToaster, messageId)
    }

    fun toast(messageId: Int, duration: Int) {
        // The duration is changed only for this show call and restored afterwards, so later toast
        // calls without a duration keep the short default.
        val previousDuration: Int = userToaster.duration
        userToaster.duration = duration
        toast(userToaster, messageId)
        userToaster.duration = previousDuration
    }

    fun toast(message: String) {
        toast(userToaster, message)
    }

    fun toast(message: String, duration: Int) {
        val previousDuration: Int = userToaster.duration
        userToaster.duration = duration
        toast(userToaster, message)
        userToaster.duration = previousDuration
    }
}
