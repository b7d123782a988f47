/*
 * Message dialog that asks for a new opponent's name. A non-null, non-blank entry is trimmed,
 * handed to onValidate, and then the dialog closes. A null or blank entry leaves it open.
 */
package com.calsator.android.event.other

import android.os.Bundle
import android.view.View
import com.calsator.android.R
import com.calsator.android.dialog.MessageDialog
import com.calsator.android.tracking.Page
import com.calsator.android.tracking.TrackingManager

class NewOpponentDialog : MessageDialog() {

    /**
     * Must be assigned before a non-blank message is sent, otherwise the lateinit access throws.
     */
    lateinit var onValidate: (String) -> Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrackingManager.trackPageView(view, Page.NEW_OPPONENT)
    }

    override fun sendMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            onValidate(message.trim())
            dismiss()
        }
    }

    /**
     * Supplies the hint and title text resources to MessageDialog.
     */
    override fun getHintRes() = R.string.label_enter_opponent

    override fun getTitleRes() = R.string.label_new_opponent


}
