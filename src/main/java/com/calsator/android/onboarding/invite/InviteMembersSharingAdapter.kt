/*
 * Turns one prepared share text into a row of share targets. The targets are fixed when the
 * adapter is created: email, WhatsApp if its package is installed, SMS, Messenger if installed,
 * and a generic share. Each bound cell gets a label, an icon and a click action that sends the
 * same text through a context helper. When the helper returns false, a generic error toast is
 * shown. The tap is tracked either way. isDarkMode controls both the holder styling and which
 * tracking call is made.
 */
package com.calsator.android.onboarding.invite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calsator.android.R
import com.calsator.android.tracking.Action
import com.calsator.android.tracking.Label
import com.calsator.android.tracking.TrackingManager
import com.calsator.android.utils.sendEmail
import com.calsator.android.utils.sendSMS
import com.calsator.android.utils.shareText
import com.calsator.android.utils.shareTextOnFacebookMessenger
import com.calsator.android.utils.shareTextOnWhatsApp
import com.calsator.android.utils.extensions.isPackageInstalled
import com.calsator.android.utils.notifier.Toaster

class InviteMembersSharingAdapter(
    private val context: Context,
    private val sharingText: String,
    private val isDarkMode: Boolean,
) : RecyclerView.Adapter<InviteMembersSharingViewHolder>() {

    enum class TYPE {
        OTHER, EMAIL, SMS, WHATSAPP, MESSENGER,
    }

    /**
     * The list is computed only once, so an app installed while the list is showing does not add a
     * cell. With neither app installed there are 3 cells (EMAIL, SMS, OTHER); with both installed
     * there are 5.
     */
    private val cells: List<TYPE> = buildCellsList()

    /**
     * The order of the adds decides the on-screen position of each cell.
     */
    private fun buildCellsList(): List<TYPE> = mutableListOf<TYPE>().apply {
        add(TYPE.EMAIL)
        if (canAddWhatsApp()) add(TYPE.WHATSAPP)
        add(TYPE.SMS)
        if (canAddMessenger()) add(TYPE.MESSENGER)
        add(TYPE.OTHER)
    }.toList()

    private fun canAddMessenger() = context.isPackageInstalled("com.facebook.orca")

    private fun canAddWhatsApp() = context.isPackageInstalled("com.whatsapp")

    override fun getItemCount() = cells.size

    /**
     * Position i indexes straight into cells. There is only one view type, so onCreateViewHolder
     * ignores viewType.
     */
    override fun onBindViewHolder(holder: InviteMembersSharingViewHolder, i: Int) {
        when (cells[i]) {
            TYPE.OTHER ->
                holder.bind(R.string.choice_other, R.drawable.ic_share_other, isDarkMode) {
                    // The tracking below runs even when sharing failed and the toast was shown.
                    if (!context.shareText(sharingText)) {
                        Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                    }

                    trackEvent(Label.SHARE_LINK_OTHER)
                }
            TYPE.EMAIL ->
                holder.bind(R.string.label_email, R.drawable.ic_share_email, isDarkMode) {
                    // The email and SMS helpers get an empty title, so only the message carries
                    // content.
                    if (!context.sendEmail(title = "", message = sharingText)) {
                        Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                    }

                    trackEvent(Label.SHARE_LINK_EMAIL)
                }

            TYPE.SMS ->
                holder.bind(R.string.label_sms, R.drawable.ic_share_sms, isDarkMode) {
                    if (!context.sendSMS(title = "", message = sharingText)) {
                        Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                    }

                    trackEvent(Label.SHARE_LINK_SMS)
                }

            TYPE.WHATSAPP ->
                holder.bind(R.string.label_whatsapp, R.drawable.ic_share_whatsapp, isDarkMode) {
                    if (!context.shareTextOnWhatsApp(sharingText)) {
                        Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                    }

                    trackEvent(Label.SHARE_LINK_WHATSAPP)
                }
            TYPE.MESSENGER ->
                holder.bind(R.string.label_messenger, R.drawable.ic_share_messenger, isDarkMode) {
                    if (!context.shareTextOnFacebookMessenger(sharingText)) {
                        Toaster.toast(R.string.error_generic, Toast.LENGTH_LONG)
                    }

                    trackEvent(Label.SHARE_LINK_MESSENGER)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = InviteMembersSharingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_members_sharing, parent, false))

    /**
     * Dark mode reports an onboarding event, while light mode reports the same team tap event the
     * fragment uses.
     */
    private fun trackEvent(label: Label) {
        if (isDarkMode) {
            TrackingManager.trackOnBoardingEvent(Action.TAP_MEMBERS_INVITATION, label)
        } else {
            TrackingManager.trackTeamTapEvent(Action.TAP_MEMBERS_INVITATION, label)
        }
    }
}
